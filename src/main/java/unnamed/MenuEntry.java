/*
 * Immutable menu row data: a view id plus icon and title resource ids.
 */
package unnamed;

/** “我的”页面的菜单项：视图 id、图标和标题资源。 */
public class MenuEntry {

	public final int id;
	public final int iconRes;
	public final int titleRes;

	public MenuEntry(int id, int iconRes, int titleRes) {
		this.id = id;
		this.iconRes = iconRes;
		this.titleRes = titleRes;
	}
}
