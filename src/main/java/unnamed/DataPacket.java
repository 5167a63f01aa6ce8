/*
 * Base class for packets sent to a node: a subclass builds the plain body with header and then
 * appends the optional payload with finish.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 发往节点的包。明文包体：2 字节通道 id、1 字节命令、4 字节包序号，之后是各类包的内容。
 * 命令：1 打开通道，2 数据，3 控制，4 登录。
 */
public abstract class DataPacket {
	public int seq;
	public ByteBuffer payload;

	/** 明文包体，已翻转可读 */
	public abstract ByteBuffer toBuffer();

	public final ByteBuffer header(short id, int command, int size) {
		// The buffer holds 7 header bytes plus size, and size must include payloadSize() or finish
		// overflows; a control packet with no payload comes to 8 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(7 + size);
		buffer.putShort(id).put((byte) command).putInt(seq);
		return buffer;
	}

	public final int payloadSize() {
		return payload == null ? 0 : payload.remaining();
	}

	/** 写入负载（不移动负载自身的位置）并翻转 */
	public final ByteBuffer finish(ByteBuffer buffer) {
		if (payload != null) {
			buffer.put(payload.duplicate());
		}
		buffer.flip();
		return buffer;
	}
}
