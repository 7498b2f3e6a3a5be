/*
 * Adds one custom row type to the customer-service chat list: a command message with a text body
 * is drawn as an incoming text bubble. getCustomChatRowType picks out those messages.
 * getCustomChatRow builds the row once from the message layout, then refills its avatar, text and
 * nickname on each bind.
 */
package com.belnetec.widget.hx;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnetec.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.pelritix.mac.kefu_easeui.UIProvider;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;

/**
 * 客服会话中的欢迎语：本地存入的一条带文字的命令消息（AdvisoryFragmentContent.saveWelcomMsg），
 * 显示为客服发来的文字
 */
public class HywyChatRowProvider implements CustomChatRowProvider {
    private static final int TYPE_WELCOME = 1;

    private final Context context;

    public HywyChatRowProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        return 1;
    }

    @Override
    public int getCustomChatRowType(Message message) {
        // Every other message returns 0, which is not this provider's row type.
        return message.getType() == EMMessage.Type.CMD && message.body() instanceof EMTextMessageBody ? TYPE_WELCOME : 0;
    }

    @Override
    public View getCustomChatRow(Message message, int position, View convertView, BaseAdapter adapter) {
        if (convertView == null) {
            // Setup shared by every welcome row runs only when a view is inflated, not when a
            // recycled view is reused. The right avatar, image and voice parts are hidden, and the
            // bubble is left-aligned and styled as a received message.
            convertView = LayoutInflater.from(context).inflate(R.layout.ease_row_message, null);
            convertView.findViewById(R.id.ease_row_avatar_right).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.ease_row_image).setVisibility(View.GONE);
            convertView.findViewById(R.id.ease_row_voice).setVisibility(View.GONE);
            ((LinearLayout) convertView.findViewById(R.id.ease_row_content)).setGravity(Gravity.START);
            convertView.findViewById(R.id.ease_row_text).setBackgroundResource(R.drawable.ease_bubble_receive);
        }
        ImageView avatar = convertView.findViewById(R.id.ease_row_avatar_left);
        TextView nick = convertView.findViewById(R.id.ease_row_nick);
        // The default avatar is set on every bind, so a reused row never keeps an old avatar when
        // nothing else sets one. The text-body cast below relies on the message having been typed
        // TYPE_WELCOME; any other body would throw ClassCastException.
        avatar.setImageResource(R.drawable.ease_default_avatar);
        ((TextView) convertView.findViewById(R.id.ease_row_text)).setText(((EMTextMessageBody) message.body()).getMessage());
        UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
        // When a profile provider is registered, it receives the avatar and nickname views for
        // this message.
        if (provider != null) {
            provider.setNickAndAvatar(context, message, avatar, nick);
        }
        return convertView;
    }
}
