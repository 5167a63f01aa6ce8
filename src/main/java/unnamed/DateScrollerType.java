package unnamed;

/** 日期选择器的样式常量。 */
public class DateScrollerType {

	/** 起始日期时间加结束日期 */
	public static final DateFormatter RANGE = new DateFormatter(true);
}
