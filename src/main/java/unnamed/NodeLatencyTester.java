/*
 * testAll starts one background thread that submits a test per node to an 8-thread pool and waits
 * for all of them. It then calls back with the same list, whose latency fields now hold the
 * results.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 并行测各节点的 TCP 连接耗时，测完在后台线程回调。
 */
public class NodeLatencyTester {

	public static void testAll(List nodes, Callback callback) {
		new Thread(() -> {
			ExecutorService executor = Executors.newFixedThreadPool(8);
			List<Future<?>> futures = new ArrayList<>();
			for (Object node : nodes) {
				// Elements are cast to NodeInfo inside the task, so a wrong type fails only that
				// task and is printed.
				futures.add(executor.submit(() -> test((NodeInfo) node)));
			}
			for (Future<?> future : futures) {
				try {
					future.get();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			executor.shutdown();
			callback.onResult(nodes);
		}).start();
	}

	/** 地址形如 /主机:端口 或 /[IPv6]:端口 */
	public static InetSocketAddress parse(String address) {
		int colon = address.lastIndexOf(':');
		// For "/[::1]:80" the split at the last colon gives host "::1" and port 80.
		String host = address.substring(address.indexOf('/') + 1, colon).replace("[", "").replace("]", "");
		return new InetSocketAddress(host, Integer.parseInt(address.substring(colon + 1)));
	}

	public static void test(NodeInfo node) {
		// Reset first, so a failed probe leaves Long.MAX_VALUE.
		node.latency = Long.MAX_VALUE;
		try {
			long start = System.nanoTime();
			NodeSelector.probeSocket(null, parse(node.address));
			node.latency = System.nanoTime() - start;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface Callback {
		void onResult(List nodes);
	}
}
