/*
 * Shows one conversation's messages in a ListView and rebuilds its row list from the chat client
 * whenever refresh runs. init stores the conversation id and nickname setting, then installs a new
 * MessageAdapter, which at once loads the messages and scrolls to the last one. The adapter asks
 * the optional row provider for each message's row type. Type 0 rows are inflated from
 * ease_row_message and filled by bindRow; all other types are built by the provider. A click on a
 * bubble goes to the item click listener first and falls back to playing the voice or showing the
 * image full screen.
 */
package com.pelritix.mac.kefu_easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnetec.R;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.pelritix.mac.kefu_easeui.UIProvider;
import com.pelritix.mac.kefu_easeui.photoview.PhotoView;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.recorder.MediaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话的消息列表：文字、图片、语音消息用默认的行（ease_row_message），
 * CustomChatRowProvider 认领的消息用它给的行
 */
public class MessageList extends ListView {

    /**
     * Callbacks from default rows only. They fire only when a listener is set and only for
     * messages that got a bubble, because avatar and bubble handlers are attached after the early
     * return in bindRow.
     */
    public interface MessageListItemClickListener {
        /**
         * @return true 表示已处理，不再做默认的处理（播放语音、查看大图）
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        /**
         * Receives message.getFrom(), which is the sender id for sent and received messages alike.
         */
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    protected String conversationId;
    private boolean showUserNick;
    /**
     * May be null, in which case every row is type 0 and getViewTypeCount is 1.
     */
    private CustomChatRowProvider customChatRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * The adapter's backing list. refresh clears and refills it in place, so the adapter always
     * reads the same list object.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the divider lines between rows.
        setDivider(null);
    }

    public void init(String conversationId, boolean showUserNick, CustomChatRowProvider customChatRowProvider) {
        // Must be stored before the provider is set, because setCustomChatRowProvider refreshes at
        // once and loadMessages looks the conversation up by this id.
        this.conversationId = conversationId;
        this.showUserNick = showUserNick;
        setCustomChatRowProvider(customChatRowProvider);
    }

    public void setCustomChatRowProvider(CustomChatRowProvider provider) {
        customChatRowProvider = provider;
        // 行的种类数在 setAdapter 时确定，换了 provider 要换 adapter
        adapter = new MessageAdapter();
        // ListView reads the type count when the adapter is set, which is why a fresh adapter is
        // made. Refreshing right after shows the newest message as soon as a provider is
        // installed.
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        messages.clear();
        // Copies the references the conversation holds at this moment, so messages added later
        // appear only after the next refresh.
        messages.addAll(loadMessages());
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // Selects the last position. For example, with 12 messages position 11 is selected, which
        // brings the newest message into view.
        setSelection(messages.size() - 1);
    }

    protected List<? extends EMMessage> loadMessages() {
        // Protected so a subclass can feed the list from another source; refresh is the only
        // caller here.
        return ChatClient.getInstance().chatManager().getConversation(conversationId).getAllMessages();
    }

    /**
     * 昵称和头像由 UIProvider 的 UserProfileProvider 设置
     */
    protected void setNickAndAvatar(EMMessage message, ImageView avatarView, TextView nickView) {
        UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
        if (provider != null) {
            // The cast requires the message to be a Message. Without a registered provider nothing
            // changes, so the row keeps the default avatar and the sender id that bindRow already
            // set.
            provider.setNickAndAvatar(getContext(), (Message) message, avatarView, nickView);
        }
    }

