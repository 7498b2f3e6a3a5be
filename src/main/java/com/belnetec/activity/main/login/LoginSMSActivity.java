/*
 * Collects an SMS verification code for a phone number and returns the phone and the entered code
 * to the caller. The phone arrives in the intent. loadData sends a code right away, and the resend
 * button sends again. Each send starts a 60-second countdown that keeps the button disabled until
 * it completes. When the code input reports completion, type 1 first checks the code with the
 * server through set_password, while other types return it directly. On success both paths set
 * RESULT_OK with "code" and "phone" extras and finish.
 */
package com.belnetec.activity.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.AppStringUtil;
import com.belnetec.widget.VerificationCodeInput;
import com.pelritix.androidlib.widget.com.flycoroundview.RoundTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSMSActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_send)
    RoundTextView rtv_send;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;

    /**
     * Shown masked in tv_phone and sent with every request; the activity finishes if it is empty.
     */
    private String phone;
    private ProgressDialog progressDialog;
    /**
     * Selects the completion path; it is 0 when the intent has no "type" extra, as with the
     * three-argument startActivity.
     */
    private int type;

    public static void startActivity(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, LoginSMSActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, String phone, int type, int requestCode) {
        Intent intent = new Intent(activity, LoginSMSActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVariables() {

        // phone stays null when the intent carries no extras, and the empty check below then
        // finishes the activity.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getStringExtra("phone");
            type = getIntent().getIntExtra("type", 0);
        }

        if (StringUtils.isEmpty(phone)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_sms);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tv_phone.setText(AppStringUtil.getStar(phone));
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {

                if (type == 1) {
                    progressDialog.show();

                    // Sends an empty string in the password slot, the entered code and 1 as the
                    // last argument; only code 1 in a successful response counts as verified.
                    ApiClient.service.set_password(phone, UserShared.with(LoginSMSActivity.this).getToken(), "", content, 1).enqueue(new Callback<Result<Object>>() {
                        @Override
                        public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                            if (response.isSuccessful() && response.body().getCode() == 1) {
                                progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("code", content);
                                intent.putExtra("phone", phone);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                // Any response that is not a success shows a toast and keeps the
                                // screen open so the user can enter the code again; a network
                                // failure only dismisses the dialog.
                                ToastUtils.showLong("验证码错误");
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<Object>> call, Throwable t) {
                            progressDialog.dismiss();
                        }
                    });

                } else {
                    // Types other than 1 return the entered code without a server check.
                    Intent intent = new Intent();
                    intent.putExtra("code", content);
                    intent.putExtra("phone", phone);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Focuses the code input 800 ms later, on the main thread, instead of during setup.
        verificationCodeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                verificationCodeInput.focus();
            }
        }, 800);
    }

    @Override
    protected void loadData() {

        send();

    }

    @OnClick(R.id.rtv_send)
    public void rtv_send() {

        send();

    }

    private void send() {

        // The countdown starts from onFinish, after DefaultCallback's own onFinish has run.
        ApiClient.service.send_code(phone, UserShared.with(LoginSMSActivity.this).getToken()).enqueue(new DefaultCallback<Result<Object>>(LoginSMSActivity.this) {
            @Override
            public void onFinish() {
                super.onFinish();

                startCountdown();

            }
        });

    }

    /**
     * Emits ticks 0 to 60 one second apart, starting at once. take(61) and the map turn them into
     * 60 down to 0: tick 0 gives 60 and tick 60 gives 0, and then the stream completes. Values are
     * delivered on the main thread because they update the button.
     */
    private void start(Observer<Long> observer) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Puts the button into its disabled state when the subscription starts, before
                    // the first tick arrives.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 倒计时开始时执行
                        sendIng(-1L);
                    }
                })
                .subscribe(observer);
    }

    private void sendIng(Long count) {

        // -1 is the start marker. Countdown values run from 60 to 0 and are never negative, so the
        // marker cannot collide with a tick; any other value updates the label with the seconds
        // left.
        if (count == -1L) {
            rtv_send.setEnabled(false);
            rtv_send.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
        } else {
            rtv_send.setText("剩余" + count + "秒");
        }
    }

    /**
     * Once the countdown completes, re-enables the button, restores its color and shows the resend
     * text.
     */
    private void sendEnd() {
        rtv_send.setEnabled(true);
        rtv_send.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        rtv_send.setText(getResources().getString(R.string.common_resend_sms_code_replay));
    }

    /**
     * Each call subscribes a new countdown; the observer forwards ticks to sendIng and completion
     * to sendEnd.
     */
    private void startCountdown() {
        start(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long count) {
                sendIng(count);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                sendEnd();
            }
        });
    }
}
