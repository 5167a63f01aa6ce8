package unnamed;

/** 单个请求的统计信息，作为 OkHttp 请求的 tag 传递 */
public class RequestInfo {

	public long id;
	public String name;
	public String url;
	public int statusCode;
	public long contentLength;
	/** 1：网络状态为 3 时发出；2：请求失败 */
	public int flags;
	public boolean reportEnabled = true;
	public int reportLevel;
	public RequestEventListener eventListener;
}
