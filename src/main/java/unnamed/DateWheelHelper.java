/*
 * Binds the start and end date wheels of the picker layout to NumberPickers, seeds them from the
 * range and limits in a PickerConfig, and exposes the chosen values. Year and month listeners keep
 * each day wheel's maximum equal to the length of the selected month. The end wheels are hidden
 * when the formatter has no end date.
 */
package unnamed;

import android.view.View;
import android.widget.NumberPicker;

import com.drarobex.main.R;

import java.util.Calendar;

/** 日期选择器的滚轮：起始年月日时分和结束年月日，日的个数随年、月变化。 */
public class DateWheelHelper {

	public final NumberPicker startYear;
	public final NumberPicker startMonth;
	public final NumberPicker startDay;
	public final NumberPicker startHour;
	public final NumberPicker startMinute;
	public final NumberPicker endYear;
	public final NumberPicker endMonth;
	public final NumberPicker endDay;

	public DateWheelHelper(View view, PickerConfig config) {
		startYear = view.findViewById(R.id.year);
		startMonth = view.findViewById(R.id.month);
		startDay = view.findViewById(R.id.day);
		startHour = view.findViewById(R.id.hour);
		startMinute = view.findViewById(R.id.minute);
		endYear = view.findViewById(R.id.finish_year);
		endMonth = view.findViewById(R.id.finish_month);
		endDay = view.findViewById(R.id.finish_day);
		initDate(startYear, startMonth, startDay, config, config.rangeStart);
		initDate(endYear, endMonth, endDay, config, config.rangeEnd);
		initWheel(startHour, 0, 23, config.rangeStart.hour);
		initWheel(startMinute, 0, 59, config.rangeStart.minute);
		// Hidden end wheels still hold their initial values, so the end getters return the
		// configured range end.
		int endVisibility = config.formatter.withEndDate ? View.VISIBLE : View.GONE;
		endYear.setVisibility(endVisibility);
		endMonth.setVisibility(endVisibility);
		endDay.setVisibility(endVisibility);
	}

	/** 年份限制在 minDate 与 maxDate 之间，年、月改变时更新当月天数 */
	public static void initDate(NumberPicker year, NumberPicker month, NumberPicker day, PickerConfig config, DateValue value) {
		initWheel(year, config.minDate.year, config.maxDate.year, value.year);
		initWheel(month, 1, 12, value.month);
		// The first maximum for the day wheel comes from the starting year and month; for example,
		// February 2024 gives 29.
		initWheel(day, 1, daysInMonth(value.year, value.month), value.day);
		// NumberPicker pulls a larger current value down when setMaxValue shrinks the range; for
		// example, day 31 in March becomes 28 after switching to February 2023.
		NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) ->
				day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
		year.setOnValueChangedListener(listener);
		month.setOnValueChangedListener(listener);
	}

	/**
	 * The range is set before the value, because setValue clamps into whatever range is current at
	 * that moment.
	 */
	public static void initWheel(NumberPicker wheel, int min, int max, int value) {
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
	}

	public static int daysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// clear() zeroes the other fields first, so getActualMaximum depends only on year and
		// month; the month is turned back into Calendar's 0-based form.
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public int getStartYear() {
		return startYear.getValue();
	}

	public int getStartMonth() {
		return startMonth.getValue();
	}

	public int getStartDay() {
		return startDay.getValue();
	}

	public int getStartHour() {
		return startHour.getValue();
	}

	public int getStartMinute() {
		return startMinute.getValue();
	}

	public int getEndYear() {
		return endYear.getValue();
	}

	public int getEndMonth() {
		return endMonth.getValue();
	}

	public int getEndDay() {
		return endDay.getValue();
	}
}
