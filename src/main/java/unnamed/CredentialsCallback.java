/*
 * Callback with one method, called once credentials from the dialog are saved.
 */
package unnamed;

/** 账号密码弹窗保存后的回调。 */
public interface CredentialsCallback {

	void onSaved();
}
