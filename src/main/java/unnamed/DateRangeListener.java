/*
 * Callback that receives the chosen start and end times in milliseconds.
 */
package unnamed;

import com.drarobex.main.dataPickup.widget.DateScrollerDialog;

/** 日期范围选择完成的回调，start/end 为毫秒时间。 */
public interface DateRangeListener {

	void onDateRangeSet(DateScrollerDialog dialog, long start, long end);
}
