/*
 * Carries a session and its interest ops to the selector thread; the nested Handler pools these
 * objects in a concurrent queue.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 连接注册请求：让 selector 线程按 ops 关注会话所在的连接。
 */
public class ChannelRequest {
	public Session session;
	public int ops;

	/** 请求对象池 */
	public static class Handler {
		public static final ConcurrentLinkedQueue<ChannelRequest> pool = new ConcurrentLinkedQueue<>();

		public static ChannelRequest obtain() {
			ChannelRequest request = pool.poll();
			return request != null ? request : new ChannelRequest();
		}

		public static void recycle(ChannelRequest request) {
			// Fields are cleared before the request is pooled, so a reused request holds no stale
			// session reference.
			request.session = null;
			request.ops = 0;
			pool.offer(request);
		}

		public static void clear() {
			pool.clear();
		}
	}
}
