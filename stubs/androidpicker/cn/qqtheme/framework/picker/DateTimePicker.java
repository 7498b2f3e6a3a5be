/* Stand-in for AndroidPicker (cn.qqtheme.framework): year/month/day wheels within a date range (plus hour/minute wheels unless made
   as a DatePicker); on submit hands the picked parts, zero-padded, to its listener. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    /** 时间模式：不显示时、分 */
    static final int NONE = -1;

    private final int timeMode;
    private int startYear = 1900, startMonth = 1, startDay = 1, endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private android.widget.NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private OnDateTimePickListener onDateTimePickListener;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** dateMode 只支持 YEAR_MONTH_DAY；timeMode 为 NONE 时不显示时、分，否则显示 0-23 时和分 */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // 范围外的预选日期换成范围的起点或终点
        int selected = selectedYear * 10000 + selectedMonth * 100 + selectedDay;
        if (selected < startYear * 10000 + startMonth * 100 + startDay) {
            setSelectedItem(startYear, startMonth, startDay, selectedHour, selectedMinute);
        } else if (selected > endYear * 10000 + endMonth * 100 + endDay) {
            setSelectedItem(endYear, endMonth, endDay, selectedHour, selectedMinute);
        }
        LinearLayout row = new LinearLayout(activity);
        yearWheel = addWheel(row, startYear, endYear, selectedYear, null);
        monthWheel = addWheel(row, 1, 12, selectedMonth, null);
        dayWheel = addWheel(row, 1, 31, selectedDay, null);
        android.widget.NumberPicker.OnValueChangeListener listener = new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                limitMonthAndDay();
            }
        };
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        limitMonthAndDay();
        if (timeMode != NONE) {
            hourWheel = addWheel(row, 0, 23, selectedHour, null);
            minuteWheel = addWheel(row, 0, 59, selectedMinute, null);
        }
        return row;
    }

    /** 按所选年、月收窄月、日滚轮，使之不越出范围和当月天数 */
    private void limitMonthAndDay() {
        int year = yearWheel.getValue();
        setRange(monthWheel, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
        int month = monthWheel.getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel, year == startYear && month == startMonth ? startDay : 1,
                year == endYear && month == endMonth ? Math.min(endDay, days) : days);
    }

    private static void setRange(android.widget.NumberPicker wheel, int min, int max) {
        // 先放宽下限，免得新上限一时小于旧下限
        wheel.setMinValue(1);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        String year = String.valueOf(yearWheel.getValue());
        String month = twoDigits(monthWheel.getValue());
        String day = twoDigits(dayWheel.getValue());
        // Only these two listener kinds receive the pick; any other listener gets nothing here,
        // unlike the library, which also serves its other date and time listener kinds.
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day,
                    twoDigits(hourWheel.getValue()), twoDigits(minuteWheel.getValue()));
        } else if (onDateTimePickListener instanceof DatePicker.OnYearMonthDayPickListener) {
            ((DatePicker.OnYearMonthDayPickListener) onDateTimePickListener).onDatePicked(year, month, day);
        }
    }
}
