/*
 * Collects a leave-message text plus contact details and sends them as one chat text message to
 * the customer-service account. initViews prefills the name and phone for a logged-in user and
 * wires the send row. send() validates the input, builds the message, disables the send row and
 * waits for the chat callback. On success the form is swapped for a success panel showing the
 * content. On error the row is re-enabled so the user can try again.
 */
package com.belnetec.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.HxPreferences;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.pelritix.androidlib.utils.ToastUtils;

/**
 * 客服不在线时的留言：填写内容和联系方式，作为文字消息发到客服账号，成功后显示留言内容
 */
public class NewLeaveMessageActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_new_leave_send)
    RelativeLayout sendLayout;
    @BindView(R.id.rl_new_leave_success)
    RelativeLayout successLayout;
    @BindView(R.id.et_new_leave_content)
    EditText contentText;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_theme)
    RelativeLayout rlTheme;
    @BindView(R.id.et_name)
    EditText itemName;
    @BindView(R.id.et_phone)
    EditText itemPhone;
    @BindView(R.id.et_email)
    EditText itemEmail;
    @BindView(R.id.et_theme)
    EditText itemTheme;
    @BindView(R.id.rl_detail_content)
    RelativeLayout detailLayout;
    @BindView(R.id.tv_detail)
    TextView detailText;
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_leave_message);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), null);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // Prefill only. The user can still edit both fields before sending.
        if (UserShared.with(this).isLogin()) {
            itemName.setText(UserShared.with(this).getUser().getUserInfo().getUser_name());
            itemPhone.setText(UserShared.with(this).getUser().getUserInfo().getPhone());
        }
        rl_send.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void send() {
        // Captured as final so the success callback shows exactly the content that was sent, even
        // if the field changes in the meantime.
        final String content = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.with(this).show("请输入留言内容");
            return;
        }
        // Only the content and the phone are required. An empty name, email or theme still
        // produces its line, just with no value.
        if (TextUtils.isEmpty(itemPhone.getText().toString().trim())) {
            ToastUtils.with(this).show("请输入手机号");
            return;
        }
        // The first line holds the tag and the theme, followed by the content and then the labeled
        // name, phone and email lines.
        String text = "【留言】" + itemTheme.getText().toString().trim() + "\n" + content
                + "\n姓名：" + itemName.getText().toString().trim()
                + "\n电话：" + itemPhone.getText().toString().trim()
                + "\n邮箱：" + itemEmail.getText().toString().trim();
        Message message = Message.createTxtSendMessage(text, HxPreferences.getInstance().getCustomerAccount());
        // Disabled before sending so a second tap cannot send a duplicate. Only onError turns it
        // back on, and after success it stays off because the form is hidden.
        rl_send.setEnabled(false);
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                // The view changes are posted with runOnUiThread because the callback is not
                // guaranteed to arrive on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        detailText.setText(content);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_send.setEnabled(true);
                        ToastUtils.with(NewLeaveMessageActivity.this).show("留言失败，请稍后再试");
                    }
                });
            }

            // Progress is ignored, so only the final outcome changes the screen.
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
