/*
 * A serializable settings bundle; the transient listener is null after deserialization and must be
 * set again.
 */
package unnamed;

import java.io.Serializable;

/** DateScrollerDialog 的配置：样式、可选范围、初始范围和回调（回调不随对话框重建保存）。 */
public class PickerConfig implements Serializable {

	public DateFormatter formatter;
	public DateValue minDate;
	public DateValue maxDate;
	public DateValue rangeStart;
	public DateValue rangeEnd;
	public transient DateRangeListener listener;
}
