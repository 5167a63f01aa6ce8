/*
 * Called from inside the interceptor chain, so slow work here delays the request.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/** 网络层事件：每次实际发出的请求与收到的响应（含重定向） */
public interface RequestEventListener {

	void onRequest(Request request);

	void onResponse(Response response);
}
