package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * 从 tun 读到的一个 IP 包（IPv4/IPv6，TCP/UDP），并负责写回给客户端的包头（源、目的对调）。
 * tcpHeader 为 TCP 头，udpHeader 为 UDP 头；payload 是原缓冲，位置在负载开头。
 */
public class Request {
	public boolean ipv6;
	public boolean tcp;
	public boolean udp;
	public boolean direct;
	/** DNS 包：目的 DNS 服务器有国家归属（本地网络） */
	public boolean matched;
	public InetAddress destinationAddress;
	public byte[] source;
	public byte[] destination;
	public ByteBuffer payload;
	public Event tcpHeader;
	public Event udpHeader;
	/** 回包的 IP 头模板，prepare() 生成 */
	public byte[] header;

	public Request(ByteBuffer buffer) throws UnknownHostException {
		payload = buffer;
		int start = buffer.position();
		int version = (buffer.get(start) >> 4) & 15;
		int protocol;
		int offset;
		if (version == 6) {
			ipv6 = true;
			protocol = buffer.get(start + 6);
			source = copy(buffer, start + 8, 16);
			destination = copy(buffer, start + 24, 16);
			offset = start + 40;
		} else if (version == 4) {
			protocol = buffer.get(start + 9);
			source = copy(buffer, start + 12, 4);
			destination = copy(buffer, start + 16, 4);
			offset = start + (buffer.get(start) & 15) * 4;
		} else {
			return;
		}
		destinationAddress = InetAddress.getByAddress(destination);
		Event header = new Event();
		if (protocol == 6 && buffer.limit() >= offset + 20) {
			tcp = true;
			tcpHeader = header;
			header.seq = buffer.getInt(offset + 4) & 0xffffffffL;
			header.ack = buffer.getInt(offset + 8) & 0xffffffffL;
			header.flags = buffer.get(offset + 13);
			buffer.position(offset + ((buffer.get(offset + 12) >> 4) & 15) * 4);
		} else if (protocol == 17 && buffer.limit() >= offset + 8) {
			udp = true;
			udpHeader = header;
			buffer.position(offset + 8);
		} else {
			return;
		}
		header.port = buffer.getShort(offset) & 0xffff;
		header.remotePort = buffer.getShort(offset + 2) & 0xffff;
		if (header.remotePort == 53) {
			matched = DnsFilter.get().lookup(destinationAddress.getHostAddress()) != null;
		}
	}

	public static byte[] copy(ByteBuffer buffer, int index, int length) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = buffer.get(index + i);
		}
		return bytes;
	}

	public boolean isTcp() {
		return tcp;
	}

	public boolean isUdp() {
		return udp;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	/** 生成回包 IP 头模板：源、目的对调 */
	public void prepare() {
		ByteBuffer buffer = ByteBuffer.allocate(ipv6 ? 40 : 20);
		if (ipv6) {
			buffer.putInt(0x60000000).putShort((short) 0).put((byte) (tcp ? 6 : 17)).put((byte) 64);
		} else {
			buffer.putInt(0x45000000).putInt(0x4000).put((byte) 64).put((byte) (tcp ? 6 : 17)).putShort((short) 0);
		}
		buffer.put(destination).put(source);
		header = buffer.array();
	}

	/** 在 output 开头写 IP+TCP 头，负载 length 字节已在头后；position 置于包尾 */
	public void writeHeader(ByteBuffer output, byte flags, long seq, long ack, int length) {
		int ip = writeIp(output, 20 + length);
		output.putShort(ip, (short) tcpHeader.remotePort).putShort(ip + 2, (short) tcpHeader.port);
		output.putInt(ip + 4, (int) seq).putInt(ip + 8, (int) ack);
		output.put(ip + 12, (byte) 0x50).put(ip + 13, flags).putShort(ip + 14, (short) 65535);
		output.putInt(ip + 16, 0);
		output.putShort(ip + 16, checksum(output, ip, 20 + length, 6));
		output.position(ip + 20 + length);
	}

	/** 在 output 开头写 IP+UDP 头，负载 length 字节已在头后；position 置于包尾 */
	public void writeDatagramHeader(ByteBuffer output, int length) {
		int ip = writeIp(output, 8 + length);
		output.putShort(ip, (short) udpHeader.remotePort).putShort(ip + 2, (short) udpHeader.port);
		output.putShort(ip + 4, (short) (8 + length)).putShort(ip + 6, (short) 0);
		short sum = checksum(output, ip, 8 + length, 17);
		output.putShort(ip + 6, sum == 0 ? (short) -1 : sum);
		output.position(ip + 8 + length);
	}

	/** 写 IP 头，返回传输层头的位置 */
	public int writeIp(ByteBuffer output, int size) {
		for (int i = 0; i < header.length; i++) {
			output.put(i, header[i]);
		}
		if (ipv6) {
			output.putShort(4, (short) size);
			return 40;
		}
		output.putShort(2, (short) (20 + size));
		output.putShort(10, checksum(output, 0, 20, -1));
		return 20;
	}

	/** 互联网校验和；protocol 不为 -1 时加上伪头 */
	public short checksum(ByteBuffer buffer, int offset, int length, int protocol) {
		long sum = 0;
		if (protocol != -1) {
			for (int i = 0; i < source.length; i += 2) {
				sum += ((source[i] & 255) << 8 | (source[i + 1] & 255)) + ((destination[i] & 255) << 8 | (destination[i + 1] & 255));
			}
			sum += protocol + length;
		}
		for (int i = 0; i < length; i += 2) {
			int high = buffer.get(offset + i) & 255;
			sum += i + 1 < length ? high << 8 | buffer.get(offset + i + 1) & 255 : high << 8;
		}
		while ((sum >> 16) != 0) {
			sum = (sum & 0xffff) + (sum >> 16);
		}
		return (short) ~sum;
	}

	/** 传输层头：port 为客户端端口，remotePort 为目的端口 */
	public static class Event {
		public byte flags;
		public int port;
		public int remotePort;
		public long seq;
		public long ack;

		public boolean isFin() {
			return (flags & 1) != 0;
		}

		public boolean isSyn() {
			return (flags & 2) != 0;
		}

		public boolean isRst() {
			return (flags & 4) != 0;
		}

		public boolean isAck() {
			return (flags & 16) != 0;
		}
	}
}
