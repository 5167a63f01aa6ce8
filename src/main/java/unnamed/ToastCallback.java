/*
 * Shows verifyRealName results as short toasts on the top activity, posting each one to the main
 * thread. A failure shows the server's message, and a success shows a fixed resource string.
 */
package unnamed;

import android.widget.Toast;

/** verifyRealName() 的结果回调，以 Toast 显示成功或失败提示。 */
class ToastCallback implements ResultCallback {

	public final AccountManager account;

	public ToastCallback(AccountManager account) {
		this.account = account;
	}

	@Override
	public void onFailure(int code, String message) {
		AppGlobals.runOnMainThread(() -> showToast(message));
	}

	@Override
	public void onSuccess() {
		AppGlobals.runOnMainThread(() -> showDefaultToast());
	}

	private static void showToast(String message) {
		Toast.makeText(AppGlobals.getTopActivity(), message, Toast.LENGTH_SHORT)
				.show();
	}

	private static void showDefaultToast() {
		Toast.makeText(AppGlobals.getTopActivity(), AppGlobals.getString(2131558632), Toast.LENGTH_SHORT)
				.show();
	}
}
