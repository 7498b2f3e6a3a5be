/*
 * Lets the user add or edit a personal record with a name, a gender and a birth date, and submits
 * it to the server. initVariables reads an optional MyRecordInfo extra; when it is present,
 * initViews fills the form from it and relabels the screen for updating. The name comes back from
 * EditTextDialog through commit(int, String) and the date from a DatePicker. commit_1 sends both,
 * with the gender, to set_self_info and returns the server's record to the caller as the activity
 * result. Back navigation either closes directly or asks first, depending on the type extra.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.MyRecordInfo;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.joda.time.DateTime;

public class AddRecordInfoActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name_msg)
    TextView tv_name_msg;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_birthday_msg)
    TextView tv_birthday_msg;

    private ProgressDialog progressDialog;
    private String name;
    /**
     * Despite its name, this holds a date string of year, month and day joined by dashes. commit_1
     * refuses to submit while it is empty.
     */
    private String age;
    /**
     * Read from the type extra, 0 when absent; only the value 1 skips the confirmation dialog on
     * back.
     */
    private int type;

    //如果此项为空则说明是添加，否则是更新
    private MyRecordInfo myRecordInfo;

    @Override
    protected void initVariables() {
        myRecordInfo = getIntent().getParcelableExtra("MyRecordInfo_Item");
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_record_info);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("");
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        if (myRecordInfo != null) {
            tv_name_msg.setText(myRecordInfo.getUser_name());
            name = myRecordInfo.getUser_name();
            // A gender of "0" checks rb_2, and any other value, including null, checks rb_1. This
            // matches the "1"/"0" mapping commit_1 sends back.
            if ("0".equals(myRecordInfo.getGender())) {
                rb_2.setChecked(true);
            } else {
                rb_1.setChecked(true);
            }
            try {
                DateTime dateTime = new DateTime();
                // The record stores an age in years, so a birth date is estimated by subtracting
                // it from today: an age of 30 gives today's month and day 30 years earlier. A
                // non-numeric age throws, which leaves the date label and age empty, so the user
                // must pick a date before submitting.
                dateTime = dateTime.minusYears(Integer.valueOf(myRecordInfo.getAge()));
                tv_birthday_msg.setText(dateTime.toString("yyyy-MM-dd"));
                // The same estimated date is kept as the birthday value to submit.
                age = dateTime.toString("yyyy-MM-dd");
            } catch (Exception e) {
                //ignore
            }

            commit.setText(getResources().getString(R.string.add_record_info_update_commit));
            tv_title.setText(getResources().getString(R.string.add_record_info_update));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The dialog is tagged with this row's id, and the entered text comes back through commit(int,
     * String), which checks for that same id.
     */
    @OnClick(R.id.fl_add_record_name)
    public void fl_add_record_name() {
        // 打开编辑dialog
        EditTextDialog.newInstance(
                R.id.fl_add_record_name,
                getResources().getString(R.string.add_record_info_name_tips),
                EditTextDialog.TYPE_MSG_EDIT, myRecordInfo == null ? "" : myRecordInfo.getUser_name())
                .show(getSupportFragmentManager(), "editText");
    }


    @OnClick(R.id.fl_birthday)
    public void fl_birthday() {
        DatePicker picker = new DatePicker(this);
        picker.setRangeStart(1900, 1, 1);
        // When editing, the picker opens on the current date string split at the dashes, so
        // "1994-03-07" becomes 1994, 3, 7. A malformed string leaves the picker's own default.
        // When adding, it opens on 2000-01-01.
        if(myRecordInfo != null){
            try{
                if(!TextUtils.isEmpty(age)){
                    String[] tmp = age.split("-");
                    if(tmp != null && tmp.length == 3){
                        picker.setSelectedItem(Integer.valueOf(tmp[0]),Integer.valueOf(tmp[1]),Integer.valueOf(tmp[2]));
                    }
                }
            }catch (Exception e){
                //ignore
            }

        }else{
            picker.setSelectedItem(2000, 1, 1);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The label and the value to submit are set together so they stay in step.
                tv_birthday_msg.setText(year + "-" + month + "-" + day);
                age = year + "-" + month + "-" + day;
            }
        });
        picker.show();
    }

    @Override
    public void commit(int id, String result) {
        // Only results from the name dialog are handled; other ids are ignored.
        if (id == R.id.fl_add_record_name) {
            tv_name_msg.setText(result);
            name = result;
        }
    }

    @OnClick(R.id.commit)
    public void commit_1() {
        // Name and date are both required. Each missing one shows a toast and returns before any
        // request is made.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.with(this).show("请输入称呼");
            return;
        }
        if (TextUtils.isEmpty(age)) {
            ToastUtils.with(this).show("请输入出生日期");
            return;
        }
        progressDialog.show();
        // Gender is sent as "1" when rb_1 is checked and "0" otherwise. The doc id is empty when
        // adding and is the existing record's id when updating. The name is read from the label,
        // which initViews and commit(int, String) keep equal to the name field.
        ApiClient.service
                .set_self_info(
                        UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone(),
                        rb_1.isChecked() ? "1" : "0",
                        age,
                        myRecordInfo == null ? "" : myRecordInfo.getDoc_id(),
                        tv_name_msg.getText().toString()).enqueue(new DefaultCallback<Result<MyRecordInfo>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<MyRecordInfo> result) {
                // The saved record goes back under the same extra key this screen reads on entry.
                // A response without data keeps the screen open and shows an error toast.
                if (result.getData() != null) {
                    Intent it = new Intent();
                    it.putExtra("MyRecordInfo_Item", result.getData());
                    setResult(Activity.RESULT_OK, it);
                    finish();
                } else {
                    ToastUtils.with(AddRecordInfoActivity.this).show("服务器异常");
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Type 1 closes straight away; any other type asks first.
        if(type == 1){
            ActivityCompat.finishAfterTransition(this);
        }else{
            //此步骤询问是否跳转
            AlertDialogUtils.createBuilder(this)
                    .setTitle("提示")
                    .setMessage("请确认操作")
                    .setNegativeButton("返回上一步", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            // Going back to QuickAskActivity forwards this screen's own launching
                            // intent, so its extras reach that screen; this screen then finishes.
                            navigateTo("com.belnetec.activity.hospital.QuickAskActivity",
                                    getIntent());
                            ActivityCompat.finishAfterTransition(AddRecordInfoActivity.this);
                        }
                    }).setPositiveButton("直接退出", new OnAppDialogClickListener() {
                @Override
                protected void onAppClick(DialogInterface dialog, int which) {
                    ActivityCompat.finishAfterTransition(AddRecordInfoActivity.this);
                }
            }).show();
        }
    }
}
