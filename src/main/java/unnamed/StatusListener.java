package unnamed;

import com.drarobex.main.View.CustomWebView;

/** CustomWebView 的加载状态回调：status 为事件编号，object 为附带的 URL、标题或进度。 */
public interface StatusListener {

	void onStatus(CustomWebView view, int status, Object object);
}
