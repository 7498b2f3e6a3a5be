/*
 * Screen for adding a new expense entry or editing and deleting an existing one, chosen by whether
 * an "id" extra is present. Extras fill the id, time, name and price fields, and a non-empty id
 * shows the delete button and pre-fills the labels. The name comes back from an EditTextDialog
 * through commit(int, String). The date comes from a picker limited to the past three years.
 * Submit and delete both show a blocking progress dialog and send a request. On success they post
 * Event_AddSGBalanceSucceed and close the screen. The progress dialog is dismissed in onFinish.
 */
package com.belnetec.activity.main;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_AddSGBalanceSucceed;
import com.belnetec.entity.hospital.Balance;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.widget.MoneyEditText;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Implementing IEditTextDialog lets the name dialog return its text through commit(int, String).
 */
public class SGBalanceUpdateActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et)
    MoneyEditText et;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.del)
    Button del;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time_tips)
    TextView tv_time_tips;
    @BindView(R.id.tv_name_tips)
    TextView tv_name_tips;

    private ProgressDialog progressDialog;
    /**
     * An empty or missing id means add mode. Otherwise it identifies the record that edit_sg_price
     * and delete_sg_price act on.
     */
    private String id;
    /**
     * The date picker also updates this field, but commit() reads the on-screen label rather than
     * this field.
     */
    private String time;
    private Balance balance;
    private String price;
    private String name;

    @Override
    protected void initVariables() {
        // With no extras the four fields stay null, which TextUtils.isEmpty treats as empty, so
        // the screen opens in add mode.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            time = getIntent().getExtras().getString("time");
            name = getIntent().getExtras().getString("name");
            price = getIntent().getExtras().getString("price");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_sg_balance);

        // Binding must come after setContentView, because the ids are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // It cannot be cancelled, so it stays up until a request callback's onFinish dismisses it.
        progressDialog.setCancelable(false);


        // Limits the amount field to 12 characters.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        // A non-empty id selects edit mode: delete is visible, the title and button read as
        // editing, and the supplied values are shown.
        if (!TextUtils.isEmpty(id)) {
            del.setVisibility(View.VISIBLE);
            tv_title.setText("编辑消费");
            if (!TextUtils.isEmpty(time)) {
                tv_time_tips.setText(time);
            }
            if (!TextUtils.isEmpty(name)) {
                tv_name_tips.setText(name);
            }
            if (!TextUtils.isEmpty(price)) {
                et.setText(price);
            }

            commit.setText("修改");
        } else {
            tv_title.setText("添加消费");
            commit.setText("添加");
            del.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        // The request id R.id.tv_name_tips is passed back as the first argument of commit(int,
        // String), which uses it to route the entered text to the name label.
        EditTextDialog editTextDialog = EditTextDialog.newInstance
                (R.id.tv_name_tips, "项目名称", EditTextDialog.TYPE_MSG_EDIT, "", false);
        editTextDialog.show(getSupportFragmentManager(), "editText");
    }

    @OnClick(R.id.ll_time)
    public void ll_time() {
        final DatePicker picker = new DatePicker(this);
        DateTime dateTime = new DateTime();
        // The allowed range runs from today back to the same day three years earlier.
        picker.setRangeEnd(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
        DateTime t = dateTime.minusYears(3);
        picker.setRangeStart(t.getYear(), t.getMonthOfYear(), t.getDayOfMonth());
        // Adding 3 back to the start year gives the current year, so today is preselected. If
        // today is February 29, Joda's minusYears lands on February 28, so that date is
        // preselected instead.
        picker.setSelectedItem(t.getYear() + 3, t.getMonthOfYear(), t.getDayOfMonth());
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is joined from the picker's year, month and day strings with hyphens,
                // and the label shows the same text.
                time = year + "-" + month + "-" + day;
                tv_time_tips.setText(time);
            }
        });
        picker.show();
    }

    /**
     * Nothing is fetched here. The screen's starting values come only from the intent extras.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void commit(int i, String s) {
        // Only the name dialog's request id is handled, and any other id is ignored.
        switch (i) {
            case R.id.tv_name_tips:
                name = s;
                tv_name_tips.setText(name);
                break;
        }
    }

    @OnClick(R.id.commit)
    public void commit() {
        // Reading the label means both a pre-filled edit value and a freshly picked date pass this
        // check. The local variable shadows the time field.
        final String time = tv_time_tips.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.with(this).show("请输入您的项目时间");
            return;
        }

        final String scene = tv_name_tips.getText().toString().trim();
        if (TextUtils.isEmpty(scene)) {
            ToastUtils.with(this).show("请输入您的项目名称");
            return;
        }

        // The amount comes from MoneyEditText's getMoneyText, and an empty result stops the
        // submit.
        final String price = et.getMoneyText();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.with(this).show("请输入您的项目费用");
            return;
        }

        // The dialog is shown before the request is queued and dismissed in onFinish, which blocks
        // input until the call ends.
        progressDialog.show();
        // In add mode id is null or empty and is passed through unchanged alongside the user's
        // token and phone number.
        ApiClient.service.edit_sg_price(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                id,
                time,
                scene,
                price

        ).enqueue(new DefaultCallback<Result<Object>>(this) {

            @Override
            public boolean onResultOk(int resultCode, Headers headers, Result<Object> result) {

                ToastUtils.with(SGBalanceUpdateActivity.this).show("添加成功");
                // Posting the event lets subscribers refresh their data before this screen closes.
                EventBus.getDefault().post(new Event_AddSGBalanceSucceed());
                finish();

                // Returning the superclass result leaves the rest of the handling to
                // DefaultCallback.
                return super.onResultOk(resultCode, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.del)
    public void del() {
        // The delete button is visible only in edit mode, so id has been set from the extras when
        // this runs.
        progressDialog.show();
        ApiClient.service.delete_sg_price(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                id

        ).enqueue(new DefaultCallback<Result<Object>>(this) {

            @Override
            public boolean onResultOk(int resultCode, Headers headers, Result<Object> result) {

                ToastUtils.with(SGBalanceUpdateActivity.this).show("删除成功");
                // The delete reuses the same success event as add and edit, so one subscriber
                // refreshes for all three outcomes.
                EventBus.getDefault().post(new Event_AddSGBalanceSucceed());
                finish();

                return super.onResultOk(resultCode, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
