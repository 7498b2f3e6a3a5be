/*
 * Wires the Hyphenate customer-service chat client and the EaseUI kits into the app, and reacts to
 * incoming messages. init must run once before anything else. It configures the client from
 * HxPreferences, and only if the client starts does it install the profile, notification and
 * settings providers and register the message and connection listeners. Each incoming batch
 * updates the stored extension JSON of every received conversation and may trigger a server call.
 * The batch then goes either to a status-bar notification or to an EventBus event, depending on
 * which activity is on top. loadHx later logs the stored app user into the chat server again on a
 * worker thread.
 */
package com.belnetec.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.belnetec.R;
import com.belnetec.activity.main.MainActivity;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.activity.other.hx.ChatGroupActivity;
import com.belnetec.activity.other.hx.ChatUserActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.EMConversationExt;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.entity.json.Json_PushType;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.mac.im_easeui.EaseUI;
import com.pelritix.mac.im_easeui.domain.EaseUser;
import com.pelritix.mac.kefu_easeui.Notifier;
import com.pelritix.mac.kefu_easeui.UIProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Eagerly created singleton. appContext and _uiProvider stay null until init succeeds, and loadHx
 * and the providers read them, so init has to come first.
 */
public class HxHelper {

    /**
     * Set by init and kept for the life of the helper; the providers and loadHx read the logged-in
     * app user through it.
     */
    private Context appContext;

    public static HxHelper instance = new HxHelper();

    /**
     * Null until ChatClient starts in init; the message listener and every provider reach the
     * notifier through it.
     */
    private UIProvider _uiProvider;

    private HxHelper() {

    }

    public static synchronized HxHelper getInstance() {
        return instance;
    }

