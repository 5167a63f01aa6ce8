/*
 * Tracks one resumable download. start opens a request from the temp file's current length,
 * onEvent turns progress events into size, progress and speed, and finish renames the file and
 * stores the result. Each state change is posted as message 1002, and pausing a running task or
 * finishing asks DownloadCache to start waiting tasks.
 */
package unnamed;

import java.io.File;

/** 下载任务：把 id（下载地址）断点续传到 tempPath，完成后改名为 savePath */
public class DownloadTask {
	public String id;
	public String fileName;
	public String savePath;
	public String tempPath;
	public boolean paused;
	/** -2 新建，-1 失败，1 下载中，2 暂停，3 排队等待，4 完成 */
	public int status;
	public long downloadedSize;
	public long totalSize;
	/** 每秒字节数 */
	public long speed;
	public double progress;
	public DownloadListener listener;
	public HttpRequest request;
	public long startSize;
	public long lastSize;
	public long lastTime;

	public double getProgress() {
		return progress;
	}

	/** 从临时文件已有的长度处继续下载 */
	public void start() {
		// Resumes from the current temp length; for example, 4096 bytes already on disk sends
		// Range bytes=4096- and later progress counts from there.
		startSize = lastSize = downloadedSize = new File(tempPath).length();
		lastTime = System.currentTimeMillis();
		speed = 0;
		status = 1;
		HttpRequest current = request = new NodeRequest();
		if (startSize > 0) {
			current.addHeader("Range", "bytes=" + startSize + "-");
		}
		current.setListener((req, what, data) -> onEvent(req, what, data));
		current.download(id, tempPath);
		AppGlobals.sendMessageWithObject(1002, this);
	}

	/** 下载中的任务暂停，未开始的任务排队等待 */
	public void pause() {
		boolean running = status == 1;
		status = running ? 2 : 3;
		speed = 0;
		HttpRequest current = request;
		request = null;
		if (current != null) {
			current.cancel();
		}
		AppGlobals.sendMessageWithObject(1002, this);
		if (running) {
			DownloadCache.getInstance().resumeWaiting();
		}
	}

	/** 8 进度，7 完成，0 失败；已暂停的旧请求的事件忽略 */
	public final void onEvent(HttpRequest req, int what, Object data) {
		// Events from a cancelled or replaced request no longer match request and are ignored, so
		// they cannot overwrite a paused task's state.
		if (req != request) {
			return;
		}
		switch (what) {
			case 8:
				ProgressInfo info = (ProgressInfo) data;
				downloadedSize = startSize + info.current;
				if (info.total > 0) {
					totalSize = startSize + info.total;
					// Totals are offset by startSize because a Range request reports only the
					// remaining bytes; for example, start 4096 plus total 6000 gives 10096.
					progress = (double) downloadedSize / totalSize;
				}
				long now = System.currentTimeMillis();
				if (now - lastTime >= 1000) {
					// Speed is recomputed at most once a second from the bytes since the last
					// sample; for example, 512000 bytes in 2000 ms gives 256000 bytes per second.
					speed = (downloadedSize - lastSize) * 1000 / (now - lastTime);
					lastSize = downloadedSize;
					lastTime = now;
					AppGlobals.sendMessageWithObject(1002, this);
				}
				break;
			case 7:
				// Success depends on the rename; if the temp file cannot be moved to savePath, the
				// download counts as failed.
				finish(new File(tempPath).renameTo(new File(savePath)));
				break;
			case 0:
				finish(false);
				break;
		}
	}

	public final void finish(boolean success) {
		request = null;
		speed = 0;
		if (success) {
			status = 4;
			totalSize = downloadedSize;
			progress = 1.0d;
		} else {
			status = -1;
		}
		DownloadCache.getInstance().saveTask(this);
		AppGlobals.sendMessageWithObject(1002, this);
		if (listener != null) {
			if (success) {
				listener.onComplete(savePath);
			} else {
				listener.onFailed(savePath);
			}
		}
		// Runs last, after the task is saved, reported and its listener called, so the next
		// waiting task starts only once this one is fully settled.
		DownloadCache.getInstance().resumeWaiting();
	}
}
