/*
 * Parses a JSON object string into public fields and keeps the raw text in json. A missing or
 * mistyped scalar member falls back to false or 0 through optBoolean and optInt.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录数据中的会员信息：购买状态、邀请与未读数、提示与公告开关、首页卡片与公告 */
public class VipInfo {

	public final String json;
	public boolean purchased;
	public int inviteCount;
	public int unreadCount;
	public boolean tipsEnabled;
	public boolean noticeEnabled;
	public AccountManager.Banner banner;
	public AccountManager.Notice notice;

	public VipInfo(String json) throws JSONException {
		// Only this parse throws: malformed or non-object text raises JSONException before any
		// field is set.
		JSONObject object = new JSONObject(json);
		this.json = json;
		this.purchased = object.optBoolean(StringDecoder.decode("", ""));
		this.inviteCount = object.optInt(StringDecoder.decode("", ""));
		this.unreadCount = object.optInt(StringDecoder.decode("", ""));
		this.tipsEnabled = object.optBoolean(StringDecoder.decode("", ""));
		this.noticeEnabled = object.optBoolean(StringDecoder.decode("", ""));
		JSONObject card = object.optJSONObject(StringDecoder.decode("", ""));
		// Banner and notice stay null when their member is absent or not an object, so readers
		// must check for null.
		this.banner = card == null ? null : new AccountManager.Banner(card);
		JSONObject text = object.optJSONObject(StringDecoder.decode("", ""));
		this.notice = text == null ? null : new AccountManager.Notice(text);
	}
}
