/*
 * Keeps the current loading dialog in a static field; showing a new one first dismisses the old
 * one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.drarobex.main.R;

/** 全局唯一的加载中弹窗。 */
public class DialogHelper {

	public static Dialog loadingDialog;

	public static void showLoading(Activity activity, int messageId, DialogInterface.OnCancelListener listener) {
		showLoading(activity, activity.getText(messageId), listener);
	}

	/** 显示加载弹窗，取消时回调 listener；已有的弹窗先关闭 */
	public static void showLoading(Activity activity, CharSequence message, DialogInterface.OnCancelListener listener) {
		hideLoading();
		Dialog dialog = new Dialog(activity, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.dialog_custom_progress);
		((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
		// The listener runs only when the user cancels the dialog, not when hideLoading dismisses
		// it.
		dialog.setOnCancelListener(listener);
		loadingDialog = dialog;
		dialog.show();
	}

	/** 关闭加载弹窗，可在任意线程调用 */
	public static void hideLoading() {
		// The field is cleared before dismissing, so a second call finds null and does nothing.
		Dialog dialog = loadingDialog;
		loadingDialog = null;
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
