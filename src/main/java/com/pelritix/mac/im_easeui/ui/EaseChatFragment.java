/*
 * A Fragment for one conversation, with a message list and an input bar. onActivityCreated reads
 * the chat type and peer id from the arguments. It then wires the input menu in initView and opens
 * the conversation and list in setUpView; both need the inflated layout. While the fragment is
 * resumed, messageListener refreshes the list on the UI thread for new and changed messages.
 * Optional behaviour comes from an EaseChatFragmentHelper, which is checked at each event.
 * Subclasses add extend-menu items and picture picking.
 */
package com.pelritix.mac.im_easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belnetec.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelritix.mac.im_easeui.EaseConstant;
import com.pelritix.mac.im_easeui.widget.EaseChatMessageList;
import com.pelritix.mac.im_easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.runtimepermission.PermissionsManager;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;
import com.pelritix.mac.kefu_easeui.widget.MessageList;

import java.util.List;

/**
 * 单聊、群聊页：消息列表和输入栏（ease_chat_fragment）。
 * 参数：chatType（1 单聊，2 群聊），userId（对方用户名或群 id）。
 * onActivityCreated 中依次调用 initView、setUpView（其中 onConversationInit、onMessageListInit）。
 */
public class EaseChatFragment extends Fragment {
    /**
     * Clicks with this id fall through to selectPicFromLocal when the helper does not handle them.
     */
    protected static final int ITEM_PICTURE = 2;

    public interface EaseChatFragmentHelper {
        /**
         * 发送前给消息加属性
         */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        /**
         * Called from the message list's avatar clicks; there is no default handling.
         */
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /**
         * @return true 表示已处理，不再做默认的处理
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /**
         * @return true 表示已处理，不再做默认的处理
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Read once in onMessageListInit and passed to messageList.init; null is allowed.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 对方是否已屏蔽了自己
         */
        void onBlacklist(boolean flag);
    }

    /**
     * CHATTYPE_SINGLE when the argument is absent.
     */
    protected int chatType;
    /**
     * Peer username or group id; also the conversation id that incoming messages are matched
     * against.
     */
    protected String toChatUsername;
    /**
     * Set in onConversationInit; created there if it does not exist yet.
     */
    protected EMConversation conversation;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /**
     * Built in initView before registerExtendMenuItem runs, so subclasses can hand it to the items
     * they add.
     */
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected EaseChatFragmentHelper chatFragmentHelper;

    /**
     * Added in onResume and removed in onPause, so messages that arrive while the page is in the
     * background do not refresh it; onResume refreshes the list to catch up.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Example: in a chat with alice, a batch with messages from bob then alice
                // refreshes once, at alice's message; the return ends the loop, so one refresh
                // covers the whole batch.
                if (toChatUsername.equals(message.conversationId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The newly arrived messages are marked read before the list refreshes
                            // and moves to the last item.
                            conversation.markAllMessagesAsRead();
                            messageList.refreshSelectLast();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            // Any change, in any conversation, refreshes the whole list.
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
        // The layout must contain message_list and input_menu for initView to find.
        return inflater.inflate(R.layout.ease_chat_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments fall back to an empty Bundle, giving single chat and a null user id.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        // initView must run first: setUpView uses messageList, which is found there.
        initView();
        setUpView();
    }

    protected void initView() {
        messageList = getView().findViewById(R.id.message_list);
        inputMenu = getView().findViewById(R.id.input_menu);
        extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
                // Only ITEM_PICTURE has a default action; other ids do nothing when the helper
                // declines.
                if (itemId == ITEM_PICTURE) {
                    selectPicFromLocal();
                }
            }
        };
        // Runs after extendMenuItemClickListener is built, so subclasses can pass it to the items
        // they register.
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Sent to toChatUsername; sendMessage switches the type for group chats.
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }

            @Override
            public void onVoiceRecorded(String filePath, int seconds) {
                // File path and length in seconds come from the input menu's recorder.
                sendMessage(EMMessage.createVoiceSendMessage(filePath, seconds, toChatUsername));
            }
        });
    }

    protected void setUpView() {
        // The conversation is opened and marked read before the list is set up.
        onConversationInit();
        onMessageListInit();
    }

    protected void onConversationInit() {
        // 1 maps to Chat, 2 to GroupChat, and any other value to ChatRoom.
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
                : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        // true creates the conversation when none exists, so conversation is non-null afterwards.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
    }

    protected void onMessageListInit() {
        // The row provider is read only here, so setting the helper later does not change how rows
        // are drawn.
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Returns false when there is no helper or the helper declines, leaving the click
                // unhandled here.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Picks up messages that arrived while the fragment was paused.
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the grant results on to PermissionsManager's shared instance.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        // May be set before or after the view exists; most callbacks read the field when an event
        // happens.
        this.chatFragmentHelper = chatFragmentHelper;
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

    protected void sendImageMessage(String imagePath) {
        // false asks the SDK to send the compressed image rather than the original file.
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            // The helper adds its attributes before the chat type is set and before sending.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // Only group chats change the type; other chat types keep the type the create method set.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The list is redrawn at once, moved to the last item.
        messageList.refreshSelectLast();
    }

    /**
     * 群聊时在输入框插入 @username
     */
    protected void inputAtUsername(String username) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // The trailing space separates the mention from what the user types next.
            inputMenu.insertText("@" + username + " ");
        }
    }

    protected void emptyHistory() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ease_whether_empty_all_chats)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on OK; the list is refreshed so the cleared messages
                        // disappear.
                        conversation.clearAllMessages();
                        messageList.refresh();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    protected void hideSoftKeyboard() {
        // Without a focused view there is no window token, so nothing is done.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 输入栏的扩展菜单展开时只收起它，否则关闭页面
     */
    public void onBackPressed() {
        // inputMenu.onBackPressed returns true only when nothing was open to close, and only then
        // does the activity finish.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        // Skips the action when the fragment is detached or initView has not run, so listener
        // callbacks at those times do nothing.
        if (activity != null && messageList != null) {
            activity.runOnUiThread(action);
        }
    }
}
