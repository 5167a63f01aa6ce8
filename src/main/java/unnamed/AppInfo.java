/*
 * Plain holder for one installed app's package name, label, icon and selection flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** 已安装应用的信息，用于分应用代理的选择列表。 */
public class AppInfo {

	public String packageName;
	public CharSequence label;
	public Drawable icon;
	public boolean selected;
}
