/*
 * Collects a patient's name, gender, ID card number and phone for an appointment slot passed in by
 * the previous screen and submits the booking to the server. On success it opens a result screen
 * and closes itself. initVariables reads the slot details and rid from the intent extras, and
 * initViews displays them and wires up the commit button. Gender is picked in a dialog that writes
 * into tv_no_tips, and commit reads that label back to build the gender code.
 */
package com.belnetec.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.HospitalMakePoint;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.joda.time.DateTime;

public class DoctorSubscribeAddActivity extends AppBaseActivity {
    private String hospital_name;
    private String hospital_class;
    private String hospital_doctor_name;
    private String hospital_doctor_time;
    private ProgressDialog progressDialog;
    /**
     * Choice highlighted in the gender dialog; it starts at "男" to match the pre-checked first
     * item and reaches the screen only on confirm.
     */
    private String gander_msg = "男";
    /**
     * Slot id sent with the booking; it stays null if the intent carries no extras.
     */
    private String rid;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            hospital_name = getIntent().getExtras().getString("hospital_name");
            hospital_class = getIntent().getExtras().getString("hospital_class");
            hospital_doctor_name = getIntent().getExtras().getString("hospital_doctor_name");
            hospital_doctor_time = getIntent().getExtras().getString("hospital_doctor_time");
            rid = getIntent().getExtras().getString("rid");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_subscribe_add);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.color_blue3), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        tv_hospital_name.setText(hospital_name);
        tv_hospital_class.setText(hospital_class);
        tv_hospital_doctor_name.setText(hospital_doctor_name);
        tv_hospital_doctor_time.setText(hospital_doctor_time);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String name = et_name_tips.getText().toString();
        // Gender code: "-1" while the label still shows the placeholder "请选择", "1" for "男", and
        // "0" for any other text.
        String gender = "-1";
        if ("请选择".equals(tv_no_tips.getText().toString()))
            gender = "-1";
        else
            gender = "男".equals(tv_no_tips.getText().toString())?"1":"0";
        String id_card = et_bank_name_tips.getText().toString();
        String phone = et_contact_way_tips.getText().toString();
        // Checks run in field order and only the first empty field is reported; only emptiness is
        // checked, not format.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.with(this).show("请填写姓名");
        } else if ("-1".equals(gender)) {
            ToastUtils.with(this).show("请填写性别");
        } else if (TextUtils.isEmpty(id_card)) {
            ToastUtils.with(this).show("请填写身份证号");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.with(this).show("请填写手机号");
        } else {
            progressDialog.show();
            // Sends rid, then the four form values, then an empty final argument; the account
            // comes from UserShared.
            ApiClient.service.hospital_make_point(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), rid, name, gender, id_card, phone, "").enqueue(new DefaultCallback<Result<HospitalMakePoint>>(this) {
                @Override
                public boolean onResultOk(int errno, Headers headers, Result<HospitalMakePoint> result) {
                    HospitalMakePoint hospitalMakePoint = result.getData();
                    // With null data nothing navigates and the form stays open, though onFinish
                    // still closes the dialog.
                    if (hospitalMakePoint != null) {
                        // order_time is in seconds, so it is multiplied by 1000 for a millisecond
                        // DateTime before formatting; time2 adds a label by time_type: 1 gives
                        // "上午", 2 "下午", anything else "晚上".
                        DoctorSubscribeAddActivity.this.navigateTo("com.belnetec.activity.hospital.DoctorSubscribeResultActivity", new Intent()
                                .putExtra("time", new DateTime(hospitalMakePoint.getOrder_time() * 1000l).toString("yyyy-MM-dd HH:mm:ss"))
                                .putExtra("hospital_name", hospitalMakePoint.getHospital_name())
                                .putExtra("class_name", hospitalMakePoint.getOffice_name())
                                .putExtra("doctor_name", hospitalMakePoint.getDoctor_name())
                                .putExtra("time2", hospitalMakePoint.getTime() + " " + (hospitalMakePoint.getTime_type() == 1 ? "上午" : hospitalMakePoint.getTime_type() == 2 ? "下午" : "晚上"))
                        );
                        // Closing the form after launching the result means going back from the
                        // result does not return here.
                        DoctorSubscribeAddActivity.this.finish();
                    }

                    return super.onResultOk(errno, headers, result);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissed in onFinish so the dialog also closes when the request fails.
                    progressDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.ll_no)
    public void onGender() {
        // The order fixes the index mapping: which 0 is "男" and 1 is "女".
        final String[] items = {"男", "女"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择性别");
        // Index 0 is pre-checked; tapping an item only updates gander_msg.
        listDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                gander_msg = items[which];
            }
        });
        listDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Confirm copies the last picked value into tv_no_tips, which commit reads.
        listDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_no_tips.setText(gander_msg);
                dialog.dismiss();
            }
        });
        listDialog.create().show();
    }


    @Override
    public void onBackPressed() {
        // The toolbar's navigation click also ends here through onBackPressed.
        BackFinishUtils.backFinish(this);
    }

    /**
     * These fields are filled during ButterKnife.bind in initViews and must not be used before it.
     */
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_hospital_class)
    TextView tv_hospital_class;
    @BindView(R.id.tv_hospital_doctor_name)
    TextView tv_hospital_doctor_name;
    @BindView(R.id.tv_hospital_doctor_time)
    TextView tv_hospital_doctor_time;
    @BindView(R.id.et_name_tips)
    EditText et_name_tips;
    @BindView(R.id.tv_no_tips)
    TextView tv_no_tips;
    @BindView(R.id.et_bank_name_tips)
    EditText et_bank_name_tips;
    @BindView(R.id.et_contact_way_tips)
    EditText et_contact_way_tips;
    @BindView(R.id.commit)
    Button commit;

    /**
     * Nothing to fetch; the screen is driven entirely by the intent extras.
     */
    @Override
    protected void loadData() {

    }
}
