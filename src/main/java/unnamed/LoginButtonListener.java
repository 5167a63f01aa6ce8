/*
 * Opens the login screen from the top activity when the prompt's button is clicked, then dismisses
 * that dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarobex.main.activity.DrarobexLoginActivity;

/** 由 LoginPromptTask.run() 设置的确定按钮点击处理器。 */
class LoginButtonListener implements View.OnClickListener {

	public final LoginPromptTask task;
	public final ConfirmDialog   dialog;

	public LoginButtonListener(LoginPromptTask task, ConfirmDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The top activity serves both as the intent's context and as the one that starts it.
		AppGlobals.getTopActivity().startActivity(new Intent(AppGlobals.getTopActivity(), DrarobexLoginActivity.class));
		dialog.dismiss();
	}
}
