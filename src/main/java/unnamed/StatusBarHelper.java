/*
 * Makes an activity's status bar transparent, lays content out beneath it, and optionally switches
 * the bar's icons to a dark tint.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 沉浸式状态栏：状态栏透明，内容延伸到状态栏下。 */
public class StatusBarHelper {

	/** darkIcons 为 true 时状态栏图标用深色 */
	public static void apply(Activity activity, boolean darkIcons) {
		Window window = activity.getWindow();
		// setStatusBarColor takes effect only while the window draws system bar backgrounds, so
		// this flag comes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		if (darkIcons) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		window.getDecorView().setSystemUiVisibility(flags);
	}
}
