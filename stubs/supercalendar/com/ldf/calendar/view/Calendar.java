/* Stand-in for SuperCalendar (com.ldf.calendar): one month page, 6 weeks from Monday, drawn with the day renderer; a tap selects a date. */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

import java.util.GregorianCalendar;

public class Calendar extends View {
    private final CalendarViewAdapter adapter;
    private final IDayRenderer renderer;
    private int year, month;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.renderer = renderer;
    }

    public void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    /** 本页的月份，日取选中日期的日（不超过本月天数） */
    public CalendarDate getSeedDate() {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return new CalendarDate(year, month, Math.min(adapter.getSelectedDate().getDay(), days));
    }

    private CalendarDate dateAt(int row, int col) {
        GregorianCalendar c = new GregorianCalendar(year, month - 1, 1);
        int mondayOffset = (c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + col - mondayOffset);
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** 日期相对本页的月份差：-1 上月，0 本月，1 下月 */
    private int monthOffset(CalendarDate date) {
        return Integer.signum(date.getYear() * 12 + date.getMonth() - (year * 12 + month));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / 7, cellHeight = getHeight() / 6;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                CalendarDate date = dateAt(row, col);
                int offset = monthOffset(date);
                State state = offset < 0 ? State.PAST_MONTH : offset > 0 ? State.NEXT_MONTH
                        : date.equals(adapter.getSelectedDate()) ? State.SELECT : State.CURRENT_MONTH;
                canvas.save();
                canvas.translate(col * cellWidth, row * cellHeight);
                renderer.drawDay(canvas, new Day(state, date), cellWidth, cellHeight);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP selects the cell under the finger, even at the end of a drag, whereas the
        // library's Calendar counts it as a tap only when the finger moved less than the touch
        // slop.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
            CalendarDate date = dateAt(row, col);
            adapter.onClickDate(date, monthOffset(date));
        }
        return true;
    }
}
