package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarobex.main.LchaService;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 隧道引擎：tun 一侧的 TCP 处理（直连，经 ConnectionWorker 与 SelectorLoop 线程），
 * 与节点之间的帧（多路复用连接）的解析、构建与编解码。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TunnelEngineTest {
	static final int FIN = 1, SYN = 2, RST = 4, PSH = 8, ACK = 16;

	ServerSocketChannel server;
	int port;
	LinkedBlockingQueue input = new LinkedBlockingQueue();
	LinkedBlockingQueue events = new LinkedBlockingQueue();
	LinkedBlockingQueue tun = new LinkedBlockingQueue();
	LchaService service;
	ConnectionWorker worker;
	SelectorLoop loop;
	Thread loopThread;

	@Before
	public void setUp() throws Exception {
		server = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		port = server.socket().getLocalPort();
		service = new LchaService() {
			@Override
			public boolean protect(Socket socket) {
				return true;
			}
		};
		service.setSelector(Selector.open());
		service.commandQueue = tun;
		AppGlobals.vpnService = service;
		worker = new ConnectionWorker(input, events, tun, service);
		worker.running = false;
		loop = new SelectorLoop(tun, events, service);
		loopThread = new Thread(loop);
		loopThread.start();
	}

	@After
	public void tearDown() throws Exception {
		loop.running = false;
		service.getSelector().wakeup();
		loopThread.join(2000);
		Session.clearAll();
		ConnectionManager.getInstance().reset();
		AppGlobals.vpnService = null;
		server.close();
	}

	/** 客户端 10.0.0.2:srcPort 发往 127.0.0.1:dstPort 的 IPv4 TCP 包，如同从 tun 读到 */
	static ByteBuffer tcp(int dstPort, int srcPort, int flags, long seq, long ack, byte[] data) {
		ByteBuffer b = BufferPool.obtain();
		b.put((byte) 0x45).put((byte) 0).putShort((short) (40 + data.length)).putInt(0).put((byte) 64).put((byte) 6)
				.putShort((short) 0).put(new byte[] {10, 0, 0, 2}).put(new byte[] {127, 0, 0, 1});
		b.putShort((short) srcPort).putShort((short) dstPort).putInt((int) seq).putInt((int) ack).put((byte) 0x50)
				.put((byte) flags).putShort((short) 65535).putInt(0).put(data);
		b.flip();
		return b;
	}

	void send(int srcPort, int flags, long seq, long ack, String data) throws Exception {
		Request request = new Request(tcp(port, srcPort, flags, seq, ack, data.getBytes()));
		request.setDirect(true);
		input.add(request);
		worker.run();
	}

	/** 下一个写往 tun 的、带给定标志的包（可读：IP 头 20，TCP 头 20） */
	ByteBuffer next(int flags) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			ByteBuffer packet = (ByteBuffer) tun.poll(50, TimeUnit.MILLISECONDS);
			if (packet != null) {
				packet.flip();
				if (packet.get(33) == (byte) flags) {
					return packet;
				}
			}
		}
		fail("no tun packet with flags " + flags);
		return null;
	}

	static String payload(ByteBuffer packet) {
		return new String(packet.array(), 40, packet.limit() - 40);
	}

	@Test
	public void directSessionHandshakeDataAndClose() throws Exception {
		send(40000, SYN, 5000, 0, "");
		ByteBuffer synAck = next(SYN | ACK);
		assertEquals(5001, synAck.getInt(28));
		assertArrayEquals(new byte[] {127, 0, 0, 1, 10, 0, 0, 2}, Arrays.copyOfRange(synAck.array(), 12, 20));
		assertEquals(40000, synAck.getShort(22) & 0xffff);
		int serverSeq = synAck.getInt(24) + 1;
		SocketChannel peer = server.accept();

		send(40000, ACK, 5001, serverSeq, "");
		send(40000, PSH | ACK, 5001, serverSeq, "hello");
		ByteBuffer received = ByteBuffer.allocate(5);
		while (received.hasRemaining()) {
			peer.read(received);
		}
		assertEquals("hello", new String(received.array()));
		assertEquals(5006, next(ACK).getInt(28));

		peer.write(ByteBuffer.wrap("world".getBytes()));
		ByteBuffer data = next(PSH | ACK);
		assertEquals(serverSeq, data.getInt(24));
		assertEquals("world", payload(data));

		peer.close();
		assertEquals(serverSeq + 5, next(FIN).getInt(24));
		send(40000, FIN | ACK, 5006, serverSeq + 6, "");
		assertEquals(5007, next(ACK).getInt(28));
		assertTrue(Session.sessions.isEmpty());
	}

	@Test
	public void resetsEndSessionsAndAnswerStrayPackets() throws Exception {
		send(40001, ACK, 7000, 9000, "");
		assertEquals(9000, next(RST).getInt(24));
		send(40001, FIN, 7000, 0, "");
		assertEquals(7001, next(RST | ACK).getInt(28));

		send(40002, SYN, 100, 0, "");
		next(SYN | ACK);
		assertEquals(1, Session.sessions.size());
		send(40002, RST, 101, 0, "");
		assertTrue(Session.sessions.isEmpty());
	}

	/** 到节点的多路复用连接与其上一个已建立的 TCP 会话 */
	Connection node;
	SocketChannel nodePeer;
	SelectionKey nodeKey;
	Session session;

	void connectNode() throws Exception {
		node = new Connection("node", true);
		node.connect((InetSocketAddress) server.getLocalAddress());
		nodePeer = server.accept();
		while (!node.finishConnect()) {
			Thread.sleep(5);
		}
		nodeKey = node.register(Selector.open(), SelectionKey.OP_READ, node);
		node.selectionKey = nodeKey;
		node.connected = true;
		Request request = new Request(tcp(443, 40000, SYN, 5000, 0, new byte[0]));
		request.prepare();
		session = new Session("s", 1000, 5000, 5001, 0, node, request);
		session.tcpState = Session.State.STATE_ESTABLISHED;
		session.helloSent = true;
		Session.addSession(session.key, session);
	}

	/** 节点发来的帧：通道 id、命令、内容，按连接密钥编码 */
	ByteBuffer nodeFrame(int id, int command, byte[] content) {
		ByteBuffer body = ByteBuffer.allocate(3 + content.length).putShort((short) id).put((byte) command).put(content);
		body.flip();
		return Codec.getInstance().encode(body, node.getKey());
	}

	/** 连接写队列里的下一帧，解码后的包体 */
	ByteBuffer clientFrame() {
		Packet packet = (Packet) node.writeQueue().poll();
		int length = packet.buffer.getInt();
		assertEquals(packet.buffer.remaining(), length);
		ByteBuffer body = ByteBuffer.allocate(length);
		Codec.getInstance().decode(packet.buffer, body, node.getKey());
		return body;
	}

	void readFromNode(int packets, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (tun.size() < packets && System.currentTimeMillis() < end) {
			loop.handleRead(nodeKey);
		}
	}

	@Test
	public void nodeFramesBecomeTunPackets() throws Exception {
		connectNode();
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		ByteBuffer frame = nodeFrame(session.id, 2, data);
		ByteBuffer first = frame.duplicate();
		first.limit(1000);
		nodePeer.write(first);
		readFromNode(1, 300);
		assertTrue(tun.isEmpty());

		frame.position(1000);
		nodePeer.write(frame);
		nodePeer.write(nodeFrame(session.id, 3, new byte[] {1}));
		readFromNode(4, 5000);
		ByteBuffer joined = ByteBuffer.allocate(3000);
		for (int i = 0; i < 3; i++) {
			ByteBuffer packet = next(PSH | ACK);
			assertEquals(1000 + 1400 * i, packet.getInt(24));
			joined.put(packet.array(), 40, packet.limit() - 40);
		}
		assertArrayEquals(data, joined.array());
		next(FIN);
		assertEquals(Session.SessionState.REMOTE_CLOSED, session.remoteState);
		assertEquals(Session.State.STATE_FIN_WAIT, session.tcpState);

		// 客户端确认关闭：回 ACK，通知节点关闭通道，会话结束
		worker.handleFin(session, new Request(tcp(443, 40000, FIN | ACK, 5001, 4001, new byte[0])).tcpHeader,
				BufferPool.obtain());
		assertEquals(5002, next(ACK).getInt(28));
		ByteBuffer close = clientFrame();
		assertEquals(session.id, close.getShort());
		assertEquals(3, close.get());
		close.getInt();
		assertEquals(3, close.get());
		assertEquals(Session.SessionState.CLOSED, session.remoteState);
		assertNull(node.getSession(session.id));
	}

	@Test
	public void badNodeFramesAreAnsweredOrCloseTheConnection() throws Exception {
		connectNode();
		nodePeer.write(nodeFrame(99, 2, new byte[] {1, 2}));
		long end = System.currentTimeMillis() + 5000;
		while (node.writeQueue().isEmpty() && System.currentTimeMillis() < end) {
			loop.handleRead(nodeKey);
		}
		ByteBuffer reset = clientFrame();
		assertEquals(99, reset.getShort());
		assertEquals(3, reset.get());
		reset.getInt();
		assertEquals(2, reset.get());

		nodePeer.write((ByteBuffer) ByteBuffer.allocate(8).putInt(80000).flip());
		readFromNode(1, 5000);
		next(RST);
		assertTrue(node.released);
		assertFalse(node.channel.isOpen());
	}

	@Test
	public void clientPacketsEncodeToFramesTheCodecDecodes() throws Exception {
		connectNode();
		session.helloSent = false;
		session.address = InetAddress.getByAddress(new byte[] {1, 2, 3, 4});
		session.port = 443;
		worker.sendData(session, 42, ByteBuffer.wrap("abc".getBytes()));
		worker.sendData(session, 44, ByteBuffer.wrap("de".getBytes()));
		SelectorLoop.sendControlMessage(node, nodeKey, session.id, (byte) 1);

		assertEquals(42, ((Packet) node.writeQueue().peek()).ackSequence);
		ByteBuffer hello = clientFrame();
		assertEquals(session.id, hello.getShort());
		assertEquals(1, hello.get());
		int seq = hello.getInt();
		byte[] address = new byte[4];
		assertEquals(1, hello.get());
		assertEquals(1, hello.get());
		hello.get(address);
		assertArrayEquals(new byte[] {1, 2, 3, 4}, address);
		assertEquals(443, hello.getShort());
		assertEquals("abc", new String(hello.array(), hello.position(), hello.remaining()));

		ByteBuffer data = clientFrame();
		assertEquals(session.id, data.getShort());
		assertEquals(2, data.get());
		assertEquals(seq + 1, data.getInt());
		assertEquals("de", new String(data.array(), data.position(), data.remaining()));

		ByteBuffer fin = clientFrame();
		assertEquals(session.id, fin.getShort());
		assertEquals(3, fin.get());
		fin.getInt();
		assertEquals(1, fin.get());
		assertEquals(Session.SessionState.FIN_SENT, session.remoteState);
	}

	@Test
	public void resetEndsTheNodeConnectionAndItsSessions() throws Exception {
		connectNode();
		ConnectionManager.getInstance().putConnection("node", node);
		ConnectionManager.getInstance().reset();
		next(RST);
		assertTrue(node.closed);
		assertTrue(Session.sessions.isEmpty());
		assertNull(ConnectionManager.getInstance().findConnection("node"));
	}

	/** 自动模式下本地地址不走隧道；绕行的 UDP 没有直连的路，仍经节点连接送出 */
	@Test
	public void bypassedUdpFromTunReachesTheNode() throws Exception {
		AppGlobals.attachApplication(RuntimeEnvironment.getApplication());
		connectNode();
		NodeSelector.getInstance().addressString = "node";
		ConnectionManager.getInstance().putConnection("node", node);
		NodeSelector.getInstance().vipEnabled = true;
		File file = File.createTempFile("tun", null);
		Files.write(file.toPath(), udp());
		ExecutorService executor = Executors.newCachedThreadPool();
		AppGlobals.setRunning(true);
		try (RandomAccessFile tunFile = new RandomAccessFile(file, "rw")) {
			executor.submit(new LchaService.PacketPump(executor, tunFile.getFD(), new LinkedBlockingQueue(), input,
					new LinkedBlockingQueue()));
			long end = System.currentTimeMillis() + 5000;
			while (input.isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(10);
			}
			assertTrue(((Request) input.peek()).isUdp());
			worker.run();
		} finally {
			AppGlobals.setRunning(false);
			executor.shutdownNow();
			NodeSelector.getInstance().vipEnabled = false;
			NodeSelector.getInstance().addressString = null;
			file.delete();
		}

		ByteBuffer hello = clientFrame();
		hello.getShort();
		assertEquals(1, hello.get());
		hello.getInt();
		assertEquals(2, hello.get());
		assertEquals(1, hello.get());
		byte[] address = new byte[4];
		hello.get(address);
		assertArrayEquals(new byte[] {127, 0, 0, 1}, address);
		assertEquals(5000, hello.getShort());
		assertEquals("query", new String(hello.array(), hello.position(), hello.remaining()));
	}

	/** 客户端 10.0.0.2:40000 发往 127.0.0.1:5000 的 IPv4 UDP 包，内容 "query" */
	static byte[] udp() {
		return ByteBuffer.allocate(33).put((byte) 0x45).put((byte) 0).putShort((short) 33).putInt(0)
				.put((byte) 64).put((byte) 17).putShort((short) 0).put(new byte[] {10, 0, 0, 2})
				.put(new byte[] {127, 0, 0, 1}).putShort((short) 40000).putShort((short) 5000).putShort((short) 13)
				.putShort((short) 0).put("query".getBytes()).array();
	}

	/** 直连上的 UDP 会话：读到的回应成为写往 tun 的 UDP 包 */
	@Test
	public void directUdpReplyBecomesTunDatagram() throws Exception {
		Connection direct = new Connection("direct", false);
		direct.connect((InetSocketAddress) server.getLocalAddress());
		SocketChannel peer = server.accept();
		while (!direct.finishConnect()) {
			Thread.sleep(5);
		}
		SelectionKey key = direct.register(Selector.open(), SelectionKey.OP_READ, direct);
		Request request = new Request(ByteBuffer.wrap(udp()));
		request.prepare();
		new Session("u", direct, request, true);
		peer.write(ByteBuffer.wrap("answer".getBytes()));
		key.selector().select(5000);
		loop.handleRead(key);
		ByteBuffer datagram = (ByteBuffer) tun.poll();
		datagram.flip();
		assertEquals(17, datagram.get(9));
		assertEquals(5000, datagram.getShort(20) & 0xffff);
		assertEquals(40000, datagram.getShort(22) & 0xffff);
		assertEquals("answer", new String(datagram.array(), 28, datagram.limit() - 28));
	}

	/** 已在读的连接来了写请求：写完后仍读节点发来的帧 */
	@Test
	public void writeRequestKeepsReadInterest() throws Exception {
		connectNode();
		node.selectionKey = null;
		worker.postEvent(session, SelectionKey.OP_READ);
		long end = System.currentTimeMillis() + 5000;
		while (node.channel.keyFor(service.getSelector()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		node.enqueue(ByteBuffer.wrap("x".getBytes()), Connection.NO_ACK, null);
		worker.postEvent(session, SelectionKey.OP_WRITE);
		ByteBuffer written = ByteBuffer.allocate(1);
		while (written.hasRemaining()) {
			nodePeer.read(written);
		}
		nodePeer.write(nodeFrame(session.id, 2, "data".getBytes()));
		assertEquals("data", payload(next(PSH | ACK)));
	}

	/** selector 重建时仍在连接中的直连：登记到新 selector，随后完成连接 */
	@Test
	public void selectorRebuildKeepsConnectingConnections() throws Exception {
		loop.running = false;
		service.getSelector().wakeup();
		loopThread.join(2000);
		Connection direct = new Connection("direct", false);
		Request request = new Request(tcp(port, 40003, SYN, 100, 0, new byte[0]));
		request.prepare();
		new Session("d", 1000, 100, 101, 0, direct, request);
		direct.connect((InetSocketAddress) server.getLocalAddress());
		direct.selectionKey = direct.register(service.getSelector(), SelectionKey.OP_CONNECT, direct);
		loop.rebuildSelector();
		SelectionKey key = direct.channel.keyFor(service.getSelector());
		assertNotNull(key);
		service.getSelector().select(5000);
		loop.finishConnect(key, null);
		assertEquals(101, next(SYN | ACK).getInt(28));
		assertFalse(direct.released);
		assertEquals(SelectionKey.OP_READ | SelectionKey.OP_WRITE, key.interestOps());
	}

	static void assertArrayEquals(byte[] expected, byte[] actual) {
		org.junit.Assert.assertArrayEquals(expected, actual);
	}
}
