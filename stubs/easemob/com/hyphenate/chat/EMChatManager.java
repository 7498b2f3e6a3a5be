/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the logged-in user's conversations, sending and message
   listeners of the in-process chat service (see EMClient). */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** 登录用户 -> (会话 id -> 会话)；未登录时记在 "" 下 */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = stores.get(key);
        if (map == null) {
            map = new HashMap<>();
            stores.put(key, map);
        }
        return map;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations());
    }

    public synchronized List<EMConversation> getConversationsByType(EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : conversations().values()) {
            if (conversation.getType() == type) {
                list.add(conversation);
            }
        }
        return list;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** 消息只在内存中，删除会话即删除其消息 */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    /** 会话都在内存中，无需加载 */
    public void loadAllConversations() {
    }

    /**
     * This only appends the message to the current user's in-memory conversation, whereas the SDK
     * also writes it to its local database.
     */
    public void saveMessage(EMMessage message) {
        EMConversationType type = EMConversationType.valueOf(message.getChatType().name());
        getConversation(message.conversationId(), type, true).appendMessage(message);
    }

    /** 发送即送达：已登录时状态为 SUCCESS 并存入会话，否则为 FAIL；监听者都会收到通知 */
    public void sendMessage(EMMessage message) {
        // The SDK sends asynchronously, marking the message INPROGRESS and reporting the outcome
        // through the message's status callback; here the final status is set at once.
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            message.setFrom(user);
            message.setStatus(EMMessage.Status.SUCCESS);
            saveMessage(message);
        } else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
        ChatClient.getInstance().chatManager().sent(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void receive(List<EMMessage> messages) {
        String user = EMClient.getInstance().getCurrentUser();
        List<EMMessage> received = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getTo() == null && message.getChatType() == EMMessage.ChatType.Chat) {
                message.setTo(user);
            }
            if (EMClient.getInstance().contactManager().blocks(user, message)
                    || EMClient.getInstance().groupManager().blocks(user, message)) {
                continue;
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() == EMMessage.Type.CMD) {
                commands.add(message);
            } else {
                saveMessage(message);
                received.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!received.isEmpty()) {
                listener.onMessageReceived(received);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
        ChatClient.getInstance().chatManager().received(received, commands);
    }
}
