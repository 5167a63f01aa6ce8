package unnamed;

/**
 * HttpRequest 的事件回调。
 * 事件：0 失败，5 文本内容，6 字节内容，7 下载完成，8 下载进度，9 未修改(304)，10 响应头
 */
public interface HttpListener {

	void onEvent(HttpRequest request, int event, Object data);
}
