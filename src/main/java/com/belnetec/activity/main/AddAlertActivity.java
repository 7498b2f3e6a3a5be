/*
 * Collects a reminder's title, remark and date-time and returns them to the calling activity.
 * Title and remark come back from EditTextDialog through commit, which uses the TextView id passed
 * to the dialog to pick the field. The time is chosen in two steps: onDateSet opens the time
 * picker, and onTimeSet completes the shared dateTime field. onCommit validates all three values,
 * puts them in a result Intent with RESULT_OK and finishes.
 */
package com.belnetec.activity.main;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.fragment.DatePickerFragment;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.fragment.TimePickerFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.pelritix.androidlib.utils.ToastUtils;

import org.joda.time.DateTime;

public class AddAlertActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_add_alert_title_msg)
    TextView tv_add_alert_title_msg;
    @BindView(R.id.tv_add_alert_remark_msg)
    TextView tv_add_alert_remark_msg;
    @BindView(R.id.tv_add_alert_time_msg)
    TextView tv_add_alert_time_msg;

    /**
     * alert_title gets a default text in initVariables, but remark and alert_time stay null until
     * the user sets them.
     */
    private String alert_title;
    private String remark;
    private String alert_time;

    /**
     * Starts at the current moment. onDateSet replaces its date part and onTimeSet replaces its
     * time part.
     */
    private DateTime dateTime = new DateTime();

    @Override
    protected void initVariables() {
        // With this default, the title check in checkParm passes even if the user never edits the
        // title.
        alert_title = getResources().getString(R.string.add_alert_name_default);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_alert);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.fl_add_alert_title)
    public void ontitle() {
        // The TextView id given here comes back as editTextId in commit, which uses it to decide
        // which field to update.
        EditTextDialog.newInstance(R.id.tv_add_alert_title_msg, getResources().getString(R.string.add_alert_name),
                EditTextDialog.TYPE_MSG_EDIT)
                .show(getSupportFragmentManager(), "editText");
    }

    @OnClick(R.id.fl_add_alert_remark)
    public void onRemark() {
        // Unlike the title dialog, this one also receives the current remark, which is null until
        // the first commit.
        EditTextDialog.newInstance(R.id.tv_add_alert_remark_msg, getResources().getString(R.string.add_alert_remark),
                EditTextDialog.TYPE_LARGE_MSG_EDIT, remark)
                .show(getSupportFragmentManager(), "editText");
    }

    @OnClick(R.id.fl_add_alert_time)
    public void onTime() {
        //实例化
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11 and Joda-Time months from 1 to 12, hence the
        // pre-increment; for example, January arrives as 0 and is stored as 1.
        dateTime = dateTime.withDate(year, ++month, dayOfMonth);
        // The time picker opens only after a date is chosen, so alert_time is set only when both
        // steps are done.
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.show(getSupportFragmentManager(), "timePicker");
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int min) {
        // Seconds and milliseconds are zeroed, so only hour and minute carry over; hour 9, min 5
        // formats as "09:05" in the pattern below.
        dateTime = dateTime.withTime(hour, min, 0 ,0);
        alert_time = dateTime.toString("yyyy-MM-dd HH:mm");
        tv_add_alert_time_msg.setText(alert_time);
    }

    @Override
    public void commit(int editTextId, String text) {
        // Ids other than the two TextViews are ignored.
        switch (editTextId) {
            case R.id.tv_add_alert_title_msg:
                alert_title = text;
                tv_add_alert_title_msg.setText(alert_title);
                break;
            case R.id.tv_add_alert_remark_msg:
                remark =  text;
                tv_add_alert_remark_msg.setText(remark);
                break;
            default: break;
        }
    }

    @OnClick(R.id.commit)
    public void onCommit() {
        // If any check fails, nothing is returned and the screen stays open.
        if (checkParm()) {
            Intent intent = new Intent();
            intent.putExtra("alert_time", alert_time);
            intent.putExtra("alert_title", alert_title);
            intent.putExtra("alert_remark", remark);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Checks time, then title, then remark, and stops at the first empty one with a toast asking
     * for it. TextUtils.isEmpty counts null and "" as empty, so whitespace-only text passes.
     */
    private boolean checkParm() {
            if (TextUtils.isEmpty(alert_time)) {
                ToastUtils.with(this).show("请添加提醒时间");
                return false;
            }
            if (TextUtils.isEmpty(alert_title)) {
                ToastUtils.with(this).show("请添加提醒名称");
                return false;
            }
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.with(this).show("请添加提醒备注");
                return false;
            }
        return true;
    }

}
