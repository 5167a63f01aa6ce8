package unnamed;

import org.json.JSONObject;

/** AppUtils.parseResponse 解析后的回调：成功时给出 data 对象 */
public interface JsonCallback {

	void onSuccess(JSONObject data);

	void onFailure(int code, String message);
}
