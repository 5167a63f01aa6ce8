/*
 * now returns wall-clock milliseconds, which jump if the device clock changes.
 */
package unnamed;

/**
 * 当前时间（毫秒）。
 */
public abstract class TimeUtil {

	public static long now() {
		return System.currentTimeMillis();
	}
}
