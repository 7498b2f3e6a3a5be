/*
 * Collects a phone number for password recovery. Once the number passes RegexUtils.isMobileSimple,
 * it goes back to the caller as the phone extra with RESULT_OK. A text watcher keeps the next
 * button and the clear button in step with whether the field has text. Results that arrive with
 * request code 11 are passed through to the caller.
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
import com.belnetec.utils.SoftInputUtils;
import com.pelritix.androidlib.utils.ToastUtils;

public class ForgetPwdPhoneActivity extends AppBaseActivity {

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

    /**
     * The caller receives the entered number in onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity,ForgetPwdPhoneActivity.class),requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd_phone);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text disables next and hides the clear button, and any character enables
                // and shows them, so both always follow the field's length.
                if (s.length() > 0) {
                    next.setEnabled(true);
                } else {
                    next.setEnabled(false);
                }
                if (s.length() > 0) {
                    tv_phone_clear.setVisibility(View.VISIBLE);
                }else {
                    tv_phone_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_phone_clear.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // Setting empty text fires the watcher, which disables next and hides this button.
                et.setText("");
            }
        });
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard opens for the phone field 800 ms after initViews has set up the
                // views.
                SoftInputUtils.showSoftInput(et);
            }
        }, 800);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 11 is forwarded. Any other result leaves this screen
        // open.
        if(resultCode == RESULT_OK && requestCode == 11){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @OnClick(R.id.next)
    public void btn(){
        // Malformed input shows a toast and keeps the screen open. Valid input is returned
        // unchanged as the phone extra.
        if(RegexUtils.isMobileSimple(et.getText().toString())){
            Intent data = new Intent();
            data.putExtra("phone",et.getText().toString());
            setResult(RESULT_OK,data);
           finish();
        } else {
            ToastUtils.with(this).show("请输入正确的手机号");
        }
    }


}
