/*
 * A plain progress record holding counts, a target file path and a header string.
 */
package unnamed;

/** 下载进度 */
public class ProgressInfo {

	public int current;
	public int total;
	public String filePath;
	public String header;
}
