package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一条出站 TCP 连接。multiplexed 为到节点的多路复用连接（帧编码，多个会话按通道 id 共用），
 * 否则是单个会话的直连。
 */
public class Connection {
	/** 写完不需要回 ACK */
	public static final long NO_ACK = -1;

	public final String host;
	public final boolean multiplexed;
	public final SocketChannel channel;
	public final CopyOnWriteArrayList sessions = new CopyOnWriteArrayList();
	public final AtomicInteger idCounter = new AtomicInteger(0);
	public final AtomicInteger seqCounter = new AtomicInteger(0);
	public final Queue<Packet> queue = new ConcurrentLinkedQueue<>();
	public volatile boolean closed;
	public volatile boolean connected;
	public volatile boolean released;
	public SelectionKey selectionKey;
	public OnClientCloseListener closeListener;
	public byte[] key;
	public ByteBuffer readBuffer;
	public long lastActive;

	public Connection(String host, boolean multiplexed) throws IOException {
		this.host = host;
		this.multiplexed = multiplexed;
		this.channel = SocketChannel.open();
		this.channel.configureBlocking(false);
		if (multiplexed) {
			// 每条连接一个随机密钥，随连接头发给节点
			key = new byte[12];
			new SecureRandom().nextBytes(key);
		}
	}

	public void connect(InetSocketAddress address) throws IOException {
		channel.connect(address);
	}

	public boolean finishConnect() throws IOException {
		return channel.finishConnect();
	}

	public SelectionKey register(Selector selector, int ops, Object attachment) throws IOException {
		return channel.register(selector, ops, attachment);
	}

	public int write(ByteBuffer buffer) throws IOException {
		return channel.write(buffer);
	}

	public boolean hasSocket() {
		return channel.socket() != null;
	}

	public Socket socket() {
		return channel.socket();
	}

	public boolean isReady() {
		return channel.isConnected();
	}

	public boolean isEncrypted() {
		return key != null;
	}

	public byte[] getKey() {
		return key;
	}

	public int getNextSeq() {
		return seqCounter.incrementAndGet();
	}

	/** 加入会话并分配新的通道 id（idCounter 的当前值） */
	public void addSession(Session session) {
		idCounter.incrementAndGet();
		sessions.add(session);
	}

	public void removeSession(Session session) {
		sessions.remove(session);
	}

	public Session getSession(short id) {
		for (Object session : sessions) {
			if (((Session) session).id == id) {
				return (Session) session;
			}
		}
		return null;
	}

	public Queue writeQueue() {
		return queue;
	}

	/** 原样排入写队列；ack 不为 NO_ACK 时写完后给会话回 ACK */
	public void enqueue(ByteBuffer buffer, long ack, Session session) {
		queue.offer(new Packet(buffer, ack, session));
	}

	/** 发送包体：多路复用连接编码成帧，直连原样 */
	public void send(ByteBuffer buffer, long ack, Session session) {
		enqueue(multiplexed ? Codec.getInstance().encode(buffer, key) : buffer, ack, session);
	}

	/** 连接头：客户端信息后接本连接密钥，不编码 */
	public void sendHeader(byte[] info) {
		ByteBuffer buffer = ByteBuffer.allocate(info.length + key.length);
		buffer.put(info).put(key).flip();
		enqueue(buffer, NO_ACK, null);
	}

	/** 多路复用连接的读缓冲，可容下最大的帧 */
	public ByteBuffer readBuffer() {
		if (readBuffer == null) {
			readBuffer = ByteBuffer.allocate(70004);
		}
		return readBuffer;
	}

	public void recycleReadBuffer() {
		readBuffer = null;
	}

	public void setLastActive(long time) {
		lastActive = time;
	}

	public void setOnClientCloseListener(OnClientCloseListener listener) {
		closeListener = listener;
	}

	public void close() {
		released = true;
		if (selectionKey != null) {
			selectionKey.cancel();
		}
		try {
			channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 客户端一侧关闭了会话 */
	public interface OnClientCloseListener {
		void onClientClosed(Session session);
	}
}
