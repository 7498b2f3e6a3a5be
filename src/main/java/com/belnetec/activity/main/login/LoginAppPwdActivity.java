/*
 * Lets a user sign in with a phone number and password, and returns the signed-in user to the
 * caller as an activity result. initViews binds the views and wires clear buttons and text
 * watchers that enable the next button only when both fields hold text. It also sets up a
 * show-password toggle and the submit handler, which validates input and then calls login_pwd
 * through Retrofit with the stored token. On code 1 the returned User goes into the "user" extra
 * with RESULT_OK and the screen finishes, and onLoginFinish dismisses the progress dialog on every
 * callback path. The forgot-password link starts a chain of screens driven by onActivityResult
 * through request codes 10, 11 and 12.
 */
package com.belnetec.activity.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAppPwdActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_phone_clear)
    TextView tv_phone_clear;
    @BindView(R.id.tv_pwd_clear)
    TextView tv_pwd_clear;
    @BindView(R.id.cb_show)
    CheckBox cb_show;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.tv_forget)
    View tv_forget;

    /**
     * Starts this screen for a result under the given requestCode; after a successful login the
     * caller receives RESULT_OK with a "user" extra.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginAppPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shared by the submit handler and onLoginFinish; it is created in initViews, so it is null
     * until that runs.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_app_login_pwd);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout, and every listener set up below uses those fields.
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Non-cancelable, so the user cannot close the spinner while the login request is in
        // flight; only onLoginFinish closes it.
        progressDialog.setCancelable(false);

        tv_phone_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                et_phone.setText("");
            }
        });

        tv_pwd_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                et.setText("");
            }
        });

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The next button is enabled only when both fields are non-empty. This watcher
                // checks the password and then the phone field, and the phone watcher below
                // mirrors it. For example, a phone of "138" and a password of "a" enable the
                // button, and clearing either field disables it again.
                if (s.length() > 0) {
                    tv_pwd_clear.setVisibility(View.VISIBLE);
                    next.setEnabled(!StringUtils.isEmpty(et_phone.getText().toString()));
                } else {
                    next.setEnabled(false);
                    tv_pwd_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    tv_phone_clear.setVisibility(View.VISIBLE);
                    next.setEnabled(!StringUtils.isEmpty(et.getText().toString()));
                } else {
                    next.setEnabled(false);
                    tv_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cb_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the checkbox directly rather than the b parameter; both reflect the same
                // change.
                if (cb_show.isChecked()) {
                    et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // password text.
                et.setSelection(et.getText().length());
            }
        });

        next.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                String phone = et_phone.getText().toString();
                // Checks run in order: phone format, then a non-empty password, then length. Each
                // failure shows a long toast and returns before any network call.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }

                String pwd = et.getText().toString();
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showLong("请输入登录密码");
                    return;
                }

                // Both bounds are inclusive: passwords of 6 and 16 characters pass, while 5 or 17
                // are rejected.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    ToastUtils.showLong("密码必须为6-16位字符组合");
                    return;
                }

                progressDialog.show();

                // Sends the phone, the stored token, the password and a final argument of 1; the
                // response is handled in the Retrofit callback.
                ApiClient.service.login_pwd(phone, UserShared.with(LoginAppPwdActivity.this).getToken(), pwd, 1).enqueue(new Callback<Result<User>>() {
                    @Override
                    public void onResponse(Call<Result<User>> call, Response<Result<User>> response) {

                        if (response.isSuccessful()) {
                            // A null body fails this instanceof test, so it falls to the else
                            // branch, which only closes the dialog.
                            if (response.body() instanceof Result) {
                                Result<User> result = response.body();
                                // Code 1 returns the User to the caller and finishes the activity.
                                // Codes 0 and -1 show the server message, and any other code only
                                // dismisses the dialog.
                                if (result.getCode() == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("user", result.getData());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else if (result.getCode() == 0) {
                                    ToastUtils.showLong(result.getMsg());
                                } else if (result.getCode() == -1) {
                                    ToastUtils.showLong(result.getMsg());
                                }

                                // Also runs after finish(), so the dialog is dismissed whichever
                                // code came back.
                                onLoginFinish();
                            } else {
                                onLoginFinish();
                            }
                        } else {
                            onLoginFinish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<User>> call, Throwable t) {

                        onLoginFinish();
                    }
                });

            }
        });

        tv_forget.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Request code 10 starts the recovery chain that onActivityResult continues.
                ForgetPwdPhoneActivity.startActivity(LoginAppPwdActivity.this, 10);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues the chain. Code 10 returns a phone, which opens SMS
        // verification under code 11. Code 11 returns the phone and verification code, which open
        // the final password-setting screen under code 12.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10: {
                    String phone = data.getExtras().getString("phone");
                    LoginSMSActivity.startActivity(this, phone, 11);
                    break;
                }
                case 11: {
                    String code = data.getExtras().getString("code");
                    String phone = data.getExtras().getString("phone");
                    SettingLoginPwdFinalActivity.startActivity(this, phone, code, 12);
                    break;
                }
            }
        }
    }

    /**
     * Clears any cancel listener and then hides the spinner; every branch of the login callback
     * calls this.
     */
    private void onLoginFinish() {

        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();

    }
}
