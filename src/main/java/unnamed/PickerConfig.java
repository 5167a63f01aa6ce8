package unnamed;

/** DateScrollerDialog 的配置：样式、可选范围、初始范围和回调。 */
public class PickerConfig {

	public DateFormatter formatter;
	public DateValue minDate;
	public DateValue maxDate;
	public DateValue rangeStart;
	public DateValue rangeEnd;
	public DateRangeListener listener;
}
