/*
 * Builds and reads tunnel frames: encode writes a 4-byte big-endian length and then the masked
 * body, and decode unmasks into an output buffer. The singleton has no fields, so init only
 * creates it early.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 隧道帧编解码：帧为 4 字节大端长度加包体，包体按连接密钥逐字节异或（密钥为空则原样）。
 */
public class Codec {
	public static Codec instance;

	public static void init() {
		getInstance();
	}

	public static synchronized Codec getInstance() {
		if (instance == null) {
			instance = new Codec();
		}
		return instance;
	}

	/** 十六进制串转字节（账号 id、密钥） */
	public static byte[] decode(String hex) {
		if (hex == null) {
			return new byte[0];
		}
		// Two hex digits make one byte; for example, "0aff" gives {10, -1}.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/** 把包体 position..limit 编码成一帧，返回可读的帧 */
	public ByteBuffer encode(ByteBuffer body, byte[] key) {
		ByteBuffer frame = ByteBuffer.allocate(4 + body.remaining());
		frame.putInt(body.remaining());
		transform(body, frame, key);
		frame.flip();
		return frame;
	}

	/** 解码一帧包体：读完 in，结果写入 out 并翻转供读取 */
	public void decode(ByteBuffer in, ByteBuffer out, byte[] key) {
		transform(in, out, key);
		out.flip();
	}

	public static void transform(ByteBuffer in, ByteBuffer out, byte[] key) {
		for (int i = 0; in.hasRemaining(); i++) {
			byte b = in.get();
			// Each byte is XORed with the key byte at i mod key length and with the low 8 bits of
			// its index, so running transform again restores the input; for example, byte 5 at
			// index 1 with key byte 3 gives 5^3^1 = 7.
			out.put(key == null || key.length == 0 ? b : (byte) (b ^ key[i % key.length] ^ i));
		}
	}
}
