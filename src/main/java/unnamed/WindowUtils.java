/*
 * Hides or restores the status and navigation bars through both the window fullscreen flag and the
 * decor view's system UI flags.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** 窗口工具：全屏播放时隐藏或恢复系统栏。 */
public class WindowUtils {

	public static void setSystemBarsVisible(Activity activity, boolean visible) {
		View decor = activity.getWindow().getDecorView();
		int hideFlags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (visible) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Only the hide bits are cleared or set, so other flags already on the decor view,
			// such as layout ones, survive.
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~hideFlags);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() | hideFlags);
		}
	}
}
