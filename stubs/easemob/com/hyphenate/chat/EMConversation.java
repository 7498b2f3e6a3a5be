/* Stand-in for the Easemob IM SDK (com.hyphenate.chat): the messages with one user or one group, kept in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** 按 msgId 去重；已有同 id 的消息时返回 false */
    public synchronized boolean appendMessage(EMMessage message) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(message.getMsgId())) {
                return false;
            }
        }
        return messages.add(message);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
