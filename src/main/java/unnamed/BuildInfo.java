package unnamed;

/**
 * 构建信息：发布渠道（Google Play 版）。
 */
public abstract class BuildInfo {
	public static String channel = "google";
}