    /**
     * Precondition: HxPreferences.init must already have run, because HxPreferences.getInstance
     * returns null before that and the calls below would throw.
     */
    public void init(Context context) {


        this.appContext = context;

        // The app key and tenant id come from the stored preferences, or from their built-in
        // defaults when nothing is stored.
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(HxPreferences.getInstance().getAppKey());
        options.setTenantId(HxPreferences.getInstance().getTenantId());
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 初始化
        try {
            // If the client reports failure or throws, init returns here: no provider or listener
            // is installed and _uiProvider stays null.
            boolean init = ChatClient.getInstance().init(context, options);
            if (!init) {
                return;
            }
        } catch (Exception e) {
            return;
        }


        // 初始化
        _uiProvider = UIProvider.getInstance();

        // UIProvider has to be initialised before setEaseUIProvider, which reaches its notifier.
        _uiProvider.init(context);
        setEaseUIProvider(context);

        registerEventListener();


        // EaseUI gets no options, and its profile provider only wraps the raw username, so no
        // nickname or avatar is looked up through this kit.
        EaseUI.getInstance().init(context, null);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

            @Override
            public EaseUser getUser(String username) {
                return new EaseUser(username);
            }
        });
        // The EaseUI settings switch off speaker, vibration, sound and notification for every
        // message, while the UIProvider settings set in setEaseUIProvider allow vibration, sound
        // and notification, so the two kits are configured in opposite ways.
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {

            @Override
            public boolean isSpeakerOpened() {
                return false;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return false;
            }
        });

    }

    private ChatClient.ConnectionListener connectionListener;
    /**
     * 自定义推送消息提供者
     */
    private void setEaseUIProvider(Context context) {
        _uiProvider.setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView avatarView, TextView usernameView) {

                // Only received messages sent by the customer-service account are restyled; for
                // any other message the views are left untouched here.
                if (Message.Direct.RECEIVE == message.direct() && HxPreferences.getInstance().getCustomerAccount().equals(message.from())) {
                    try {
                        // The agent nickname is read from the nested weichat.agent.userNickname
                        // attribute. The fixed name gets one drawable and any other agent name
                        // another. A missing attribute or JSON key throws and lands in the catch,
                        // which shows the fixed name and its avatar.
                        usernameView.setText(message.getJSONObjectAttribute("weichat").getJSONObject("agent").getString("userNickname"));
                        if ("好孕小精灵".equals(usernameView.getText().toString())) {
                            GlideApp.with(context).load(R.drawable.image_jl_head_img).centerInside().circleCrop().into(avatarView);
                        } else {
                            GlideApp.with(context).load(R.drawable.question_icon_left).centerInside().circleCrop().into(avatarView);
                        }
                    } catch (Exception e) {
                        GlideApp.with(context).load(R.drawable.image_jl_head_img).centerInside().circleCrop().into(avatarView);
                        usernameView.setText("好孕小精灵");
                    }
                }
            }
        });
        _uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {
            @Override
            public String getDisplayedText(Message message) {
                // The label starts as the fixed name, then becomes the agent nickname. Any
                // nickname other than the fixed name is replaced by a second fixed label, and a
                // missing weichat attribute gives the app title resource instead.
                String nike = "好孕小精灵";
                try {
                    nike = message.getJSONObjectAttribute("weichat").getJSONObject("agent").getString("userNickname");
                    if (!"好孕小精灵".equals(nike)) {
                        nike = "医疗顾问";
                    }
                } catch (Exception e) {
                    nike = context.getResources().getString(R.string.app_internal_title_name);
                }
                try {
                    if (message.body() instanceof EMTextMessageBody) {

                        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.body();
                        // Messages whose user is the customer account use that label; any other
                        // message uses its own username attribute. Example: a text "hi" from the
                        // customer account whose agent nickname equals the fixed name yields the
                        // fixed name followed by "：hi".
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：" + emTextMessageBody.getMessage();
                        return nike;
                    } else if (message.body() instanceof EMImageMessageBody) {
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：[图片]";
                        return nike;
                    } else if (message.body() instanceof EMVoiceMessageBody) {
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：[语言]";
                        return nike;
                    } else {
                        // Body types other than text, image and voice get only the sender label,
                        // with no content.
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "";
                        return nike;
                    }
                } catch (Exception e) {
                }
                // Reached only when something in the try throws, such as a missing username
                // attribute on a non-customer message, so the displayed text is then null.
                return null;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                String nike = "好孕小精灵";
                try {
                    nike = message.getJSONObjectAttribute("weichat").getJSONObject("agent").getString("userNickname");
                    if (!"好孕小精灵".equals(nike)) {
                        nike = "医疗顾问";
                    }
                } catch (Exception e) {
                    nike = context.getResources().getString(R.string.app_internal_title_name);
                }
                try {
                    if (message.body() instanceof EMTextMessageBody) {
                        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.body();
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：" + emTextMessageBody.getMessage();
                        return nike;
                    } else if (message.body() instanceof EMImageMessageBody) {
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：[图片]";
                        return nike;
                    } else if (message.body() instanceof EMVoiceMessageBody) {
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "：[语言]";
                        return nike;
                    } else {
                        nike = (HxPreferences.getInstance().getCustomerAccount().equals(message.getUserName()) ? nike : message.getStringAttribute("username")) + "";
                        return nike;
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public String getTitle(Message message) {
                try {
                    // The title comes from the conversationTitle attribute when it is present and
                    // non-empty. Otherwise, including when reading it throws, the app title
                    // resource is used.
                    if (!TextUtils.isEmpty(message.getStringAttribute("conversationTitle"))) {
                        return message.getStringAttribute("conversationTitle");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return context.getResources().getString(R.string.app_internal_title_name);
            }

            @Override
            public int getSmallIcon(Message message) {
                return 0;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                Intent intent = null;
                // Messages from the customer-service account get no launch intent: null is
                // returned.
                if (HxPreferences.getInstance().getCustomerAccount().equals(message.from())) {
                    return intent;
                }
                // A recipient that looks like a mobile number, or an 11-character id starting with
                // 622, opens a one-to-one chat. Example: to = "62200001111" passes the second
                // check and goes to ChatUserActivity; any other recipient is treated as a group
                // id.
                if (RegexUtils.isMobileSimple(message.to()) || (!StringUtils.isEmpty(message.to()) && message.to().indexOf("622") == 0 && message.to().length() == 11)) {
                    // Both chat intents are filled from the stored app user's avatar, name and
                    // phone (passed twice), plus the sender's headImageUrl and username
                    // attributes, which default to empty. The user chat is keyed by the message's
                    // user name, the group chat by its recipient.
                    intent = EMUtils.getIMChatIntent(message.getUserName(), UserShared.with(appContext).getUser().getUserInfo().getHead_img(), UserShared.with(appContext).getUser().getUserInfo().getUser_name(), message.getStringAttribute("headImageUrl", ""), message.getStringAttribute("username", ""), UserShared.with(appContext).getUser().getUserInfo().getPhone(), UserShared.with(appContext).getUser().getUserInfo().getPhone());
                    // 跳转到ChatActivity
                    intent.setClass(context, ChatUserActivity.class);
                } else {//多家
                    intent = EMUtils.getIMGroupIntent(message.to(), UserShared.with(appContext).getUser().getUserInfo().getHead_img(), UserShared.with(appContext).getUser().getUserInfo().getUser_name(), message.getStringAttribute("headImageUrl", ""), message.getStringAttribute("username", ""), UserShared.with(appContext).getUser().getUserInfo().getPhone(), UserShared.with(appContext).getUser().getUserInfo().getPhone(), message.getStringAttribute("otherNickName", ""));
                    intent.setClass(context, ChatGroupActivity.class);
                }

                return intent;
            }

            @Override
            public PendingIntent getPendingIntent(Message message) {
                // If MainActivity is already in the back stack, the special pending intent is
                // used; otherwise the variant built with a parent. Both wrap the intent from
                // getLaunchIntent.
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    return NotificationUtil.getInstance().getPendingIntentWithSpecial(context, getLaunchIntent(message));
                } else {
                    return NotificationUtil.getInstance().getPendingIntentWithParent(context, getLaunchIntent(message));
                }
            }
        });
        // For the customer-service kit the speaker stays off, while vibration, sound and
        // notification are allowed for every message.
        _uiProvider.setSettingsProvider(new UIProvider.SettingsProvider() {

            @Override
            public boolean isSpeakerOpened() {
                return false;
            }

            @Override
            public boolean isMsgVibrateAllowed(Message message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(Message message) {
                return true;
            }

            @Override
            public boolean isMsgNotifyAllowed(Message message) {
                return true;
            }
        });
    }


    protected ChatManager.MessageListener messageListener = null;

    // 注册全局消息监听和环信连接状态监听
    protected void registerEventListener() {
        ChatClient.getInstance().chatManager().addMessageListener(new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> msgs) {
                // Ends up holding the id chosen for the last message in the batch, and that id
                // alone decides below whether a notification is shown.
                String username = "";

                boolean d = true;

                for (Message m : msgs) {
                    username = m.from();


                    // Once any message has a non-empty recipient that is not a mobile number, d
                    // stays false for the rest of the batch. From then on that message and every
                    // later one use their recipient instead of their sender.
                    if (!StringUtils.isEmpty(m.to()) && !RegexUtils.isMobileSimple(m.to())) {
                        d = false;
                    }
                    if (!d) {
                        username = m.to();
                    }

                    if (m.direct() == Message.Direct.RECEIVE) {
                        //更换用户名，头像
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(m.getUserName(), EaseCommonUtils.getConversationType(1), true);
                        String msg = conversation.getExtField();
                        Gson gsonExt = new Gson();
                        EMConversationExt emConversationExt = gsonExt.fromJson(msg, EMConversationExt.class);

                        // Each attribute is read in its own try, so a missing one leaves an empty
                        // string without stopping the others.
                        String headImageUrl = "";
                        try {
                            headImageUrl = m.getStringAttribute("headImageUrl");
                        } catch (HyphenateException e) {
                        }

                        String otherHeaderImage = "";
                        try {
                            otherHeaderImage = m.getStringAttribute("otherHeaderImage");
                        } catch (HyphenateException e) {
                        }

                        String otherNickName = "";
                        try {
                            otherNickName = m.getStringAttribute("otherNickName");
                        } catch (HyphenateException e) {
                        }

                        String userNameAttr = "";
                        try {
                            userNameAttr = m.getStringAttribute("username");
                        } catch (HyphenateException e) {
                        }

                        String title = "";
                        try {
                            title = m.getStringAttribute("conversationTitle");
                        } catch (HyphenateException e) {
                        }

                        // The sender's fields are stored crosswise: its otherHeaderImage and
                        // otherNickName become this side's headImageUrl and username, and its own
                        // headImageUrl and username become the other* fields. The title is copied
                        // as is.
                        EMConversationExt emConversationExt2 = new EMConversationExt();
                        emConversationExt2.setHeadImageUrl(otherHeaderImage);
                        emConversationExt2.setUsername(otherNickName);
                        emConversationExt2.setOtherNickName(userNameAttr);
                        emConversationExt2.setOtherHeaderImage(headImageUrl);
                        emConversationExt2.setTitle(title);
                        try {
                            // The ext field is rewritten only when none was stored or one of the
                            // five values changed, so a repeated message with the same profile
                            // causes no write.
                            if (null == emConversationExt
                                    || !emConversationExt.getHeadImageUrl().equals(emConversationExt2.getHeadImageUrl())
                                    || !emConversationExt.getUsername().equals(emConversationExt2.getUsername())
                                    || !emConversationExt.getOtherHeaderImage().equals(emConversationExt2.getOtherHeaderImage())
                                    || !emConversationExt.getOtherNickName().equals(emConversationExt2.getOtherNickName())
                                    || !emConversationExt.getTitle().equals(emConversationExt2.getTitle())) {
                                conversation.setExtField(new Gson().toJson(emConversationExt2, EMConversationExt.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (m.body() instanceof EMTextMessageBody) {
                            EMTextMessageBody body = (EMTextMessageBody) m.body();
                            // A received text exactly equal to the stored busy words, both
                            // non-empty, triggers send_advisor with the app token and the user's
                            // phone. Both the response and any failure are ignored.
                            if (!TextUtils.isEmpty(body.getMessage()) && !TextUtils.isEmpty(UserShared.with(appContext).getBusyWords()) && UserShared.with(appContext).getBusyWords().equals(body.getMessage())) {
                                LogUtils.i("发送提醒咯。。。。。。。");
                                Call<Result<Object>> advisorCall = ApiClient.service.send_advisor(UserShared.with(appContext).getToken(), UserShared.with(appContext).getUser().getUserInfo().getPhone());
                                advisorCall.enqueue(new Callback<Result<Object>>() {
                                    @Override
                                    public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<Result<Object>> call, Throwable t) {

                                    }
                                });
                            }
                        }
                    }
                }


                com.blankj.utilcode.util.LogUtils.d("msgs ...." + msgs.size());
                // With a one-to-one or group chat activity on top, a notification is raised only
                // when the last message's id differs from the chat that activity has open.
                // Messages for the open chat raise none.
                if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof ChatUserActivity) {
                    if (!username.equals(((ChatUserActivity) ActivityUtils.getTopActivity()).getToChatUsername())) {
                        _uiProvider.getNotifier().onNewMesg(msgs);
                    }
                } else if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof ChatGroupActivity) {
                    if (!username.equals(((ChatGroupActivity) ActivityUtils.getTopActivity()).getToChatUsername())) {
                        _uiProvider.getNotifier().onNewMesg(msgs);
                    }
                } else if (AppUtils.isAppForeground() && ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() instanceof NotifyActivity) {
                    // 刷新通知栏 msgs
                    EventBus.getDefault().post(new Event_Notification());
                } else {
                    // Every other case, including the app being in the background, posts the
                    // refresh event and also raises a notification. With NotifyActivity on top,
                    // only the event is posted.
                    LogUtils.i("other Activity ");
                    EventBus.getDefault().post(new Event_Notification());
                    _uiProvider.getNotifier().onNewMesg(msgs);
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                // Command messages are only logged with their action and content; nothing else
                // reacts to them.
                for (Message message : messages) {
                    LogUtils.d("收到透传消息");
                    //获取消息body
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();//获取自定义action
                    LogUtils.d(String.format("透传消息: action:%s,message:%s", action, message.toString()));
                }
            }

            @Override
            public void onMessageSent() {
            }

            @Override
            public void onMessageStatusUpdate() {
            }

        });
        // Connection changes are only logged, with the error code on disconnect.
        ChatClient.getInstance().addConnectionListener(new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {
                LogUtils.i("环信连接状态:onConnected");
            }

            @Override
            public void onDisconnected(int error) {
                LogUtils.i("环信连接状态:onDisconnected--->" + error);
            }
        });
    }

    /**
     * Builds a view intent for the given activity class that carries the push type under
     * KEY_LAUNCH_TYPE.
     */
    private Intent getGotoIntent(Context context, Class clazz, Json_PushType json_pushType) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("KEY_LAUNCH_TYPE", json_pushType.getPush_type());
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public void loadHx() {
        // Does nothing unless the app user is logged in, since the chat credentials come from that
        // user's stored phone.
        if (UserShared.with(appContext).isLogin()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Always logs out first. Login is attempted only after logout succeeds and the
                    // client no longer reports an earlier login; a logout error is only logged.
                    ChatClient.getInstance().logout(false, new com.hyphenate.helpdesk.callback.Callback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d("环信连接状态:logout成功");
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                LogUtils.d("环信连接状态:无需登录");
                            } else {
                                LogUtils.d("环信连接状态:需登录");
                                // The stored phone number is used as both the chat user name and
                                // the password.
                                ChatClient.getInstance().login(UserShared.with(appContext).getUser().getUserInfo().getPhone(), UserShared.with(appContext).getUser().getUserInfo().getPhone(), new com.hyphenate.helpdesk.callback.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        //登陆成功
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        LogUtils.d("环信连接状态:登录聊天服务器成功！");
                                        //更新昵称
                                        EMClient.getInstance().updateCurrentUserNick(UserShared.with(appContext).getUser().getUserInfo().getUser_name());
                                        HMSPushHelper.getInstance().getHMSPushToken();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        LogUtils.d("环信连接状态:登录onError-->" + code + "-----" + error);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }


                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            LogUtils.d("环信连接状态:onError：" + error + "----" + errorMsg);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
            }).start();
        }


    }

}
