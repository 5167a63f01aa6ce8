/*
 * Formats a bytes-per-second rate as a byte size followed by a decoded suffix.
 */
package unnamed;

/** 下载速度的显示格式 */
public class FormatUtils {

	public static String formatSpeed(long bytesPerSecond) {
		return AppUtils.formatByteSize(bytesPerSecond) + StringDecoder.decode("", "");
	}
}
