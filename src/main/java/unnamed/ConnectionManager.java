/*
 * Singleton registry that maps node keys to shared multiplexed connections, with helpers to end
 * one session and to drop every connection at once.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按节点键保存可共用的多路复用连接。
 */
public class ConnectionManager {
	public static ConnectionManager instance;
	public final ConcurrentHashMap<String, Connection> connections = new ConcurrentHashMap<>();

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	/** 仍可用的连接，已关闭的不返回 */
	public Connection findConnection(String key) {
		Connection connection = connections.get(key);
		// A stored connection that is closed or released reads as absent, so the caller can open a
		// new one and overwrite the entry with putConnection.
		return connection == null || connection.closed || connection.released ? null : connection;
	}

	public void putConnection(String key, Connection connection) {
		connections.put(key, connection);
	}

	/** 会话结束：从会话表和它的连接上去掉 */
	public void removeSession(Session session) {
		session.closed = true;
		Session.finish(session);
		if (session.connection != null) {
			session.connection.removeSession(session);
		}
	}

	/** 节点变更时关闭全部连接，如同连接断开：其会话结束，客户端收到复位 */
	public void reset() {
		// The sessions of each connection are closed through SelectorLoop with the VPN service's
		// command queue, and the map is emptied afterwards.
		for (Connection connection : connections.values()) {
			SelectorLoop.closeSession(false, connection, AppGlobals.vpnService.commandQueue);
			connection.closed = true;
		}
		connections.clear();
	}
}
