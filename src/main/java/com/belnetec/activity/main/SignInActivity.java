/*
 * Shows the daily sign-in state and lets the user sign in, with CoinFragment placed below.
 * loadData() sends two independent requests: one asks whether today is already signed, the other
 * asks for the streak. Each updates its own view when it returns, in whichever order they arrive.
 * A successful sign-in disables the button, refreshes the streak from the response and posts
 * Event_LoadUserInfo.
 */
package com.belnetec.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.DailyMark;
import com.belnetec.entity.MarkDay;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoadUserInfo;
import com.belnetec.fragment.CoinFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日签到：显示连续签到天数和今天是否已签到，签到领好孕币；下方是今日任务（CoinFragment）
 */
public class SignInActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing CoinFragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_coin, CoinFragment.newInstance()).commit();
        }
    }

    @Override
    protected void loadData() {
        // Token and phone are read once and shared by both requests, which take them in
        // token-then-phone order.
        String token = UserShared.with(this).getToken();
        String phone = UserShared.with(this).getUser().getUserInfo().getPhone();
        ApiClient.service.is_marked(token, phone).enqueue(new DefaultCallback<Result<Integer>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Integer> result) {
                // Only a data value of exactly 1 counts as signed; null or any other value leaves
                // the button enabled.
                setMarked(result.getData() != null && result.getData() == 1);
                return super.onResultOk(code, headers, result);
            }
        });
        ApiClient.service.get_mark_days(token, phone).enqueue(new DefaultCallback<Result<MarkDay>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<MarkDay> result) {
                if (result.getData() != null) {
                    setDays(result.getData().getDays());
                }
                return super.onResultOk(code, headers, result);
            }
        });
    }

    private void setMarked(boolean marked) {
        // Disabling the button once signed blocks further sign-in taps on this screen until it
        // loads a state that says otherwise.
        tv_sign.setEnabled(!marked);
        tv_sign.setText(marked ? "今日已签到" : "签到");
    }

    private void setDays(int days) {
        // The streak is shown exactly as received; for example, 3 gives 已连续签到3天.
        tv_sign_days.setText("已连续签到" + days + "天");
    }

    @OnClick(R.id.tv_sign)
    public void sign() {
        progressDialog.show();
        ApiClient.service.daily_mark(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<DailyMark>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<DailyMark> result) {
                        // The button is marked as signed even when the response carries no data;
                        // in that case only the streak update and the coin toast are skipped.
                        setMarked(true);
                        if (result.getData() != null) {
                            setDays(result.getData().getDays());
                            ToastUtils.with(SignInActivity.this).show("签到成功，获得" + result.getData().getCoin() + "好孕币");
                        }
                        // 刷新“我的”页面的好孕币
                        EventBus.getDefault().post(new Event_LoadUserInfo());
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
