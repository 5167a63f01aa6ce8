/*
 * Callback that receives the save path when a download completes or fails.
 */
package unnamed;

/** 下载结果回调，参数为文件保存路径 */
public interface DownloadListener {

	void onComplete(String path);

	void onFailed(String path);
}
