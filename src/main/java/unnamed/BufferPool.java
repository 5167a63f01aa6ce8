/*
 * Shared, thread-safe pool of MTU-sized byte buffers: obtain reuses a pooled buffer or allocates a
 * new one, and recycle hands it back.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 隧道数据包缓冲池，每块一个 MTU 大小。
 */
public class BufferPool {
	public static final ConcurrentLinkedQueue<ByteBuffer> pool = new ConcurrentLinkedQueue<>();

	/** 取一块清空的缓冲 */
	public static ByteBuffer obtain() {
		ByteBuffer buffer = pool.poll();
		if (buffer == null) {
			return ByteBuffer.allocate(DebugFlags.mtu);
		}
		buffer.clear();
		return buffer;
	}

	/** 归还缓冲，大小不符的丢弃 */
	public static void recycle(ByteBuffer buffer) {
		// Null buffers and buffers of another capacity are dropped, so the pool only keeps buffers
		// whose capacity matched DebugFlags.mtu when they were returned.
		if (buffer != null && buffer.capacity() == DebugFlags.mtu) {
			pool.offer(buffer);
		}
	}

	public static void clear() {
		pool.clear();
	}
}
