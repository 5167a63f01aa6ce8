/*
 * Data holder for circle page entries; the shorter constructors delegate to the four-argument one.
 */
package unnamed;

/** 圈子页的条目：顶部轮播（图片 + 链接）与应用列表（标题、图标、链接、附加信息） */
public class CircleItem {

	public String title;
	public String iconUrl;
	public String link;
	public String extra;

	/**
	 * Banner form that sets only the image and the link; title and extra stay null.
	 */
	public CircleItem(String iconUrl, String link) {
		this(null, iconUrl, link, null);
	}

	public CircleItem(String title, String iconUrl, String link) {
		this(title, iconUrl, link, null);
	}

	public CircleItem(String title, String iconUrl, String link, String extra) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.link = link;
		this.extra = extra;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLink() {
		return link;
	}

	public String getExtra() {
		return extra;
	}
}
