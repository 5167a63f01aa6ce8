/*
 * Parses once only to validate; invalid JSON throws and the text is never stored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录数据中的实名信息，保存原始 JSON */
public class RealNameInfo {

	public final String json;

	public RealNameInfo(String json) throws JSONException {
		new JSONObject(json);
		this.json = json;
	}
}
