package unnamed;

/** 新版系统 API 的兼容入口（调用方已按版本判断）。 */
public class CompatUtils {

	/** 创建通知渠道前调用；本平台无需额外初始化 */
	public static void initCompat() {
	}
}
