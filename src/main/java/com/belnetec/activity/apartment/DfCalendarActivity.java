/*
 * Lets the user pick a check-in date and a check-out date on a calendar and returns both to the
 * caller. initVariables parses and validates any incoming dates, and initViews sets up the
 * calendar. When an apartment id is given, loadData fetches the booked ranges into placedList.
 * Each tapped day goes through onDay, which either starts a new range or closes the current one,
 * and refuses a check-out that overlaps a booked range. The label is redrawn after every tap, and
 * commit returns a result only when both dates are set.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.apartment.ApartmentSE;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * 公寓入住/离店日期选择：先点入住日再点离店日；传了公寓 id 时已被预约的日期不能选进区间。
 * 结果（请求码 9）：data 为 "入住,离店"（yyyy-MM-dd），dataShow 为 "入住,离店"（MM-dd）
 */
public class DfCalendarActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Null or empty skips the booked-range request, so any range can then be chosen.
     */
    private String id;
    /**
     * start and end are either both null, start alone (waiting for a check-out day), or a complete
     * range with end after start.
     */
    private LocalDate start;
    private LocalDate end;
    /**
     * Filled at most once, by loadData. Until the response arrives, isPlaced sees no bookings.
     */
    private final List<ApartmentSE> placedList = new ArrayList<>();

    public static void startAction(Activity activity, String startDate, String endDate, String id) {
        Intent intent = new Intent(activity, DfCalendarActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("id", id);
        // The caller must match request code 9 in its onActivityResult.
        activity.startActivityForResult(intent, 9);
    }

    public static void startAction(Activity activity, String startDate, String endDate) {
        startAction(activity, startDate, endDate, null);
    }

    @Override
    protected void initVariables() {
        id = getIntent().getStringExtra("id");
        try {
            // A date string that fails to parse lands in the catch and clears both dates.
            start = LocalDate.parse(getIntent().getStringExtra("startDate"));
            end = LocalDate.parse(getIntent().getStringExtra("endDate"));
        } catch (Exception e) {
            start = null;
            end = null;
        }
        // Drops stale or inverted input. For example, a start two days ago, or an end equal to the
        // start, resets both dates, so the screen opens with nothing picked.
        if (start != null && (start.isBefore(LocalDate.now()) || end == null || !end.isAfter(start))) {
            start = null;
            end = null;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_df_calendar);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // Days before today cannot be tapped, which matches the past-date check in initVariables.
        calendarView.setMinDate(LocalDate.now().toDate().getTime());
        if (start != null) {
            calendarView.setDate(start.toDate().getTime());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based and LocalDate months are 1-based, hence month +
                // 1.
                onDay(new LocalDate(year, month + 1, dayOfMonth));
            }
        });
        showDate();
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Asks for bookings from today onward for this apartment. This dereferences
        // getUser().getUserInfo(), so it needs a logged-in user.
        ApiClient.service.placed_days(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                id, LocalDate.now().toString("yyyy-MM-dd")).enqueue(new DefaultCallback<Result<List<ApartmentSE>>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<ApartmentSE>> result) {
                if (result.getData() != null) {
                    placedList.addAll(result.getData());
                }
                return super.onResultOk(code, headers, result);
            }
        });
    }

    private void onDay(LocalDate day) {
        // A tap starts a new range when nothing is picked, when a full range already exists, or
        // when the day is not after start. Example: with start on the 10th and no end, tapping the
        // 8th moves start to the 8th and end stays null.
        if (start == null || end != null || !day.isAfter(start)) {
            start = day;
            end = null;
        } else if (isPlaced(start, day)) {
            ToastUtils.with(this).show("已被预约，请重选时间");
        } else {
            end = day;
        }
        showDate();
    }

    /**
     * 区间 [from, to) 内是否有已被预约的晚上
     */
    private boolean isPlaced(LocalDate from, LocalDate to) {
        for (ApartmentSE se : placedList) {
            // Booked dates arrive in seconds and are multiplied by 1000L, which does the
            // arithmetic in long milliseconds. They are then read as dates in the device's default
            // time zone.
            LocalDate placedStart = new LocalDate(se.getStart_date() * 1000L);
            LocalDate placedEnd = new LocalDate(se.getEnd_date() * 1000L);
            // Half-open overlap test, so ranges that only touch on a changeover day do not clash.
            // Example: booked 5th–7th. Picking 7th–9th passes, because the 7th is not before the
            // 7th. Picking 6th–8th is refused.
            if (from.isBefore(placedEnd) && placedStart.isBefore(to)) {
                return true;
            }
        }
        return false;
    }

    private void showDate() {
        if (start == null) {
            tv_date.setText("请选择入住日期");
        } else if (end == null) {
            tv_date.setText("入住 " + start.toString("MM-dd") + "，请选择离店日期");
        } else {
            // Nights are whole days between the two dates. For example, the 3rd to the 5th shows 2
            // nights.
            tv_date.setText("入住 " + start.toString("MM-dd") + "  离店 " + end.toString("MM-dd")
                    + "  共" + Days.daysBetween(start, end).getDays() + "晚");
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (start == null || end == null) {
            ToastUtils.with(this).show("请选择入住和离店日期");
            return;
        }
        Intent data = new Intent();
        // Full dates are for requests and short dates are for display. Both are joined as start,
        // comma, end.
        data.putExtra("data", start.toString("yyyy-MM-dd") + "," + end.toString("yyyy-MM-dd"));
        data.putExtra("dataShow", start.toString("MM-dd") + "," + end.toString("MM-dd"));
        setResult(RESULT_OK, data);
        finish();
    }
}
