/*
 * lookup parses the string with InetAddress, so a hostname is resolved by name lookup, and input
 * that cannot be resolved gives null.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * 替身（stand-in）：IP 到国家的归属表。调用方（自动模式的分流、Request.matched、客户端国家）需要这张表，
 * 没有可用的包带这份数据。这里只认本地网络（回环、链路本地、私有、运营商 NAT）的地址，归本机所在国家；
 * 其它地址归属未知，走隧道。
 */
public class DnsFilter {
	public static final DnsFilter instance = new DnsFilter();

	public static DnsFilter get() {
		return instance;
	}

	/** 地址所属国家代码，未知为 null */
	public String lookup(String ip) {
		try {
			InetAddress address = InetAddress.getByName(ip);
			byte[] bytes = address.getAddress();
			boolean sharedNat = bytes.length == 4 && (bytes[0] & 255) == 100 && (bytes[1] & 0xc0) == 64;
			if (address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress() || sharedNat) {
				return Locale.getDefault().getCountry();
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 归属未知，需要走隧道 */
	public boolean isBlocked(InetAddress address) {
		return lookup(address.getHostAddress()) == null;
	}
}
