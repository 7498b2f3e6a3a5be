/*
 * Customer-service chat screen that binds the conversation with toChatUsername to the title bar,
 * message list and input bar. onActivityCreated reads the arguments, then initView wires the input
 * bar and extend menu, and setUpView binds the conversation and the list. The message listener is
 * registered only between onResume and onPause, and every UI change it causes is posted to the
 * main thread. Text, voice and image messages all go through sendMessage, which attaches the agent
 * and visitor data as a weichat JSON attribute. An optional EaseChatFragmentListener can take over
 * clicks and supply custom rows.
 */
package com.pelritix.mac.kefu_easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belnetec.R;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;
import com.pelritix.mac.kefu_easeui.widget.EaseTitleBar;
import com.pelritix.mac.kefu_easeui.widget.MessageList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 客服会话页：标题栏（title_bar）、消息列表（message_list）、输入栏（input_menu）。
 * 参数：extra_service_im_number 客服账号，extra_show_nick 是否显示对方昵称，extra_agent_info 指定的客服，
 * extra_visitor_info 访客名片；后两者随每条消息发给客服（weichat 属性）。
 * onActivityCreated 中依次调用 initView、setUpView。
 */
public class ChatFragment extends Fragment {
    /**
     * The extend-menu handler maps this item id to selectPicFromLocal when the listener does not
     * consume the click.
     */
    protected static final int ITEM_PICTURE = 2;

    public interface EaseChatFragmentListener {
        void onAvatarClick(String username);

        /**
         * @return true 表示已处理，不再做默认的处理
         */
        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        /**
         * @return true 表示已处理，不再做默认的处理
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read only once, in setUpView, so the listener must be set before onActivityCreated for
         * its custom rows to apply.
         */
        CustomChatRowProvider onSetCustomChatRowProvider();

        void onMessageSent();
    }

    protected EaseTitleBar titleBar;
    protected MessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected Conversation conversation;
    protected String toChatUsername;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentListener chatFragmentListener;
    private boolean showUserNick;
    private AgentIdentityInfo agentInfo;
    private VisitorInfo visitorInfo;

    /**
     * Each callback posts to the UI thread through runOnUiThread before touching views or the
     * conversation.
     */
    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> msgs) {
            for (Message message : msgs) {
                // One refresh covers the whole batch, so the loop returns at the first message
                // from the current contact. Batches with no such message change nothing.
                if (toChatUsername.equals(message.getUserName())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The user is looking at this conversation, so new messages are marked
                            // read before the list shows them.
                            conversation.markAllMessagesAsRead();
                            messageList.refreshSelectLast();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessage(List<Message> msgs) {
        }

        @Override
        public void onMessageSent() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onMessageSent();
                    }
                }
            });
        }

        @Override
        public void onMessageStatusUpdate() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refresh();
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kefu_chat_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments behave as an empty Bundle, so every value becomes null or false.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        toChatUsername = args.getString("extra_service_im_number");
        showUserNick = args.getBoolean("extra_show_nick");
        agentInfo = args.getParcelable("extra_agent_info");
        visitorInfo = args.getParcelable("extra_visitor_info");
        // initView must run first because it assigns the views that setUpView uses.
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = getView().findViewById(R.id.title_bar);
        messageList = getView().findViewById(R.id.message_list);
        inputMenu = getView().findViewById(R.id.input_menu);
        extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // If the listener returns true, the click is consumed. Otherwise only ITEM_PICTURE
                // has a default action.
                if (chatFragmentListener != null && chatFragmentListener.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                if (itemId == ITEM_PICTURE) {
                    selectPicFromLocal();
                }
            }
        };
        // This runs after extendMenuItemClickListener is assigned, so a subclass override can pass
        // that listener to inputMenu.
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(Message.createTxtSendMessage(content, toChatUsername));
            }

            @Override
            public void onVoiceRecorded(String filePath, int seconds) {
                sendMessage(Message.createVoiceSendMessage(filePath, seconds, toChatUsername));
            }
        });
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyHistory();
            }
        });
        // The conversation is fetched here and used later by the message listener to mark new
        // messages read.
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        conversation.markAllMessagesAsRead();
        // The custom row provider is fetched once, here. A listener set later does not change the
        // rows.
        messageList.init(toChatUsername, showUserNick, chatFragmentListener != null ? chatFragmentListener.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // List items are cast to Message. Returning false when there is no listener leaves
                // the click to the list's default handling.
                return chatFragmentListener != null && chatFragmentListener.onMessageBubbleClick((Message) message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick((Message) message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // While paused, incoming messages trigger no refresh. The refresh here picks up anything
        // that arrived meanwhile.
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    /**
     * 子类在此向 inputMenu 注册扩展菜单项
     */
    protected void registerExtendMenuItem() {
    }

    /**
     * 子类选好图片后调用 sendImageMessage
     */
    protected void selectPicFromLocal() {
    }

    protected void emptyHistory() {
        // The list is refreshed after clearing so it shows the emptied history.
        ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
        messageList.refresh();
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(Message.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendMessage(Message message) {
        // The weichat object is built fresh for each message from the arguments read at creation.
        JSONObject weichat = new JSONObject();
        try {
            if (agentInfo != null) {
                weichat.put("agentUsername", agentInfo.getAgentName());
            }
            if (visitorInfo != null) {
                weichat.put("visitor", new JSONObject()
                        .put("nickName", visitorInfo.getNickName())
                        .put("name", visitorInfo.getName())
                        .put("phone", visitorInfo.getPhone())
                        .put("description", visitorInfo.getDescription()));
            }
        } catch (JSONException e) {
        }
        // The attribute is always set, as an empty object when neither agent nor visitor info was
        // given.
        message.setAttribute("weichat", weichat);
        // No per-message callback is passed, so send results show only through messageListener,
        // and only while the fragment is resumed.
        ChatClient.getInstance().chatManager().sendMessage(message, null);
        // The list refreshes and jumps to the last item so the outgoing message is visible.
        messageList.refreshSelectLast();
    }

    /**
     * The action is dropped when the fragment has no Activity or before initView has set
     * messageList.
     */
    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null && messageList != null) {
            activity.runOnUiThread(action);
        }
    }
}
