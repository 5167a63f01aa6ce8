/*
 * Computes one flag at init from three AppUtils checks; any positive class check, or a null APK
 * path, sets it.
 */
package unnamed;

import android.app.Application;

/**
 * 启动时的运行环境检查：应用类加载器里有 hook 框架的类，或进程映射里找不到本应用的安装包。
 * 结果由 AppGlobals.checkStartup 读取，命中时 ready 置位，启动页随即结束进程。
 */
public abstract class EnvironmentCheck {
	public static volatile boolean flagged;

	public static void init(Application app) {
		flagged = AppUtils.hasPrimaryClass() || AppUtils.hasSecondaryClass() || AppUtils.readApkPathFromProcess() == null;
	}

	public static boolean isFlagged() {
		return flagged;
	}
}
