package unnamed;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一个客户端会话（TCP 连接或 UDP 流），按 地址:端口 键登记。
 * tcpState 是与客户端之间的 TCP 状态，remoteState 是节点通道的状态。
 */
public class Session {
	public static final ConcurrentHashMap<String, Session> sessions = new ConcurrentHashMap<>();

	public final String key;
	public short id;
	public Connection connection;
	public final Request request;
	public final boolean tcp;
	/** 直连（不经节点） */
	public boolean direct;
	public volatile boolean closed;
	public boolean established;
	public boolean finReceived;
	public boolean helloSent;
	public boolean pending;
	public InetAddress address;
	public int port;
	public String serverKey;
	public BlockingQueue outputQueue;
	/** 发给客户端的下一个序号 */
	public int sendSeq;
	/** 回给客户端的 ACK 号 */
	public volatile long recvSeq;
	/** 客户端最近确认到的序号 */
	public long ackSeq;
	public volatile State tcpState;
	public volatile SessionState remoteState;

	/** TCP 会话：clientSeq 为客户端 SYN 的序号 */
	public Session(String key, int sendSeq, long clientSeq, long recvSeq, long ackSeq, Connection connection,
			Request request) {
		this(key, connection, request, false);
		this.sendSeq = sendSeq;
		this.recvSeq = recvSeq;
		this.ackSeq = ackSeq;
	}

	public Session(String key, Connection connection, Request request, boolean direct) {
		this.key = key;
		this.request = request;
		this.tcp = request.isTcp();
		this.direct = direct;
		this.connection = connection;
		if (connection != null) {
			connection.addSession(this);
			id = (short) connection.idCounter.get();
		}
	}

	public static Session findSession(String key) {
		return sessions.get(key);
	}

	public static void addSession(String key, Session session) {
		sessions.put(key, session);
	}

	/** 从表中去掉，后续同键的包会开新会话 */
	public static void finish(Session session) {
		sessions.remove(session.key, session);
	}

	/** 直连会话结束：连同它的连接一起关闭 */
	public void release() {
		closed = true;
		finish(this);
		if (connection != null) {
			connection.close();
		}
	}

	/** 会话被重置后回收；经节点的会话通知节点 */
	public static void recycleSession(Session session) {
		if (session.direct) {
			session.release();
			return;
		}
		Connection connection = session.connection;
		if (connection != null && connection.closeListener != null) {
			connection.closeListener.onClientClosed(session);
		}
		ConnectionManager.getInstance().removeSession(session);
	}

	public static void clearAll() {
		sessions.clear();
	}

	/** 与客户端之间的 TCP 状态 */
	public enum State {
		STATE_CONNECTING, STATE_SYN_RECEIVED, STATE_ESTABLISHED, STATE_FIN_WAIT, STATE_IDLE, STATE_CLOSING,
		STATE_ACTIVE
	}

	/** 节点通道状态 */
	public enum SessionState {
		FIN_SENT, REMOTE_CLOSED, CLOSED, RESET
	}
}
