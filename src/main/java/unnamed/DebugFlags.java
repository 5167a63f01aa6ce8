/*
 * Static switches read across the app for debug servers, tunnel logging and VPN interface
 * settings; all of them can change at runtime.
 */
package unnamed;

import java.net.InetAddress;

/**
 * 调试与功能开关，取发布版的值。
 */
public abstract class DebugFlags {
	// 调试 / 测试服务器
	public static boolean debugMode = false;
	public static boolean testMode = false;
	public static String debugPath = "";
	public static String testPath = "";
	// 直连调试节点（本机）
	public static boolean debugServer = false;
	public static boolean localTest = false;
	public static InetAddress debugHost = InetAddress.getLoopbackAddress();
	// 隧道日志
	public static boolean verbose = false;
	public static boolean detailed = false;
	public static boolean logTcp = false;
	public static boolean logUdp = false;
	// VPN 接口
	public static boolean useCustomDns = false;
	public static boolean ipv6Enabled = true;
	/**
	 * Also sets the buffer size in BufferPool, which drops returned buffers that no longer match
	 * it.
	 */
	public static int mtu = 1500;
	// 服务端下发的开关，AccountManager 从偏好中读取并更新
	public static boolean enabled = true;
}
