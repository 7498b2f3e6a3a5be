/*
 * Collects a phone number after a WeChat or QQ sign-in and passes it on to CheckSMSActivity,
 * together with the sign-in values this screen received. The next button is enabled only while the
 * field has text, and the number must also pass a simple mobile-number pattern before the screen
 * moves on. When CheckSMSActivity returns OK under request code 11, its result intent goes back
 * unchanged to this screen's caller and this screen closes.
 */
package com.belnetec.activity.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.ToastUtils;

/**
 * 第三方登录后绑定手机号：输入手机号后到 CheckSMSActivity 校验验证码（并按需设置密码），结果原样回传给 LoginActivity
 */
public class BindPhoneActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText et;
    @BindView(R.id.tv_phone_clear)
    TextView tv_phone_clear;
    @BindView(R.id.next)
    Button next;

    private int loginType;//1 微信，2 QQ
    private String code1;//微信：用户id；QQ：openid
    private String code2;//QQ：access_token
    private String img;
    private String name;

    /**
     * Starts the screen for a result so the caller gets what CheckSMSActivity returns. The caller
     * picks requestCode, while this screen uses 11 internally.
     */
    public static void startActivity(Activity activity, int loginType, String code1, String code2, int requestCode, String img, String name) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("code1", code1);
        intent.putExtra("code2", code2);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVariables() {
        // loginType defaults to 1 when the extra is missing. String extras stay null when absent
        // and are forwarded as they are.
        loginType = getIntent().getIntExtra("loginType", 1);
        code1 = getIntent().getStringExtra("code1");
        code2 = getIntent().getStringExtra("code2");
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // Starts disabled because the field starts empty; the watcher below then keeps it in step
        // with the text.
        next.setEnabled(false);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "1" enables next and shows the clear control, and deleting
                // back to length 0 disables and hides them again.
                next.setEnabled(s.length() > 0);
                tv_phone_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_phone_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // Setting empty text fires the watcher, which disables next and hides this
                // control.
                et.setText("");
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.next)
    public void next() {
        // Non-empty text is not enough. A number that fails RegexUtils.isMobileSimple only shows a
        // toast, and the user stays on this screen.
        if (RegexUtils.isMobileSimple(et.getText().toString())) {
            // Request code 11 must match the check in onActivityResult, or the result from the SMS
            // step is ignored.
            CheckSMSActivity.startActivity(this, et.getText().toString(), loginType, code1, code2, 11, img, name);
        } else {
            ToastUtils.with(this).show("请输入正确的手机号");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled SMS step, keeps this screen open so the number
        // can be edited.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
