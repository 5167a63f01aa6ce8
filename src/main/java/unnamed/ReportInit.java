/*
 * Installs a default uncaught-exception handler that logs through ErrorLogger, then chains to the
 * handler that was present at init time, if any.
 */
package unnamed;

import android.app.Application;

/**
 * 崩溃上报：记下未捕获的异常（带应用标识和线程名），再交给原来的处理器。
 */
public abstract class ReportInit {
	public static String appId;

	public static void init(Application app, String id) {
		appId = id;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			ErrorLogger.logError(appId, thread.getName(), e);
			if (previous != null) {
				previous.uncaughtException(thread, e);
			}
		});
	}
}
