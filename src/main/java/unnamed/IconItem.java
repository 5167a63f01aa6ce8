/*
 * Describes one switchable launcher icon: an id, resource ids, and the component built from
 * className within context's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

/** 可切换的桌面图标：每个图标对应一个启动入口组件。 */
public class IconItem {

	public final int id;
	public final int iconRes;
	public final int labelRes;
	public final ComponentName component;

	public IconItem(Context context, int id, int iconRes, int labelRes, String className) {
		this.id = id;
		this.iconRes = iconRes;
		this.labelRes = labelRes;
		this.component = new ComponentName(context, className);
	}
}
