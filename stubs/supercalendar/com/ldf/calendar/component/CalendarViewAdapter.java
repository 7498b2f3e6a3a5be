/* Stand-in for SuperCalendar (com.ldf.calendar): pages of months for a MonthPager (a ring of 3 Calendar views), the selected date and the marks. */
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               IDayRenderer dayRenderer) {
        // calendarType and weekArrayType are ignored here, so every page is a six-week month grid
        // starting on Monday, whereas the library's adapter builds week pages or Sunday-first rows
        // from them.
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, i == 0 ? dayRenderer : dayRenderer.copy()));
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    public void notifyDataChanged() {
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    /** 点了某天：先翻到那一月（若不是本页的月），再报告选中的日期 */
    public void onClickDate(CalendarDate date, int monthOffset) {
        selectedDate = date;
        if (monthOffset != 0 && onSelectDateListener != null) {
            onSelectDateListener.onSelectOtherMonth(monthOffset);
        }
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(date);
        }
        notifyDataChanged();
    }

    /** 翻页后选中日期随之移到新的月份 */
    public void onPageSelected(int position) {
        selectedDate = calendars.get(position % calendars.size()).getSeedDate();
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        int month = today.getYear() * 12 + today.getMonth() - 1 + position - MonthPager.CURRENT_DAY_INDEX;
        calendar.showMonth(month / 12, month % 12 + 1);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
