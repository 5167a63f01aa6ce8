/*
 * Holds the release channel string, which DeviceParams adds to request parameters.
 */
package unnamed;

/**
 * 构建信息：发布渠道。
 */
public abstract class BuildInfo {
	public static String channel = StringDecoder.decode("", "");
}
