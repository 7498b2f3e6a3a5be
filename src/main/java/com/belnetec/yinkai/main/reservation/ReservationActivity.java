package com.belnetec.yinkai.main.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.RegexUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.fragment.AreaFragment;
import com.belnetec.fragment.adapter.AreaAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.joda.time.DateTime;

/**
 * 试管服务机构预约报名：填写姓名、电话、预约日期和所在省市后提交
 */
public class ReservationActivity extends AppBaseActivity implements AreaAdapter.IAreaItemListener {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_area)
    TextView tv_area;

    private String serviceId;
    private String caseId;
    private String reserveTime = "";
    private String province = "";
    private String city = "";
    private boolean isCity;
    private ProgressDialog progressDialog;

    public static void startAction(Context context, String supplierId) {
        startAction(context, supplierId, "");
    }

    /**
     * @param id  服务机构 id
     * @param id2 案例 id
     */
    public static void startAction(Context context, String id, String id2) {
        Intent intent = new Intent(context, ReservationActivity.class);
        intent.putExtra("service_id", id);
        intent.putExtra("case_id", id2);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        serviceId = getIntent().getStringExtra("service_id");
        caseId = getIntent().getStringExtra("case_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reservation);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        if (UserShared.with(this).isLogin()) {
            et_tel.setText(UserShared.with(this).getUser().getUserInfo().getPhone());
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_time)
    public void onTime() {
        DatePicker picker = new DatePicker(this);
        DateTime now = new DateTime();
        picker.setRangeStart(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
        picker.setSelectedItem(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                reserveTime = year + "-" + month + "-" + day;
                tv_time.setText(reserveTime);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tv_area)
    public void onArea() {
        isCity = false;
        AreaFragment.newInstance("0").show(getSupportFragmentManager(), "area");
    }

    @Override
    public void onAreaItem(String area_id, String area) {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("area");
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isCity) {
            city = area;
        } else {
            province = area;
            city = "";
            isCity = true;
            AreaFragment.newInstance(area_id).show(getSupportFragmentManager(), "area");
        }
        tv_area.setText((province + " " + city).trim());
    }

    @OnClick(R.id.commit)
    public void commit() {
        String name = et_name.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.with(this).show("请填写真实姓名");
            return;
        }
        if (!RegexUtils.isMobileSimple(tel)) {
            ToastUtils.with(this).show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(reserveTime)) {
            ToastUtils.with(this).show("请选择预约时间");
            return;
        }
        progressDialog.show();
        ApiClient.service.make_reservation(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                serviceId, name, tel, reserveTime, province, city, caseId).enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                ToastUtils.with(ReservationActivity.this).show(TextUtils.isEmpty(result.getMsg()) ? "提交成功" : result.getMsg());
                finish();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }
}
