/*
 * A plain holder; the constructor stores its three arguments as given, without copying the buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 连接写队列中的一项：待写数据，写完后要回给客户端的 ACK 序号，所属会话。
 */
public class Packet {
	public ByteBuffer buffer;
	public long ackSequence;
	public Session session;

	public Packet(ByteBuffer buffer, long ackSequence, Session session) {
		this.buffer = buffer;
		this.ackSequence = ackSequence;
		this.session = session;
	}
}
