package unnamed;

/** NodeRequest 的结果回调，事件码同 HttpListener（0 失败，5 文本内容…） */
public interface RequestCallback {

	void onResult(HttpRequest request, int event, Object data);
}
