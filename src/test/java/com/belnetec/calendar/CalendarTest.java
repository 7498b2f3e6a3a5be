/*
 * Exercises the fertility calendar through its screens: the quick symptom record in the home
 * tools, the cycle dialog of a first visit, records made for today and for a past day, and a
 * reopened calendar that must show what was kept. Days are chosen by touching computed points on
 * the month page. Records go through the app's dialogs, and each ends in a success toast that the
 * test waits for. The last test writes a user's cycle straight into the test server's users table
 * and reads the tip the calendar derives from it.
 */
package com.belnetec.calendar;

import static com.belnetec.home.Screens.click;
import static com.belnetec.home.Screens.pick;
import static com.belnetec.home.Screens.tap;
import static com.belnetec.home.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.AppTest;
import com.belnetec.R;
import com.belnetec.activity.main.CalendarActivity;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.fragment.MainFragment;
import com.belnetec.home.Screens;
import com.ldf.calendar.view.Calendar;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Row;

/** The fertility calendar, opened from the home tools, records a day and shows it again. */
public class CalendarTest extends AppTest {

    @Test
    public void dayRecordedIsShownAgain() {
        signIn("13900001101");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View home = main.getWindow().getDecorView();
        // The home screen loads its tools asynchronously; tapping before 记症状 appears would find
        // nothing.
        waitFor(() -> Screens.find(home, "记症状") != null);
        // a quick record of today's symptoms from the home tools
        click(home, "记症状");
        // The symptom dialog is a child fragment of the home tab, so it is looked up in
        // MainFragment's child fragment manager.
        View symptoms = Screens.dialog(fragment(main).getChildFragmentManager(), "multipleChoiceDialog");
        check(symptoms, "头痛", "腹胀");
        toast("保存事件成功");

        click(home, "经期日历");
        CalendarActivity calendar = next(main, CalendarActivity.class);
        // a first visit asks for the cycle
        tap(Screens.dialog(calendar, "calendarInfoDialog").findViewById(R.id.commit));
        toast("保存成功");
        // the month's marks count from the period that starts today
        waitFor(() -> "menstrual_start".equals(com.ldf.calendar.Utils.loadMarkData().get(new DateTime().toString("yyyy-M-d"))));
        // The symptoms ticked from home belong to today, so the calendar shows them for the day it
        // opens on.
        waitFor(() -> "头痛,腹胀".equals(text(calendar, R.id.tv_status_words)));
        recordSexAndTemperature(calendar);
        tap(calendar.findViewById(R.id.ll_status_words));
        // check adds to what is already ticked, so today now holds five symptoms, with the two
        // from home first.
        check(Screens.dialog(calendar, "multipleChoiceDialog"), "腰酸", "乳房胀痛", "恶心");
        toast("保存事件成功");
        tap(calendar.findViewById(R.id.ll_leukorrhea));
        RecyclerView kinds = Screens.dialog(calendar, "titleAndContentSingleChoiceFragment").findViewById(R.id.rv_list);
        waitFor(() -> kinds.getChildCount() > 2);
        // The third row of the discharge kinds is picked; it is shown again below as 透明拉丝.
        kinds.getChildAt(2).findViewById(R.id.cl_root).performClick();
        toast("保存事件成功");

        // yesterday has nothing, tomorrow has no data yet
        day(calendar, new DateTime().minusDays(1));
        // Yesterday has no record, so the test waits for the sex line to clear instead of
        // asserting at once.
        waitFor(() -> text(calendar, R.id.tv_sex).isEmpty());
        day(calendar, new DateTime().plusDays(1));
        assertTrue(texts(calendar.getWindow().getDecorView()).contains("无数据"));

        tap(calendar.findViewById(R.id.ll_back));
        calendar.finish();
        // Finishing and handing the result back to main lets the calendar be opened again from
        // home as a new activity.
        returnResult(calendar, main);
        click(home, "经期日历");
        CalendarActivity again = next(main, CalendarActivity.class);
        waitFor(() -> "无措施".equals(text(again, R.id.tv_sex)));
        assertEquals("36.5°", text(again, R.id.tv_temperature));
        // the symptoms are cut to 15 characters
        assertEquals("头痛,腹胀,腰酸,乳房胀痛,恶...", text(again, R.id.tv_status_words));
        assertEquals("透明拉丝", text(again, R.id.tv_leukorrhea));
        Screens.close(app);
    }

