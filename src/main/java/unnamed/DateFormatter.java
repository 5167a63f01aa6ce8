/*
 * Serializable picker style flag that chooses whether the end-date wheels are shown.
 */
package unnamed;

import java.io.Serializable;

/** 日期选择器的样式：是否显示结束日期的滚轮。 */
public class DateFormatter implements Serializable {

	public final boolean withEndDate;

	public DateFormatter(boolean withEndDate) {
		this.withEndDate = withEndDate;
	}
}
