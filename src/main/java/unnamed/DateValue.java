/*
 * Splits a millisecond time into fields using the device's default calendar and time zone.
 */
package unnamed;

import java.io.Serializable;
import java.util.Calendar;

/** 拆成年、月（1-12）、日、时、分的一个时间点。 */
public class DateValue implements Serializable {

	public final int year;
	public final int month;
	public final int day;
	public final int hour;
	public final int minute;

	public DateValue(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		year = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added; for example, March is 2 there and 3 here.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}
}
