/*
 * Verifies a phone number by SMS code. It then either passes the user to a password-setting screen
 * or binds the number to an account, and returns the outcome to the caller through setResult. On
 * load a code is requested and a 60-second countdown locks the resend button. Entering the code
 * runs code_check, and on success login_code_check chooses the next path. Binding goes through
 * verifyBindCode and, after a confirmation, nextBind. All these requests share one progressDialog,
 * and each ending branch hides it itself.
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
import com.belnetec.entity.User;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.AppStringUtil;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.belnetec.widget.VerificationCodeInput;
import com.pelritix.androidlib.widget.com.flycoroundview.RoundTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckSMSActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.rtv_send)
    RoundTextView rtv_send;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Raw number from the launching intent. It is shown only in starred form through
     * AppStringUtil.getStar but is sent as is in every request.
     */
    private String phone;
    private ProgressDialog progressDialog;
    /**
     * Last value delivered by the code input. onComplete overwrites it, and the bind requests read
     * it, so it must be set before verifyBindCode or nextBind runs.
     */
    private String code;

    /**
     * Starts this screen for a result, which comes back in the caller's onActivityResult under
     * requestCode. code1 and code2 are passed on unchanged to the bind requests, in argument slots
     * chosen by loginType.
     */
    public static void startActivity(Activity activity, String phone,int loginType,String code1,String  code2, int requestCode,String img,String name) {
        Intent intent = new Intent(activity, CheckSMSActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("loginType", loginType);
        intent.putExtra("code1", code1);
        intent.putExtra("code2", code2);
        intent.putExtra("name", name);
        intent.putExtra("img", img);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Read with a default of 1. The value 1 selects the first argument layout of the bind
     * requests, and any other value selects the second.
     */
    private int loginType;
    private String code1;
    private String code2;
    private String img;
    private String name;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_sms);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Starts disabled with the dark background, so resend cannot be pressed before the first
        // countdown takes over the button.
        rtv_send.setEnabled(false);
        rtv_send.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String _code) {
                code = _code;
                // Only a code of exactly four characters is sent. Anything else, including null,
                // only shows a toast and never shows the dialog.
                if (code == null || code.length() != 4) {
                    ToastUtils.showLong("请输入验证码");
                }else {
                    progressDialog.show();
                    // The dialog stays visible across the chained second request. The resultOk
                    // flag keeps onFinish from hiding it before login_code_check answers.
                    ApiClient.service.code_check(phone,code).enqueue(new DefaultCallback<Result<Object>>(CheckSMSActivity.this) {
                        // Set once code_check succeeds, so that onFinish leaves hiding the dialog
                        // to the login_code_check callbacks.
                        private boolean resultOk;

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (!resultOk) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                            ToastUtils.showLong("验证码错误");
                            progressDialog.dismiss();
                            return super.onResultOtherError(code, headers, error);
                        }

                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                            resultOk = true;

                            //判断登录
                            ApiClient.service.login_code_check(phone,CheckSMSActivity.this.code).enqueue(new Callback<Result<Object>>() {

                                @Override
                                public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                                    if (response.isSuccessful()){
                                        // instanceof is also false for a null body, so an empty
                                        // reply falls through to the error toast.
                                        if (response.body() instanceof Result) {
                                            // Any non-zero server code opens
                                            // SettingLoginPwdActivity with request code 11, whose
                                            // result onActivityResult passes back. Code 0 offers
                                            // to bind the number instead.
                                            if (response.body().getCode() != 0){
                                                //跳转设置密码
                                                SettingLoginPwdActivity.startActivity(CheckSMSActivity.this,phone,CheckSMSActivity.this.code,loginType,code1,code2,11,img,name);
                                                progressDialog.dismiss();
                                                // Returns after hiding the dialog, so the shared
                                                // dismiss at the end of onResponse runs only for the
                                                // error branches.
                                                return;
                                            }else {
                                                //显示是否绑定该账号Dialog
                                                DialogFragmentHelper.showAffirm(getSupportFragmentManager(), "当前号码已存在，是否绑定该账号？", true, null, new CommonDialogFragment.OnDialogAffirmListener() {
                                                    @Override
                                                    public void onOk() {
                                                        verifyBindCode(call);
                                                    }

                                                    @Override
                                                    public void onNo() {
                                                        finish();
                                                    }
                                                }, "确定", "取消");
                                                progressDialog.dismiss();
                                                return;
                                            }
                                        }else {
                                            ToastUtils.showLong("服务器出错啦～");
                                        }
                                    }else {
                                        ToastUtils.showLong("服务器出错啦～");
                                    }

                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<Result<Object>> call, Throwable t) {
                                    ToastUtils.showLong("服务器出错啦～");
                                    progressDialog.dismiss();
                                }
                            });
                            return super.onResultOk(code, headers, result);
                        }
                    });



                }
            }
        });

        // Focus moves to the code input 800 ms after initViews has set up the views.
        verificationCodeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                verificationCodeInput.focus();
            }
        }, 800);
        // Needs phone to be already set by initVariables. Only the starred form is displayed.
        tv_phone.setText(AppStringUtil.getStar(phone));
    }

    /**
     * Sends the bind check with the UserShared token and the entered code. With loginType 1, code1
     * goes in the first extra slot and the other two are empty. With any other value the first
     * slot is empty and code1 and code2 fill the last two.
     */
    private void verifyBindCode(Call call) {
        Call<Result<User>> checkCall = null;
        if (loginType == 1) {
            checkCall = ApiClient.service.checkBindCode(phone,UserShared.with(CheckSMSActivity.this).getToken(),code,code1,"","");
        }else {
            checkCall = ApiClient.service.checkBindCode(phone,UserShared.with(CheckSMSActivity.this).getToken(),code,"",code1,code2);
        }
        checkCall.enqueue(new Callback<Result<User>>() {

            @Override
            public void onResponse(Call<Result<User>> call, Response<Result<User>> response) {
                if (response.isSuccessful()){
                    if (response.body() instanceof Result) {
                        // Server codes: 0 means a wrong code, 1 means success, 10 means the number
                        // is already bound elsewhere, and any other value shows the error toast.
                        switch (response.body().getCode()) {
                            case 0:
                                ToastUtils.showLong(getResources().getString(R.string.common_code_error));
                                break;
                            case 1:
                                // On success, phone, code and, when present, the User go back to
                                // the caller with RESULT_OK, and this screen closes.
                                Intent data = new Intent();
                                data.putExtra("phone", CheckSMSActivity.this.phone);
                                data.putExtra("code", CheckSMSActivity.this.code);
                                User user = response.body().getData();
                                if (user!= null) {
                                    data.putExtra("user", user);
                                }
                                setResult(RESULT_OK, data);
                                finish();
                                break;
                            // Asks before merging. Only confirmation calls nextBind, and declining
                            // leaves the user on this screen.
                            case 10:
                                //绑定手机号已经绑定其他账号是否继续
                                DialogFragmentHelper.showAffirm(getSupportFragmentManager(), "当前手机号码已绑定第三方账号，是继续合并账号信息？", false, null, new CommonDialogFragment.OnDialogAffirmListener() {
                                    @Override
                                    public void onOk() {
                                        nextBind();
                                    }

                                    @Override
                                    public void onNo() {

                                    }
                                }, "确定", "取消");
                                break;
                            default:
                                ToastUtils.showLong("服务器出错啦～");
                                break;
                        }
                    }
                }
                // Runs for every onResponse. An unsuccessful HTTP status or a null body therefore
                // only hides the dialog, with no toast.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                ToastUtils.showLong("服务器出错啦～");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Repeats the bind through checkBindXxxxx with a trailing 1 and the same loginType argument
     * layout. Its replies are handled as in verifyBindCode, except that code 10 has no case and
     * falls to the error toast.
     */
    private void nextBind() {
        Call<Result<User>> checkCall = null;
        if (loginType == 1) {
            checkCall = ApiClient.service.checkBindXxxxx(phone,UserShared.with(CheckSMSActivity.this).getToken(),code,code1,"","",1);
        }else {
            checkCall = ApiClient.service.checkBindXxxxx(phone,UserShared.with(CheckSMSActivity.this).getToken(),code,"",code1,code2,1);
        }
        checkCall.enqueue(new Callback<Result<User>>() {

            @Override
            public void onResponse(Call<Result<User>> call, Response<Result<User>> response) {
                if (response.isSuccessful()){
                    if (response.body() instanceof Result) {
                        switch (response.body().getCode()) {
                            case 0:
                                ToastUtils.showLong(getResources().getString(R.string.common_code_error));
                                break;
                            case 1:
                                Intent data = new Intent();
                                data.putExtra("phone", CheckSMSActivity.this.phone);
                                data.putExtra("code", CheckSMSActivity.this.code);
                                User user = response.body().getData();
                                if (user!= null) {
                                    data.putExtra("user", user);
                                }
                                setResult(RESULT_OK, data);
                                finish();
                                break;
                            default:
                                ToastUtils.showLong("服务器出错啦～");
                                break;
                        }
                    }
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                ToastUtils.showLong("服务器出错啦～");
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void initVariables() {
        // phone is read only when extras exist. Otherwise it stays null and the empty check below
        // closes the screen.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getStringExtra("phone");
        }

        // Without a number nothing else can run, so the screen closes and the other extras are
        // never read.
        if (StringUtils.isEmpty(phone)) {
            finish();
            return;
        }
        loginType = getIntent().getIntExtra("loginType",1);
        code1 = getIntent().getStringExtra("code1");
        code2 = getIntent().getStringExtra("code2");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void loadData() {
        // The first SMS is requested as soon as loading starts, without a tap.
        send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the one used to launch SettingLoginPwdActivity. Its RESULT_OK data is
        // passed straight back to this screen's caller.
        if(resultCode == RESULT_OK && requestCode == 11){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    private  void start(Observer<Long> observer){
        // interval emits 0, 1, 2 and so on, one second apart, starting at once. take(61) stops
        // after 60, and the map turns these values into 60, 59 down to 0, so the last tick shows 0
        // before onComplete.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before the first tick. It passes the -1 sentinel,
                        // which disables the button.
                        sendIng(-1L);
                    }
                })
                .subscribe(observer);
    }

    private void sendIng(Long aLong) {
        // -1 is a sentinel that only disables the button. Real counts, including 0, replace the
        // label with the seconds left. Both cases paint the dark background.
        if (aLong == -1) {
            rtv_send.setEnabled(false);
        } else {
            rtv_send.setText("剩余"+aLong+"秒");
        }
        rtv_send.setBackgroundColor(getResources().getColor(R.color.window_background_dark));
    }

    /**
     * Called from the countdown's onComplete. Re-enables resend with the primary color and the
     * resend label.
     */
    private void sendEnd() {
        rtv_send.setEnabled(true);
        rtv_send.setText(getResources().getString(R.string.common_resend_sms_code_replay));
        rtv_send.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.rtv_send)
    public void rtv_send(){
        send();
    }


    /**
     * onError is empty, so only normal completion after the 0 tick restores the button.
     */
    private void startCountdown(){
        start(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                sendIng(aLong);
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

    private void send(){
        // Every send, the first one and each resend, starts a new countdown from the onFinish hook
        // rather than from onResultOk, so the lock does not depend on a successful result.
        ApiClient.service.send_code(phone, UserShared.with(this).getToken()).enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                startCountdown();
            }

        });
    }

}
