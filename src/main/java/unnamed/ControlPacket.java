package unnamed;

import java.nio.ByteBuffer;

/**
 * 控制包：通道状态 type（1 FIN，2 重置，3 关闭）。
 */
public class ControlPacket extends DataPacket {
	public short id;
	public byte type;
	public byte[] key;

	@Override
	public ByteBuffer toBuffer() {
		return finish(header(id, 3, 1).put(type));
	}

	/** 用 key 编码成完整的一帧 */
	public ByteBuffer encode() {
		return Codec.getInstance().encode(toBuffer(), key);
	}
}
