/*
 * Opens a customer-service chat screen. Launch extras are read into fields, and a visitor profile
 * is built from the stored user's name and phone. Both are handed to a chat fragment placed in the
 * container. When data loads, an earlier chat login leads to the customer conversation being
 * marked read and notifications cleared, and the busy words are fetched and stored. Destroying the
 * screen posts an Event_Notification.
 */
package com.belnetec.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.BusyWords;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.fragment.AdvisoryFragmentContent;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.HxPreferences;
import com.pelritix.mac.kefu_easeui.UIProvider;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class AdvisoryActivity extends AppBaseActivity {
    private String flag;
    private String strWelcome;
    private boolean isSpirit;
    @Override
    protected void initVariables() {
        // Without extras the fields keep null and false, so the fragment gets a null welcome text
        // and no agent identity override is skipped.
        if (getIntent().getExtras()!=null){
            flag = getIntent().getExtras().getString("s");
            strWelcome = getIntent().getExtras().getString("strWelcome");
            isSpirit = getIntent().getExtras().getBoolean("isSpirit", false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advisory);
        ButterKnife.bind(this);

        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(UserShared.with(this).getUser().getUserInfo().getUser_name())
                .name(UserShared.with(this).getUser().getUserInfo().getPhone())
                .phone(UserShared.with(this).getUser().getUserInfo().getPhone())
                .description("I am from the Android Client");

        // 非精灵会话时指定客服身份
        AgentIdentityInfo originalInfo = null;
        // When isSpirit is true, originalInfo stays null and the fragment receives no agent
        // identity.
        if (!isSpirit){
            originalInfo = ContentFactory.createAgentIdentityInfo("agent@kefu.example");
        }
        // The fifth argument is true only when extra "s" is exactly "false"; a missing or other
        // value gives false.
        AdvisoryFragmentContent fragment =
                AdvisoryFragmentContent.newInstance(HxPreferences.getInstance().getCustomerAccount(), true, originalInfo, visitorInfo, "false".equals(flag), strWelcome);

        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        // RESULT_OK is set as soon as the views are built, before any chat activity happens.
        setResult(RESULT_OK);
    }

    @Override
    protected void loadData() {
        // The conversation and notifier are touched only after an earlier chat login.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            EMConversation currentConversation = EMClient.getInstance().chatManager().getConversation(HxPreferences.getInstance().getCustomerAccount());
            // 设置当前会话未读数为0
            if (currentConversation != null) {
                currentConversation.markAllMessagesAsRead();
            }
            // 清除通知
            UIProvider.getInstance().getNotifier().reset();
        }

        ApiClient.service.get_busy_words().enqueue(new DefaultCallback<Result<BusyWords>>(this) {
            @Override
            public boolean onResultOk(int resultCode, Headers header, Result<BusyWords> result) {
                // Null data or empty words leave the previously stored busy words unchanged.
                if (result.getData()!=null && !TextUtils.isEmpty(result.getData().getWords())){
                    UserShared.with(AdvisoryActivity.this).setBusyWords(result.getData().getWords());
                }
                // The return value is left to the base callback.
                return super.onResultOk(resultCode, header, result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy, once each time the screen is destroyed.
        EventBus.getDefault().post(new Event_Notification());
    }
}
