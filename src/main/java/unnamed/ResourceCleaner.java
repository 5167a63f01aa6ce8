/*
 * Swaps in a new ThreadLocal, so old per-thread buffers are no longer returned.
 */
package unnamed;

/**
 * VPN 停止时释放各线程缓存的收包缓冲区。
 */
public abstract class ResourceCleaner {

	public static void clear() {
		SelectorLoop.bufferCache = new ThreadLocal();
	}
}
