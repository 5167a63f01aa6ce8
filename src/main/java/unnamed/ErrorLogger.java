/*
 * Thin static wrappers over android.util.Log at debug, info, warn and error levels; most of them
 * use this class's simple name as the tag.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出（android.util.Log）。
 */
public abstract class ErrorLogger {
	public static final String TAG = ErrorLogger.class.getSimpleName();

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text null, because Log throws on a null
		// message.
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}

	public static void logError(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	public static void error(String msg, Throwable t) {
		Log.e(TAG, String.valueOf(msg), t);
	}

	public static void error(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
