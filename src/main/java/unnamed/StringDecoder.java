/*
 * decode gives back data as passed and never reads key.
 */
package unnamed;

/**
 * 替身：按项目所有者的规定，本类不解码任何字符串。
 * 被隐藏的字符串保持隐藏，decode 原样返回第一个参数。
 */
public final class StringDecoder {

	private StringDecoder() {
	}

	public static String decode(String data, String key) {
		return data;
	}
}
