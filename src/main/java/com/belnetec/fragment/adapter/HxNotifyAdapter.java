/*
 * Fills each row of a BaseQuickAdapter list with an HxNotify item: avatar, title, relative time,
 * content and an unread badge. It also registers the root and more-button ids, so the base
 * adapter's child click and long-click listeners fire for them. One fixed conversation id and
 * group items (type 1) get bundled avatar images, and all other items load their own image.
 */
package com.belnetec.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.HxNotify;
import com.belnetec.utils.FormatUtils;
import com.pelritix.androidlib.utils.GlideApp;

public class HxNotifyAdapter extends BaseQuickAdapter<HxNotify, BaseViewHolder> {
    public HxNotifyAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, HxNotify notify) {
        // This one conversation id gets a bundled avatar and a fixed title. Type 1 gets the group
        // icon, and all other items load getImg(), with icon_head shown while loading or on error.
        if ("kefuchannelimid_055462".equals(notify.getConversationId())) {
            GlideApp.with(mContext).load(R.drawable.image_jl_head_img)
                    .placeholder(R.drawable.icon_head)
                    .error(R.drawable.icon_head)
                    .circleCrop()
                    .into((ImageView) holder.getView(R.id.iv_img));
            // The title is written onto the model itself before the title text is set, so the item
            // keeps this title after binding.
            notify.setTitle("好孕小精灵");
        } else if (notify.getType() == 1) {
            GlideApp.with(mContext).load(R.drawable.icon_group_head)
                    .placeholder(R.drawable.icon_head)
                    .error(R.drawable.icon_head)
                    .circleCrop()
                    .into((ImageView) holder.getView(R.id.iv_img));
        } else {
            GlideApp.with(mContext).load(notify.getImg())
                    .placeholder(R.drawable.icon_head)
                    .error(R.drawable.icon_head)
                    .circleCrop()
                    .into((ImageView) holder.getView(R.id.iv_img));
        }

        holder.setText(R.id.tv_title, notify.getTitle());


        try {
            // The time is a string parsed as a long. A null time shows "00:00", and a non-numeric
            // string makes Long.valueOf throw, which the catch also turns into "00:00".
            if (notify.getTime() != null) {
                holder.setText(R.id.tv_time, FormatUtils.getRelativeTimeSpanString(Long.valueOf(notify.getTime())));
            } else {
                holder.setText(R.id.tv_time, "00:00");
            }
        } catch (Exception e) {
            holder.setText(R.id.tv_time, "00:00");
            e.printStackTrace();
        }
        holder.setText(R.id.tv_content, notify.getContent());
        int unReadCount = notify.getUnReadCount();
        // A count of 0 or less hides the badge. A count from 1 to 99 shows the number, and a
        // larger count is capped at "99", so 150 shows "99".
        if (unReadCount <= 0) {
            holder.setGone(R.id.tv_read, false);
        } else if (unReadCount <= 99) {
            holder.setGone(R.id.tv_read, true);
            holder.setText(R.id.tv_read, String.valueOf(unReadCount));
        }else{
            holder.setGone(R.id.tv_read, true);
            holder.setText(R.id.tv_read, "99");
        }
        holder.addOnClickListener(R.id.ll_root);
        holder.addOnLongClickListener(R.id.ll_root);
        holder.addOnClickListener(R.id.iv_more);
    }

}
