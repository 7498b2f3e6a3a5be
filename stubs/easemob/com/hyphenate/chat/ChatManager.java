/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.ChatManager): the helpdesk's conversations, sending and
   message listeners over the in-process chat service (EMChatManager). */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageSent();

        void onMessageStatusUpdate();
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    private static EMChatManager im() {
        return EMClient.getInstance().chatManager();
    }

    /** 没有时新建一个单聊会话 */
    public Conversation getConversation(String username) {
        return new Conversation(im().getConversation(username, EMConversation.EMConversationType.Chat, true));
    }

    public void saveMessage(Message message) {
        im().saveMessage(message);
    }

    /** 清空会话中的消息，会话保留 */
    public boolean clearConversation(String username) {
        EMConversation conversation = im().getConversation(username);
        if (conversation == null) {
            return false;
        }
        conversation.clearAllMessages();
        return true;
    }

    /**
     * The callback runs before this method returns, with either success or a fixed 201 error,
     * whereas the helpdesk SDK sends over the network and calls back later.
     */
    public void sendMessage(Message message, Callback callback) {
        im().sendMessage(message);
        if (callback == null) {
            return;
        }
        if (message.status() == EMMessage.Status.SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onError(201, "not logged in");
        }
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    void sent(EMMessage message) {
        for (MessageListener listener : listeners) {
            if (message.status() == EMMessage.Status.SUCCESS) {
                listener.onMessageSent();
            }
            listener.onMessageStatusUpdate();
        }
    }

    void received(List<EMMessage> messages, List<EMMessage> commands) {
        for (MessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessage(helpdesk(messages));
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessage(helpdesk(commands));
            }
        }
    }

    private static List<Message> helpdesk(List<EMMessage> messages) {
        List<Message> list = new ArrayList<>();
        for (EMMessage message : messages) {
            list.add((Message) message);
        }
        return list;
    }
}
