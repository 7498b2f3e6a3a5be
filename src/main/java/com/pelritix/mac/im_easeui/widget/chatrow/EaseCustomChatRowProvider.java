/*
 * Lets a chat list supply its own row views for chosen messages, keyed by a per-message row type.
 * EaseChatMessageList wraps it into the Message-based CustomChatRowProvider.
 */
package com.pelritix.mac.im_easeui.widget.chatrow;

import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 自定义的消息行：getCustomChatRowType 返回 1..getCustomChatRowTypeCount() 的消息由 getCustomChatRow 给出它的行，
 * 返回 0 的消息用默认的行
 */
public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    View getCustomChatRow(EMMessage message, int position, View convertView, BaseAdapter adapter);
}
