/*
 * Shows links to the about and help screens and, for a logged-in user, a logout entry behind a
 * confirmation dialog. Logout first asks the server to drop the token. Then, in onFinish(), it
 * clears the local session, signs out of ChatClient, broadcasts Event_LoginOrLogoutSucceed and
 * closes the screen.
 */
package com.belnetec.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.hyphenate.chat.ChatClient;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：关于我们、帮助、退出登录（注销服务器 token 后清除本地用户并退出客服/聊天账号）
 */
public class SettingActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_setting_logout)
    TextView tv_setting_logout;

    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Visibility is decided once, at view setup. It does not follow later login changes while
        // the screen stays open.
        tv_setting_logout.setVisibility(UserShared.with(this).isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_setting_about)
    public void onAbout() {
        navigateTo("com.belnetec.activity.main.AboutActivity", new Intent());
    }

    @OnClick(R.id.tv_setting_help)
    public void onHelp() {
        navigateTo("com.belnetec.activity.main.HelpActivity", new Intent());
    }

    @OnClick(R.id.tv_setting_logout)
    public void onLogout() {
        AlertDialogUtils.createBuilder(this)
                .setTitle("提示")
                .setMessage("确定退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        progressDialog.show();
        // Phone and token are read before the local session is cleared, because the request needs
        // both and UserShared.logout() runs only after the call ends.
        ApiClient.service.destroy_token(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getToken())
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    @Override
                    public boolean onResultAuthError(int code, Headers headers, Result.Error error) {
                        // token 已失效，不必再去登录页
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        // All logout steps live in onFinish() rather than a success callback, so
                        // the screen always closes and subscribers always hear about the logout,
                        // whatever the server answers.
                        super.onFinish();
                        progressDialog.dismiss();
                        // 服务器注销失败也清除本地登录状态
                        UserShared.with(SettingActivity.this).logout();
                        ChatClient.getInstance().logout(true, null);
                        // Posted after local state and the chat account are cleared, so
                        // subscribers that reread UserShared see the logged-out state.
                        EventBus.getDefault().post(new Event_LoginOrLogoutSucceed());
                        ToastUtils.with(SettingActivity.this).show("已退出登录");
                        finish();
                    }
                });
    }
}
