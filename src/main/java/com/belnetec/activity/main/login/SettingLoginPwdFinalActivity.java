/*
 * Collects a new login password for a phone number already checked with a code and sends it in a
 * single set_password request. initVariables takes phone and code from the launching intent, and
 * the screen finishes if either is empty. The field strips spaces as they are typed, the clear
 * control and submit button respond only while text is present, and the checkbox switches masking.
 * When the response body code is 1, the screen reports RESULT_OK without extras and finishes; any
 * other outcome leaves it open with a toast.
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
import com.belnetec.entity.Result;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录密码设置
 */
public class SettingLoginPwdFinalActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_phone_clear)
    TextView tv_phone_clear;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.cb_show)
    CheckBox cb_show;

    private ProgressDialog progressDialog;

    /**
     * Read from the intent in initVariables and sent as the first and fourth arguments of
     * set_password.
     */
    private String phone;
    private String code;

    /**
     * Starts this screen for a result under requestCode; on success the caller receives RESULT_OK
     * with no data.
     */
    public static void startActivity(Activity context, String phone, String code, int requestCode) {
        Intent intent = new Intent(context, SettingLoginPwdFinalActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_login_pwd);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // The user cannot cancel the dialog, so only the request callbacks close it.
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
                // Strips every space from the text. For example, "ab c" with the space typed at
                // start 2 becomes "abc" with the caret at 2, and setText reruns this watcher on
                // the cleaned text.
                if (s.toString().contains(" ")) {//如果里面包含了空格
                    String[] phoneStr = s.toString().split(" ");
                    String newStr = "";
                    for (int i = 0; i < phoneStr.length; i++) {
                        newStr += phoneStr[i];
                    }
                    et.setText(newStr);
                    et.setSelection(start);
                }
                // Submit is enabled and the clear control shown only while the field is non-empty.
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
                // Keeps the caret at the end of the text after the input type changes.
                et.setSelection(et.getText().length());
            }
        });
        next.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                String pwd = et.getText().toString();
                // The password must be non-empty and 6 to 16 characters long; rejected input only
                // shows a toast, so no dialog or request follows.
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showLong("请输入登录密码");
                    return;
                }
                if (pwd.length() < 6 || pwd.length() > 16) {
                    ToastUtils.showLong("请输入6-16位密码");
                    return;
                }
                progressDialog.show();
                // The last argument is always 0, and the token comes from UserShared.
                ApiClient.service.set_password(phone, UserShared.with(SettingLoginPwdFinalActivity.this).getToken(), pwd, code, 0).enqueue(new Callback<Result<Object>>() {
                    @Override
                    public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                        // Non-2xx responses produce no toast; only the dialog is dismissed.
                        if (response.isSuccessful()) {
                            // Body code 1 is the only success case, and it shows the success
                            // toast, sets RESULT_OK and finishes.
                            if (response.body().getCode() == 1) {
                                ToastUtils.showLong("密码设置成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                            // The server message is toasted for every 2xx response, including
                            // right after the success toast when the code is 1.
                            ToastUtils.showLong(response.body().getMsg());
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Result<Object>> call, Throwable t) {
                        // Network or conversion failures show the throwable's message and leave
                        // the screen open.
                        ToastUtils.showLong(t.getMessage());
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
        // Without an extras bundle, phone and code stay null and the check below finishes the
        // screen.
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