    /** A past day edited twice keeps both edits, and today is left as it was. */
    @Test
    public void pastDayKeepsBothEdits() {
        signIn("13900001102");
        // Built directly instead of from home, the calendar still opens with the cycle dialog for
        // a new user.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        tap(Screens.dialog(calendar, "calendarInfoDialog").findViewById(R.id.commit));
        toast("保存成功");
        day(calendar, new DateTime().minusDays(1));
        quiet(); // the day's record
        recordSexAndTemperature(calendar);

        // Today must show neither value, which proves the records went only to the tapped past
        // day.
        day(calendar, new DateTime());
        quiet();
        assertTrue(text(calendar, R.id.tv_sex).isEmpty() && text(calendar, R.id.tv_temperature).isEmpty());
        day(calendar, new DateTime().minusDays(1));
        // Back on yesterday, both edits must be shown: the sex choice and the temperature.
        waitFor(() -> "无措施".equals(text(calendar, R.id.tv_sex)) && "36.5°".equals(text(calendar, R.id.tv_temperature)));
    }

    /** A whole cycle after the last period began, today is the first day of the next period. */
    @Test
    public void nextPeriodStartsAfterAWholeCycle() {
        String phone = "13900001103";
        signIn(phone);
        // Midnight 28 days ago, in epoch seconds; with a 28-day cycle the next period starts
        // today, so the expected tip is 月经期.
        long start = new DateTime().withTimeAtStartOfDay().minusDays(28).getMillis() / 1000;
        // The cycle is written into the user's _extend row on the test server before the calendar
        // is built, so the calendar finds it when it loads.
        BackendServer.find(server.table("users"), "phone", phone).put("_extend", Row.of("menstruation_cycle", "28",
                "menstruation_days", 5, "last_menstruation", start, "preparation", 0L, "tube_situation", ""));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The tip arrives after loading, so the test waits for any text before comparing it.
        waitFor(() -> !text(calendar, R.id.tv_tips).isEmpty());
        assertEquals("月经期", text(calendar, R.id.tv_tips));
    }

    /**
     * Returns the home tab among main's fragments and fails the test with an AssertionError if
     * there is none.
     */
    static MainFragment fragment(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Records "无措施" and 36.5° for the day shown. */
    static void recordSexAndTemperature(CalendarActivity calendar) {
        tap(calendar.findViewById(R.id.ll_sex));
        // Each choice is saved at once, and the test waits for its toast before the next tap.
        pick(1);
        toast("保存事件成功");
        tap(calendar.findViewById(R.id.ll_temperature));
        pick(2, 5);
        toast("保存事件成功");
    }

    /** Ticks the words (adding them to those ticked) and confirms. */
    static void check(View dialog, String... words) {
        for (String w : words) {
            ((CheckBox) Screens.find(dialog, w)).setChecked(true);
        }
        // A single commit after all the ticks saves them together.
        dialog.findViewById(R.id.tv_commit).performClick();
    }

    static String text(CalendarActivity calendar, int id) {
        return ((TextView) calendar.findViewById(id)).getText().toString();
    }

    /** Taps the day in the month page on show. */
    static void day(CalendarActivity calendar, DateTime date) {
        // Of the pager's pages, the one seeded in the current month and year is used; if several
        // match, the last one wins.
        ViewGroup pager = calendar.findViewById(R.id.monthPager);
        Calendar page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            Calendar c = (Calendar) pager.getChildAt(i);
            if (c.getSeedDate().getMonth() == new DateTime().getMonthOfYear() && c.getSeedDate().getYear() == new DateTime().getYear()) {
                page = c;
            }
        }
        DateTime first = new DateTime().withDayOfMonth(1).withTimeAtStartOfDay();
        // Joda counts Monday as 1, so the grid is taken to start on Monday: if the 1st is a
        // Wednesday (3) and the date is the 10th, cell is 2 + 9 = 11.
        int cell = (first.getDayOfWeek() - 1) + org.joda.time.Days.daysBetween(first, date.withTimeAtStartOfDay()).getDays();
        // Seven columns and six rows: cell 11 is column 4, row 1, touched at its centre, x = 4.5/7
        // of the width and y = 1.5/6 of the height.
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * page.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, which the page handles as
        // choosing that day.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }
}
