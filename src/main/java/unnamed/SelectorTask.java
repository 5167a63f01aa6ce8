package unnamed;

import java.nio.channels.Selector;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;

/**
 * 直连 TCP 的 selector 线程：与 SelectorLoop 相同，但用自己的 selector。
 */
public class SelectorTask extends SelectorLoop {
	public Selector selector;

	public SelectorTask(BlockingQueue outputQueue, Queue pendingQueue, Selector selector) {
		super(outputQueue, pendingQueue, null);
		this.selector = selector;
	}

	@Override
	public synchronized Selector getSelector() {
		return selector;
	}

	@Override
	public synchronized void setSelector(Selector selector) {
		this.selector = selector;
	}
}
