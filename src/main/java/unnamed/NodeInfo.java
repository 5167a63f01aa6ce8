/*
 * A node record that round-trips through a comma-separated string: toString writes five fields and
 * the String constructor splits them back. Equality and hashing use only the group and the
 * address.
 */
package unnamed;

import java.util.Objects;

/**
 * 一个节点：地址形如 /主机:端口，latency 为测得的连接耗时（纳秒，未测或不通为 Long.MAX_VALUE）。
 * toString() 的结果可由 NodeInfo(String) 还原。
 */
public class NodeInfo {
	public int groupId;
	public int type;
	public int delay;
	public long latency = Long.MAX_VALUE;
	public String address;

	public NodeInfo() {
	}

	public NodeInfo(String text) {
		// The limit of 5 keeps any later commas inside the address; e.g.
		// "2,1,0,9223372036854775807,/h:443" parses back with latency unmeasured.
		String[] parts = text.split(",", 5);
		groupId = Integer.parseInt(parts[0]);
		type = Integer.parseInt(parts[1]);
		delay = Integer.parseInt(parts[2]);
		latency = Long.parseLong(parts[3]);
		address = parts[4];
	}

	/** 同一组里同一地址的是同一个节点 */
	@Override
	public boolean equals(Object other) {
		return other instanceof NodeInfo && ((NodeInfo) other).groupId == groupId
				&& Objects.equals(((NodeInfo) other).address, address);
	}

	@Override
	public int hashCode() {
		return Objects.hash(groupId, address);
	}

	@Override
	public String toString() {
		return groupId + "," + type + "," + delay + "," + latency + "," + address;
	}
}
