/*
 * Runs background tasks on one static cached thread pool whose threads come from
 * AppUtils.newDaemonThreadFactory.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：在共享的守护线程池里执行。
 */
public abstract class TaskRunner {
	/**
	 * Cached pool: idle threads are reused, and a new thread starts whenever all threads are busy.
	 */
	public static final ExecutorService executor = Executors.newCachedThreadPool(AppUtils.newDaemonThreadFactory(TaskRunner.class.getSimpleName(), true));

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
