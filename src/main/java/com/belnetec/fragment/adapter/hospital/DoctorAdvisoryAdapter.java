/*
 * Binds consultation chat messages into a list where each message is drawn by one of six layouts
 * chosen by its item type. Types 1–3 are the user's text, image and audio bubbles on the right,
 * and 4–6 are the doctor's on the left. For every row, convert first writes the relative time and
 * then dispatches on the holder's view type to one update method that fills the content. Image and
 * audio rows only register child click targets, so taps on pictures and audio go to whoever
 * listens for child clicks on this adapter.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.AdvisoryContent;
import com.belnetec.utils.FormatUtils;
import com.pelritix.androidlib.utils.GlideApp;

import java.text.ParseException;
import java.util.List;

public class DoctorAdvisoryAdapter extends BaseMultiItemQuickAdapter<AdvisoryContent, BaseViewHolder> {

    /**
     * The numbers registered here are the same values convert switches on, so a new message type
     * needs an entry in both places.
     */
    public DoctorAdvisoryAdapter(List<AdvisoryContent> data) {
        super(data);

        addItemType(4, R.layout.item_hospital_advisory_chat_text_left);
        addItemType(5, R.layout.item_hospital_advisory_chat_image_left);
        addItemType(6, R.layout.item_hospital_advisory_chat_audio_left);

        addItemType(1, R.layout.item_hospital_advisory_chat_text_right);
        addItemType(2, R.layout.item_hospital_advisory_chat_image_right);
        addItemType(3, R.layout.item_hospital_advisory_chat_audio_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvisoryContent item) {
        // 时间
        try {
            // If the time string cannot be parsed, the label is cleared rather than left alone, so
            // a recycled row never shows the previous message's time.
            holder.setText(R.id.tv_time, FormatUtils.getRelativeTimeSpanString(item.getTime()));
        } catch (ParseException e) {
            holder.setText(R.id.tv_time, "");
        }

        // 内容
        switch (holder.getItemViewType()) {
            case 4:
                update_TEXT_DOCTOR(holder, item);
                break;
            case 5:
                update_IMAGE_DOCTOR(holder, item);
                break;
            case 6:
                update_AUDIO_DOCTOR(holder, item);
                break;
            case 1:
                update_TEXT_USER(holder, item);
                break;
            case 2:
                update_IMAGE_USER(holder, item);
                break;
            case 3:
                update_AUDIO_USER(holder, item);
                break;
            // Unknown types still get their time label but no content is bound.
            default:
                break;
        }
    }

    /**
     * Doctor rows show the sender avatar cropped to a circle; user rows load no avatar at all.
     */
    private void update_TEXT_DOCTOR(BaseViewHolder holder, AdvisoryContent item) {
        // 头像
        GlideApp.with(mContext)
                .load(item.getHead_img())
                .circleCrop()
                .placeholder(R.drawable.icon_user_head_placeholder)
                .into((ImageView) holder.getView(R.id.iv_img));

        holder.setText(R.id.tv_msg, item.getText());
    }

    private void update_IMAGE_DOCTOR(BaseViewHolder holder, AdvisoryContent item) {
        // 头像
        GlideApp.with(mContext)
                .load(item.getHead_img())
                .circleCrop()
                .placeholder(R.drawable.icon_user_head_placeholder)
                .into((ImageView) holder.getView(R.id.iv_img));

        // 图片
        GlideApp.with(mContext)
                .load(item.getImage())
                .centerInside()
                .placeholder(R.drawable.icon_head_image_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) holder.getView(R.id.iv));
        // Registers the picture as a child click target; the adapter's item-child click listener
        // receives the tap together with the row position.
        holder.addOnClickListener(R.id.iv);
    }

    /**
     * Audio rows display nothing from the item beyond the avatar and time; the audio icon only
     * becomes clickable, leaving any action to the child click listener.
     */
    private void update_AUDIO_DOCTOR(BaseViewHolder holder, AdvisoryContent item) {
        // 头像
        GlideApp.with(mContext)
                .load(item.getHead_img())
                .circleCrop()
                .placeholder(R.drawable.icon_head_image_default)
                .into((ImageView) holder.getView(R.id.iv_img));

        holder.addOnClickListener(R.id.iv_audio);
    }

    /**
     * User text bubbles show only the message text, with no avatar bound.
     */
    private void update_TEXT_USER(BaseViewHolder holder, AdvisoryContent item) {
        holder.setText(R.id.tv_msg, item.getText());
    }

    private void update_IMAGE_USER(BaseViewHolder holder, AdvisoryContent item) {
        // 图片
        GlideApp.with(mContext)
                .load(item.getImage())
                .centerInside()
                .placeholder(R.drawable.icon_head_image_default)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) holder.getView(R.id.iv));
        holder.addOnClickListener(R.id.iv);
    }

    /**
     * Only the audio icon is wired for clicks; no field of the item is displayed in the bubble.
     */
    private void update_AUDIO_USER(BaseViewHolder holder, AdvisoryContent item) {
        holder.addOnClickListener(R.id.iv_audio);
    }
}
