/* Stand-in for SuperCalendar (com.ldf.calendar): draws one day cell of a month page. */
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    void refreshContent();

    /** 每个月份页用自己的一份 */
    IDayRenderer copy();

    /** 把 day 画进画布上 width x height 的格子（画布已移到格子左上角） */
    void drawDay(Canvas canvas, Day day, int width, int height);
}
