/* Stand-in for the Easemob IM SDK (com.hyphenate): told of incoming messages and of a sent message's new status. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The real SDK also has read, delivered and recalled callbacks.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    /** change 为消息的新状态（EMMessage.Status） */
    void onMessageChanged(EMMessage message, Object change);
}
