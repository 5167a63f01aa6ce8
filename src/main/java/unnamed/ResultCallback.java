/*
 * Success carries no data; failure reports a numeric code and a message.
 */
package unnamed;

/** 账户操作的结果回调 */
public interface ResultCallback {

	void onSuccess();

	void onFailure(int code, String message);
}
