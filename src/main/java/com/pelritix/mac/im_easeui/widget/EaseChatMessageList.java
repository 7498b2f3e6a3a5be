/*
 * Adapts the EMMessage-based chat list API onto MessageList. init turns an integer chat type into
 * a group flag and wraps an EaseCustomChatRowProvider as a CustomChatRowProvider. loadMessages
 * hands MessageList the messages of the conversation found by conversationId. setNickAndAvatar
 * fills each row's sender name and avatar from attributes carried on the message, falling back to
 * EaseUI's user profile provider.
 */
package com.pelritix.mac.im_easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetec.R;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.pelritix.mac.im_easeui.EaseConstant;
import com.pelritix.mac.im_easeui.EaseUI;
import com.pelritix.mac.im_easeui.domain.EaseUser;
import com.pelritix.mac.im_easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.widget.MessageList;

import java.util.Collections;
import java.util.List;

/**
 * 单聊、群聊的消息列表；群聊显示发送者的昵称
 */
public class EaseChatMessageList extends MessageList {

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The chat type is reduced to a boolean: only CHATTYPE_GROUP gives true, and every other value
     * is treated as a one-to-one chat. A null provider is passed on as null rather than wrapped,
     * so MessageList gets no custom rows.
     */
    public void init(String conversationId, int chatType, final EaseCustomChatRowProvider provider) {
        init(conversationId, chatType == EaseConstant.CHATTYPE_GROUP, provider == null ? null : new CustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                return provider.getCustomChatRowTypeCount();
            }

            @Override
            public int getCustomChatRowType(Message message) {
                // Each wrapper method forwards its call unchanged. Passing a Message where
                // EMMessage is expected compiles only because Message is assignable to EMMessage.
                return provider.getCustomChatRowType(message);
            }

            @Override
            public View getCustomChatRow(Message message, int position, View convertView, BaseAdapter adapter) {
                return provider.getCustomChatRow(message, position, convertView, adapter);
            }
        });
    }

    @Override
    protected List<EMMessage> loadMessages() {
        // If no conversation exists for conversationId, an empty immutable list is returned
        // instead of null, so callers can iterate without checking.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        return conversation != null ? conversation.getAllMessages() : Collections.<EMMessage>emptyList();
    }

    /**
     * 发送者的昵称、头像取消息带的 username、headImageUrl 属性，没有时用 EaseUI 给的用户名
     */
    @Override
    protected void setNickAndAvatar(EMMessage message, ImageView avatarView, TextView nickView) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(message.getFrom()) : null;
        // Name order: the message's username attribute first, then the profile's username, then
        // the raw sender id. For example, with no attribute and no profile provider, the row shows
        // message.getFrom().
        nickView.setText(message.getStringAttribute(EaseConstant.EXTRA_CONVERSATION_USERNAME, user != null ? user.getUsername() : message.getFrom()));
        String headImageUrl = message.getStringAttribute(EaseConstant.EXTRA_CONVERSATION_HEADIMAGEURL, null);
        // Glide is called only for a non-empty URL. With no URL, avatarView is left as it is.
        if (!TextUtils.isEmpty(headImageUrl)) {
            // The placeholder shows while the image loads, and circleCrop draws the avatar as a
            // circle.
            Glide.with(getContext()).load(headImageUrl).placeholder(R.drawable.ease_default_avatar).circleCrop().into(avatarView);
        }
    }
}
