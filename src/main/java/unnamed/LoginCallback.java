/*
 * Handles checkLoginState results. Failure code 15 posts the re-login prompt to the main thread,
 * and a success can schedule another check five seconds later while AppGlobals.retryPending is
 * set.
 */
package unnamed;

class LoginCallback implements ResultCallback {

	public final AccountManager account;

	public LoginCallback(AccountManager account) {
		this.account = account;
	}

	/**
	 * 登录失败回调，仅对错误码 15 触发登录提示。
	 */
	@Override
	public void onFailure(int code, String message) {
		if (code != 15) {
			return;
		}
		AppGlobals.runOnMainThread(new LoginPromptTask(this));
	}

	/**
	 * 登录成功回调，在标志位有效时重新检查登录状态（超过重试上限则放弃）。
	 */
	@Override
	public void onSuccess() {
		if (!AppGlobals.retryPending) {
			return;
		}
		// Example: retryCount 2 with an invalid session rises to 3 and rechecks; the next success
		// then clears the flag and the count.
		if (account.isSessionValid() || AppGlobals.retryCount.get() >= 3) {
			AppGlobals.retryPending = false;
			AppGlobals.retryCount.set(0);
			return;
		}
		AppGlobals.retryCount.incrementAndGet();
		AppGlobals.getMainHandler().postDelayed(() -> recheckLogin(), 5000);
	}

	private void recheckLogin() {
		account.checkLoginState();
	}
}
