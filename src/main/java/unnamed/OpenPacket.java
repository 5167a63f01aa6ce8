/*
 * Builds the login frame: a kind-4 header with id 0, the encrypted flag, userId and secret each
 * prefixed by a one-byte length, then the whole serialized hello frame.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 登录包：连接上的第一帧，带是否加密、用户 id、密钥，后接第一个打开通道包。
 */
public class OpenPacket extends DataPacket {
	public boolean encrypted;
	public byte[] userId;
	public byte[] secret;
	public HelloPacket hello;

	@Override
	public ByteBuffer toBuffer() {
		ByteBuffer first = hello.toBuffer();
		ByteBuffer buffer = header((short) 0, 4, 3 + userId.length + secret.length + first.remaining());
		buffer.put((byte) (encrypted ? 1 : 0));
		buffer.put((byte) userId.length).put(userId);
		buffer.put((byte) secret.length).put(secret);
		buffer.put(first);
		buffer.flip();
		return buffer;
	}
}
