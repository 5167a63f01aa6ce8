package unnamed;

import com.drarobex.main.LchaService;

import java.nio.channels.Selector;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;

/**
 * 直连 TCP 的会话线程：与 ConnectionWorker 相同，回包写入服务的 tun 队列，
 * 连接交给服务的 SelectorTask（selector 即其 selector，重建后随之更新）。
 */
public class SelectorWorker extends ConnectionWorker {

	public SelectorWorker(BlockingQueue inputQueue, Queue eventQueue, Selector selector, LchaService service) {
		super(inputQueue, eventQueue, service.commandQueue, service);
	}

	@Override
	public Selector getSelector() {
		return service.selectorLoop.getSelector();
	}
}
