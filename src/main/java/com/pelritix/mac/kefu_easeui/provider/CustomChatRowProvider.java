/*
 * Contract handed to MessageList.init for rows the list does not draw itself. A per-message type
 * number decides whether getCustomChatRow builds the view.
 */
package com.pelritix.mac.kefu_easeui.provider;

import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;

/**
 * 自定义的消息行：getCustomChatRowType 返回 1..getCustomChatRowTypeCount() 的消息由 getCustomChatRow 给出它的行，
 * 返回 0 的消息用默认的行
 */
public interface CustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(Message message);

    View getCustomChatRow(Message message, int position, View convertView, BaseAdapter adapter);
}
