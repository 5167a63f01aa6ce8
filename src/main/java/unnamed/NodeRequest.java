/*
 * An HttpRequest variant that adapts a RequestCallback to the listener and appends the collected
 * params to the URL in buildUrl.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;

/** 应用接口请求：结果交给 RequestCallback，addParam 的参数附加在 URL 查询串上 */
public class NodeRequest extends HttpRequest {

	/**
	 * LinkedHashMap keeps insertion order in the query string; a repeated name overwrites its
	 * earlier value.
	 */
	public Map<String, String> params = new LinkedHashMap<>();

	public NodeRequest() {
	}

	public NodeRequest(RequestCallback callback) {
		setCallback(callback);
	}

	public NodeRequest setCallback(RequestCallback callback) {
		setListener(callback == null ? null : callback::onResult);
		return this;
	}

	public void addParam(String name, String value) {
		params.put(name, value);
	}

	/** 关闭缓存时要求服务器及中间缓存返回最新内容 */
	public NodeRequest setCacheEnabled(boolean enabled) {
		if (!enabled) {
			addHeader("Cache-Control", CacheControl.FORCE_NETWORK.toString());
		}
		return this;
	}

	@Override
	public String buildUrl(String url) {
		// With no params the url is returned unchanged, which skips HttpUrl parsing; that parsing
		// throws on an invalid URL.
		if (params.isEmpty()) {
			return url;
		}
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.addQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().toString();
	}
}
