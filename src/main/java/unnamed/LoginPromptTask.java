/*
 * Shows a single-button dialog built from resource strings on the top activity and wires its
 * button to LoginButtonListener. It then logs the account out.
 */
package unnamed;

/**
 * 由 LoginCallback.onFailure(15) 发布到主线程的 Runnable。
 * 显示重新登录提示弹窗，并登出当前账号。
 */
class LoginPromptTask implements Runnable {

	public final LoginCallback callback;

	public LoginPromptTask(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ConfirmDialog dialog = ConfirmDialog.create(AppGlobals.getTopActivity());
		dialog.setTitle(2131558730);
		dialog.setMessage(2131558731);
		dialog.setPositiveText(AppGlobals.getApplication().getString(2131558451));
		dialog.setOnPositiveButtonClickListener(new LoginButtonListener(this, dialog));
		dialog.show();
		// Runs as soon as the dialog is shown, not on click. logout only clears state when a phone
		// is bound.
		callback.account.logout();
	}
}
