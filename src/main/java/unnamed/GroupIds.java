package unnamed;

/**
 * 节点分组中有特别用途的分组 id。
 */
public class GroupIds {
	/** 默认分组 */
	public static int defaultId = 1;
	/** 国内用户的默认分组 */
	public static int domesticId = 2;
	/** 自动选择时跳过的分组 */
	public static int skippedId = 3;
}
