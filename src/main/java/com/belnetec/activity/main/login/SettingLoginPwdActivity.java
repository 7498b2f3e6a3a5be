/*
 * Collects a new login password after the phone number and verification code are known, then links
 * the account and sets that password through two chained server requests. initVariables reads
 * phone and code from the launching intent and closes the screen if either is empty. initViews
 * reads the other extras, wires the input field and installs the submit handler. On submit the
 * text must be 6 to 16 characters long; bindUserForLogin is sent first, and setUserPassword is
 * sent only from its success callback. Both requests use the token from UserShared and share one
 * progress dialog, and final success returns phone and code to the caller with RESULT_OK.
 */
package com.belnetec.activity.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import okhttp3.Headers;
import retrofit2.Call;

/**
 * 登录密码设置
 */
public class SettingLoginPwdActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Password input whose spaces are stripped as they are typed; its text is validated and sent
     * on submit.
     */
    @BindView(R.id.et)
    EditText et;
    /**
     * Clear control, visible only while the field is non-empty; clicking it empties the field.
     */
    @BindView(R.id.tv_phone_clear)
    TextView tv_phone_clear;
    /**
     * Submit button, enabled only while the field holds at least one character.
     */
    @BindView(R.id.next)
    Button next;
    /**
     * Switches the password text between shown and masked.
     */
    @BindView(R.id.cb_show)
    CheckBox cb_show;

    /**
     * Created in initViews, shown when a request starts and dismissed from each request callback's
     * onFinish.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from the intent in initVariables; the screen finishes if it or code is empty. Sent with
     * both requests and returned to the caller on success.
     */
    private String phone;
    private String code;

    /**
     * code1 and code2 are forwarded unchanged to bindUserForLogin, and loginType decides which
     * argument slots they fill.
     */
    private String code1;
    private String code2;
    /**
     * Falls back to 1 when the intent carries no loginType.
     */
    private int loginType;//登录类型，默认1
    /**
     * img and name are forwarded unchanged as the last two arguments of bindUserForLogin.
     */
    private String img;
    private String name;

    /**
     * Packs every argument into an intent extra under its own name and starts this screen for a
     * result, so the caller receives RESULT_OK with phone and code extras under requestCode once
     * the password is set.
     */
    public static void startActivity(Activity context, String phone, String code, int loginType, String code1, String code2, int requestCode, String img, String name) {
        Intent intent = new Intent(context, SettingLoginPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("loginType", loginType);
        intent.putExtra("code1", code1);
        intent.putExtra("code2", code2);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_login_pwd);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        loginType = getIntent().getIntExtra("loginType", 1);
        code1 = getIntent().getStringExtra("code1");
        code2 = getIntent().getStringExtra("code2");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        // The user cannot cancel the dialog, so it stays up until a request's onFinish dismisses
        // it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        tv_phone_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                et.setText("");
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space as it is entered or pasted by splitting on spaces and
                // joining the pieces. For example, typing a space after "abc" gives "abc " with
                // start 3, which becomes "abc" with the caret at 3. setText runs this watcher
                // again on the cleaned text, which then contains no space.
                if (s.toString().contains(" ")) {//如果里面包含了空格
                    String[] phoneStr = s.toString().split(" ");
                    String newStr = "";
                    for (int i = 0; i < phoneStr.length; i++) {
                        newStr += phoneStr[i];
                    }
                    et.setText(newStr);
                    et.setSelection(start);
                }
                // A non-empty field enables submit and shows the clear control; an empty field
                // disables submit and hides it.
                if (s.length() > 0) {
                    next.setEnabled(true);
                    tv_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    next.setEnabled(false);
                    tv_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cb_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_show.isChecked()) {
                    //显示密码
                    et.setInputType(0x90);
                } else {
                    //隐藏密码
                    et.setInputType(0x81);
                }
                // Puts the caret after the last character so typing continues at the end after the
                // input type switch.
                et.setSelection(et.getText().length());
            }
        });
        next.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                String pwd = et.getText().toString();
                // Empty input and lengths outside 6 to 16 inclusive are rejected with a toast
                // before any request is sent; a 5-character password stops here and the dialog is
                // never shown.
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showLong("请输入登录密码");
                    return;
                }
                if (pwd.length() < 6 || pwd.length() > 16) {
                    ToastUtils.showLong("请输入6-16位密码");
                    return;
                }
                progressDialog.show();
                Call<Result<User>> call;
                // A loginType of 1 passes code1 in the first of the three code slots and empty
                // strings in the other two; any other value passes an empty string first, then
                // code1 and code2.
                if (loginType == 1)
                    call = ApiClient.service.bindUserForLogin(phone, UserShared.with(SettingLoginPwdActivity.this).getToken(), 1, code, 1, code1, "", "", 1, img, name);
                else
                    call = ApiClient.service.bindUserForLogin(phone, UserShared.with(SettingLoginPwdActivity.this).getToken(), 1, code, 1, "", code1, code2, 1, img, name);
                call.enqueue(new DefaultCallback<Result<User>>(SettingLoginPwdActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<User> result) {
                        //绑定成功后设置密码
                        ApiClient.service.setUserPassword(phone, UserShared.with(SettingLoginPwdActivity.this).getToken(), code, et.getText().toString()).enqueue(new DefaultCallback<Result<Object>>(SettingLoginPwdActivity.this) {
                            @Override
                            public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                                // The result intent carries the same phone and code the screen was
                                // started with.
                                Intent intent = new Intent();
                                intent.putExtra("phone", phone);
                                intent.putExtra("code", code);
                                setResult(RESULT_OK, intent);
                                finish();
                                return super.onResultOk(statusCode, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Each of the two callbacks dismisses the shared dialog in its own
                        // onFinish.
                        progressDialog.dismiss();
                    }
                });
            }
        });
        // Focus moves to the password field after an 800 ms delay.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                et.requestFocus();
            }
        }, 800);
    }

    @Override
    protected void initVariables() {
        // phone and code stay null when the intent has no extras bundle, and the emptiness check
        // below then finishes the screen.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        }
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code))
            finish();
    }

    /**
     * Nothing is loaded for this screen.
     */
    @Override
    protected void loadData() {

    }
}
