/*
 * Builds an open-channel frame of kind 1: the header, target type, family, raw address, a 2-byte
 * port, then the payload.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 打开通道包：目标类型（1 TCP，2 UDP）、地址族（1 IPv4，2 IPv6）、地址、端口，随带首段数据。
 */
public class HelloPacket extends DataPacket {
	public short id;
	public Address address = new Address();

	@Override
	public ByteBuffer toBuffer() {
		byte[] ip = address.address.getAddress();
		// Type, family and port take 4 bytes, so an IPv4 target adds 8 bytes and IPv6 adds 20
		// before the payload.
		ByteBuffer buffer = header(id, 1, 4 + ip.length + payloadSize());
		buffer.put(address.type).put(address.family).put(ip).putShort((short) address.port);
		return finish(buffer);
	}

	/** 通道目标 */
	public static class Address {
		public byte type;
		public byte family;
		public java.net.InetAddress address;
		public int port;
	}
}
