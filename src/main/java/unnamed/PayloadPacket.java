/*
 * A frame of kind 2 whose body is only the payload, tagged by id.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 数据包：把客户端数据发到通道。
 */
public class PayloadPacket extends DataPacket {
	public short id;

	@Override
	public ByteBuffer toBuffer() {
		return finish(header(id, 2, payloadSize()));
	}
}
