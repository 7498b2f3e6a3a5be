/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.Message): the helpdesk's view of an IM message, with its
   own accessor names. Made by the EMMessage factories, e.g. Message.createReceiveMessage(Message.Type.TXT). */
package com.hyphenate.chat;

public class Message extends EMMessage {

    Message(Type type, Direct direct) {
        super(type, direct);
    }

    public String from() {
        return getFrom();
    }

    public String to() {
        return getTo();
    }

    public EMMessageBody body() {
        return getBody();
    }

    public void setBody(EMMessageBody body) {
        addBody(body);
    }

    /** 对方的用户名（群聊时为群 id） */
    public String getUserName() {
        return conversationId();
    }
}
