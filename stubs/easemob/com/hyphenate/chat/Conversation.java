/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.Conversation): the helpdesk's view of an IM conversation
   (EMConversation) of the in-process chat service; its messages are Messages. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final EMConversation conversation;

    Conversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public String conversationId() {
        return conversation.conversationId();
    }

    public List<Message> getAllMessages() {
        List<Message> list = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            list.add((Message) message);
        }
        return list;
    }

    public int getAllMsgCount() {
        return conversation.getAllMsgCount();
    }

    public Message latestMessage() {
        return (Message) conversation.getLastMessage();
    }

    public boolean addMessage(Message message) {
        return conversation.appendMessage(message);
    }

    public int getUnreadMsgCount() {
        return conversation.getUnreadMsgCount();
    }

    public void markAllMessagesAsRead() {
        conversation.markAllMessagesAsRead();
    }
}
