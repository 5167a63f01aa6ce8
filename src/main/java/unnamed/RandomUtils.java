/*
 * Replaces the shared ThreadLocal, so no thread sees its old value.
 */
package unnamed;

/**
 * 丢弃各线程缓存的 SecureRandom，之后每个线程重新创建并播种。
 */
public abstract class RandomUtils {

	public static void reset() {
		AppUtils.secureRandomLocal = new ThreadLocal();
	}
}
