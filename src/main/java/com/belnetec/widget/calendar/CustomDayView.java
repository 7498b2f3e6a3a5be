/*
 * Renders one calendar day cell, showing "今" for the date equal to `today` or the day number
 * otherwise, at most one period-phase marker, and a selection highlight. The marker is picked by
 * comparing the string stored under the date's `toString()` in `Utils.loadMarkData()` against
 * `CalendarActivity.CalendarMarkerStatus` names. `refreshContent` runs `renderToday`,
 * `renderMarker` and `renderSelect` in that order, then calls the parent. The text colour is
 * shared state written by several of these steps, so the last writer wins.
 */
package com.belnetec.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.belnetec.R;
import com.belnetec.activity.main.CalendarActivity;

public class CustomDayView extends DayView {
    /**
     * Built once per instance and compared against each rendered date in `renderToday`; each view
     * made by `copy()` gets its own.
     */
    private final CalendarDate today = new CalendarDate();

    private TextView dateTv;
    /** 行经期 */
    private View v_menstrual;
    private View v_menstrual_start;
    private View v_menstrual_end;
    /** 可能行经期 */
    private View v_maybeMenstrual;
    private View v_maybeMenstrual_start;
    private View v_maybeMenstrual_end;
    /** 安全期 */
    private View v_safe;
    /** 易孕期 */
    private View v_easy;
    private View v_easy_start;
    private View v_easy_end;
    /** 排卵日 */
    private View v_egg;
    /** 选择 */
    private View v_selected;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout must contain every one of these ids, because the render methods call these
        // views without null checks.
        dateTv = findViewById(R.id.date);

        v_menstrual = findViewById(R.id.v_menstrual);
        v_menstrual_start = findViewById(R.id.v_menstrual_start);
        v_menstrual_end = findViewById(R.id.v_menstrual_end);

        v_maybeMenstrual = findViewById(R.id.v_maybeMenstrual);
        v_maybeMenstrual_start = findViewById(R.id.v_maybeMenstrual_start);
        v_maybeMenstrual_end = findViewById(R.id.v_maybeMenstrual_end);

        v_safe = findViewById(R.id.v_safe);

        v_easy = findViewById(R.id.v_easy);
        v_easy_start = findViewById(R.id.v_easy_start);
        v_easy_end = findViewById(R.id.v_easy_end);

        v_egg = findViewById(R.id.v_egg);

        v_selected = findViewById(R.id.v_selected);
    }

    @Override
    public void refreshContent() {
        // `renderSelect` must run after `renderMarker`, so that the grey it gives adjacent-month
        // days replaces any colour the marker step set.
        renderToday(day.getDate());
        renderMarker(day.getDate(), day.getState());
        renderSelect(day.getState());

        super.refreshContent();
    }

    /**
     * 渲染标记
     *
     * @param data 日期
     */
    private void renderMarker(CalendarDate data, State state) {
        // A date with no entry, or with a value matching no status name, hides every marker and
        // resets the text to #111111. For example, a stored value "easy_start" shows only
        // `v_easy_start`, with white text.
        if (Utils.loadMarkData().containsKey(data.toString())) {
            if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.menstrual.name())) {
                visibleView(v_menstrual);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.menstrual_start.name())) {
                visibleView(v_menstrual_start);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.menstrual_end.name())) {
                visibleView(v_menstrual_end);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.maybeMenstrual.name())) {
                visibleView(v_maybeMenstrual);
                // Black is set after `visibleView`, overriding its white, so maybe-menstrual days
                // keep dark text on their marker.
                dateTv.setTextColor(getResources().getColor(R.color.black));
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.maybeMenstrual_start.name())) {
                visibleView(v_maybeMenstrual_start);
                dateTv.setTextColor(getResources().getColor(R.color.black));
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.maybeMenstrual_end.name())) {
                visibleView(v_maybeMenstrual_end);
                dateTv.setTextColor(getResources().getColor(R.color.black));
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.safe.name())) {
                visibleView(v_safe);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.easy.name())) {
                visibleView(v_easy);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.easy_start.name())) {
                visibleView(v_easy_start);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.easy_end.name())) {
                visibleView(v_easy_end);
            } else if (Utils.loadMarkData().get(data.toString()).equals(CalendarActivity.CalendarMarkerStatus.egg.name())) {
                visibleView(v_egg);
            } else {
                clearAllMarker();
            }
        } else {
            clearAllMarker();
        }
    }

    /**
     * 渲染选中
     *
     * @param state 状态
     */
    private void renderSelect(State state) {
        // A selected day only shows `v_selected`; its text colour stays whatever `renderMarker`
        // chose.
        if (state == State.SELECT) {
            v_selected.setVisibility(VISIBLE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            // Days of the previous or next month get grey text, yet any marker shown for them
            // stays visible.
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            v_selected.setVisibility(GONE);
        } else {
            v_selected.setVisibility(GONE);
        }
    }

    /**
     * 渲染今天
     *
     * @param data 日期
     */
    private void renderToday(CalendarDate data) {
        if (data != null) {
            // A null date leaves the text unchanged, while the marker and selection steps still
            // run.
            if (data.equals(today)) {
                dateTv.setText("今");
            } else {
                // Concatenating with an empty string turns the numeric day into text, so that the
                // string form of `setText` is used.
                dateTv.setText("" + data.day);
            }
        }
    }

    /**
     * 重置所有标记为隐藏
     */
    private void clearAllMarker() {
        v_menstrual.setVisibility(GONE);
        v_menstrual_start.setVisibility(GONE);
        v_menstrual_end.setVisibility(GONE);
        v_maybeMenstrual.setVisibility(GONE);
        v_maybeMenstrual_start.setVisibility(GONE);
        v_maybeMenstrual_end.setVisibility(GONE);
        v_safe.setVisibility(GONE);
        v_easy.setVisibility(GONE);
        v_easy_start.setVisibility(GONE);
        v_easy_end.setVisibility(GONE);
        v_egg.setVisibility(GONE);
        // This is the baseline colour for unmarked days; `visibleView` and the maybe-menstrual
        // branches replace it afterwards.
        dateTv.setTextColor(Color.parseColor("#111111"));
    }

    private void visibleView(View view) {
        // Hiding everything first leaves exactly one marker visible, even when this cell showed a
        // different one before.
        clearAllMarker();
        view.setVisibility(VISIBLE);
        // Every marker starts with white text; the maybe-menstrual branches then change it to
        // black.
        dateTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 创建此CustomDayView
     */
    @Override
    public IDayRenderer copy() {
        // The copy gets its own inflated layout from the same context and resource, so no child
        // views are shared between cells.
        return new CustomDayView(context, layoutResource);
    }
}
