/*
 * Wraps a response body so that each read returning data triggers request.notifyProgress(8).
 * Content type and length pass through from the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** 包装响应体，读取时经请求回调下载进度（事件 8），进度与断点续传的已下载字节一致 */
public class ProgressResponseBody extends ResponseBody {

	public final ResponseBody body;
	public final HttpListener listener;
	public final HttpRequest request;
	public BufferedSource source;

	public ProgressResponseBody(ResponseBody body, HttpListener listener, HttpRequest request) {
		this.body = body;
		this.listener = listener;
		this.request = request;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public BufferedSource source() {
		// One wrapping source is cached, because a new buffered source on every call would lose
		// bytes already buffered.
		if (source == null) {
			source = Okio.buffer(new ForwardingSource(body.source()) {
				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long read = super.read(sink, byteCount);
					// read returns -1 at end of stream, so no event fires for it; cancelled
					// requests stop reporting.
					if (read > 0 && listener != null && !request.isCancelled()) {
						request.notifyProgress(8);
					}
					return read;
				}
			});
		}
		return source;
	}
}