    private void bindRow(View row, final EMMessage message) {
        TextView text = row.findViewById(R.id.ease_row_text);
        ImageView image = row.findViewById(R.id.ease_row_image);
        TextView voice = row.findViewById(R.id.ease_row_voice);
        // Rows are recycled across messages of any default type, so all three content views are
        // hidden first and only the one for this message's type is shown again.
        text.setVisibility(GONE);
        image.setVisibility(GONE);
        voice.setVisibility(GONE);
        View bubble = null;
        switch (message.getType()) {
            case TXT:
                text.setText(((EMTextMessageBody) message.getBody()).getMessage());
                bubble = text;
                break;
            case IMAGE:
                // Loads the image from its local path. Glide replaces any earlier request on the
                // same recycled ImageView.
                Glide.with(getContext()).load(((EMImageMessageBody) message.getBody()).getLocalUrl()).into(image);
                bubble = image;
                break;
            case VOICE:
                // Fills the ease_voice_length string with the voice body's length.
                voice.setText(getContext().getString(R.string.ease_voice_length, ((EMVoiceMessageBody) message.getBody()).getLength()));
                bubble = voice;
                break;
            default:// 命令消息没有默认的行
                break;
        }
        // Sent messages put the avatar on the right and align the content to the end; received
        // messages use the left side and the start.
        boolean send = message.direct() == EMMessage.Direct.SEND;
        ImageView avatar = row.findViewById(send ? R.id.ease_row_avatar_right : R.id.ease_row_avatar_left);
        // INVISIBLE rather than GONE keeps the unused avatar's space in the layout.
        row.findViewById(send ? R.id.ease_row_avatar_left : R.id.ease_row_avatar_right).setVisibility(INVISIBLE);
        avatar.setVisibility(bubble != null ? VISIBLE : INVISIBLE);
        // Reset to the default image first, because a recycled row may still show the previous
        // sender's avatar; the profile provider can then replace it.
        avatar.setImageResource(R.drawable.ease_default_avatar);
        ((LinearLayout) row.findViewById(R.id.ease_row_content)).setGravity(send ? Gravity.END : Gravity.START);
        TextView nick = row.findViewById(R.id.ease_row_nick);
        nick.setText(message.getFrom());
        // The nick shows only for received messages that have a bubble while showUserNick is on.
        // For example, a sent text or a received command message never shows it.
        nick.setVisibility(showUserNick && !send && bubble != null ? VISIBLE : GONE);
        if (bubble == null) {
            // Messages without a default row stop here, showing no content and no avatar.
            return;
        }
        setNickAndAvatar(message, avatar, nick);
        bubble.setVisibility(VISIBLE);
        bubble.setBackgroundResource(send ? R.drawable.ease_bubble_send : R.drawable.ease_bubble_receive);
        bubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the click first. A true return skips the default handling; no
                // listener, or a false return, falls through to onBubbleClick.
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    onBubbleClick(message);
                }
            }
        });
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
        avatar.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            }
        });
    }

    /**
     * 默认的点击：语音消息播放，图片消息全屏查看（可缩放，点击关闭）
     */
    private void onBubbleClick(EMMessage message) {
        if (message.getType() == EMMessage.Type.VOICE) {
            // Plays the voice from its local file, with null passed as the second argument.
            MediaManager.playSound(((EMVoiceMessageBody) message.getBody()).getLocalUrl(), null);
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            // A full-screen dialog whose only content is a zoomable PhotoView; tapping the picture
            // dismisses the dialog.
            final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            PhotoView photoView = new PhotoView(getContext());
            Glide.with(getContext()).load(((EMImageMessageBody) message.getBody()).getLocalUrl()).into(photoView);
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(photoView);
            dialog.show();
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Adds the provider's custom types to the one default type. For example, a provider
            // with 2 custom types gives 3 in total.
            return 1 + (customChatRowProvider != null ? customChatRowProvider.getCustomChatRowTypeCount() : 0);
        }

        /**
         * 0 为默认的行，1..n 为自定义的行
         */
        @Override
        public int getItemViewType(int position) {
            // Every message must be a Message for this cast. The provider's answer must stay below
            // getViewTypeCount; with two custom types that means 0 to 2.
            return customChatRowProvider != null ? customChatRowProvider.getCustomChatRowType((Message) messages.get(position)) : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            if (getItemViewType(position) > 0) {
                // ListView passes a convertView only from a row of the same type, so the provider
                // can reuse it. This adapter, not the ListView, is passed as the parent argument.
                return customChatRowProvider.getCustomChatRow((Message) message, position, convertView, this);
            }
            if (convertView == null) {
                // Inflated against the list but not attached, so the list adds the row itself and
                // the row's layout params come from the list.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            }
            bindRow(convertView, message);
            return convertView;
        }
    }
}
