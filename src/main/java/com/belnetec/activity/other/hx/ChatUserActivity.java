/*
 * Hosts one EaseChatFragment over the whole content area for a chat. It finishes when no user id
 * is passed. Otherwise it hands the intent extras to the fragment unchanged. Subclasses override
 * newChatFragment to supply another fragment type, and all back presses go to that fragment.
 */
package com.belnetec.activity.other.hx;

import android.os.Bundle;
import android.text.TextUtils;

import com.belnetec.activity.other.AppBaseActivity;
import com.pelritix.mac.im_easeui.EaseConstant;
import com.pelritix.mac.im_easeui.ui.EaseChatFragment;

/**
 * 单聊（私信）：页面参数（EMUtils.getIMChatIntent）原样作为聊天 Fragment 的参数
 */
public class ChatUserActivity extends AppBaseActivity {
    private String toChatUsername;
    private EaseChatFragment chatFragment;

    @Override
    protected void initVariables() {
        toChatUsername = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up. Adding a new one would stack two chats.
        if (savedInstanceState != null) {
            chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            return;
        }
        chatFragment = newChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
    }

    protected EaseChatFragment newChatFragment() {
        return new ChatUserFragment();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment; super is not called, so closing the screen is
        // up to the fragment.
        chatFragment.onBackPressed();
    }

    /**
     * 当前聊天的对方用户名（群聊为群 id）
     */
    public String getToChatUsername() {
        return toChatUsername;
    }
}
