/*
 * A plain group record with its nodes; the copy-on-write list lets readers iterate while nodes are
 * added.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 节点分组（地区）及其节点。
 */
public class NodeGroup {
	/** 备用域名分组：网页改走备用域名 */
	public static int ALTERNATE_DOMAIN = 4;

	public int id;
	public String name;
	public String iconUrl;
	public String remark;
	public String countryCode;
	public CopyOnWriteArrayList nodes = new CopyOnWriteArrayList();
}
