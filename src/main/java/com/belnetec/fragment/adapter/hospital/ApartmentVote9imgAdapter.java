/*
 * Binds one apartment review with up to nine photos in three rows of three: reviewer avatar, name,
 * time, a 0–5 star rating, the review text and the photo grid. The text is capped at five lines
 * until the item is marked to show all. A "show more" control appears only when the text measures
 * longer than five lines, and that check is posted to run after layout. Photo slots, rows and the
 * overflow count are reset on every bind before the comma-separated URL list fills them in order,
 * because holders are reused across items.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.apartment.ApartmentDetailVote;
import com.belnetec.widget.RatingBar;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import org.joda.time.DateTime;

public class ApartmentVote9imgAdapter extends BaseQuickAdapter<ApartmentDetailVote, BaseViewHolder> {

    public ApartmentVote9imgAdapter(int layoutResId, List<ApartmentDetailVote> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApartmentDetailVote item) {
        GlideApp.with(mContext).load(item.getHead_img()).circleCrop()
                .placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getUser_name());
        // Timeline holds seconds; the long multiply gives the milliseconds DateTime expects.
        DateTime dateTime = new DateTime(item.getTimeline() * 1000L);
        helper.setText(R.id.tv_time, dateTime.toString("yyyy-MM-dd HH:mm"));

        RatingBar star = helper.getView(R.id.star);
        // The score is clamped to 0–100 and integer-divided by 20, so 87 gives 4 stars and 100
        // gives 5.
        int votes = Integer.parseInt(item.getVotes());
        if (votes < 0) {
            votes = 0;
        } else if (votes > 100) {
            votes = 100;
        }
        star.setStar(votes / 20);


        helper.setText(R.id.tv_content, item.getContent());
        // Twenty lines is the limit used once the item is expanded.
        if (!item.isContentShowAll()) {
            ((TextView) helper.getView(R.id.tv_content)).setMaxLines(5);
        } else {
            ((TextView) helper.getView(R.id.tv_content)).setMaxLines(20);
        }
        // getWidth() is 0 before the view is measured, so the width check in isTextView only gives
        // a useful result once this posted runnable runs after layout.
        helper.getView(R.id.tv_content).post(new Runnable() {//控件居然未初始化，先抛出执行
            @Override
            public void run() {
                if (isTextView((TextView) helper.getView(R.id.tv_content)) && !item.isContentShowAll()) {
                    helper.setGone(R.id.tv_content_show, true);
                    helper.addOnClickListener(R.id.tv_content_show);
                } else {
                    helper.setGone(R.id.tv_content_show, false);
                }
            }
        });

        // All three rows start removed from layout so rows left from a previous item do not
        // linger.
        helper.setGone(R.id.ll_imgs1, false);
        helper.setGone(R.id.ll_imgs2, false);
        helper.setGone(R.id.ll_imgs3, false);

        if (!StringUtils.isEmpty(item.getPictures_url())) {
            helper.setGone(R.id.ll_imgs1, true);
            // Slots are made invisible rather than gone, so a row with fewer than three photos
            // keeps its cells in place.
            helper.setVisible(R.id.iv1, false);
            helper.setVisible(R.id.iv2, false);
            helper.setVisible(R.id.iv3, false);
            helper.setVisible(R.id.iv4, false);
            helper.setVisible(R.id.iv5, false);
            helper.setVisible(R.id.iv6, false);
            helper.setVisible(R.id.iv7, false);
            helper.setVisible(R.id.iv8, false);
            helper.setVisible(R.id.iv9, false);
            helper.setGone(R.id.tv_iv_more, false);
            String[] imgs = item.getPictures_url().split(",");
            if (imgs.length > 0) {
                helper.setVisible(R.id.iv1, true);
                // Each shown slot is registered as a child click target, so taps reach the
                // item-child click listener with that slot's view.
                helper.addOnClickListener(R.id.iv1);
                GlideApp.with(mContext).load(imgs[0]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv1));
            }
            if (imgs.length > 1) {
                helper.setVisible(R.id.iv2, true);
                helper.addOnClickListener(R.id.iv2);
                GlideApp.with(mContext).load(imgs[1]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv2));
            }
            if (imgs.length > 2) {
                helper.setVisible(R.id.iv3, true);
                helper.addOnClickListener(R.id.iv3);
                GlideApp.with(mContext).load(imgs[2]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv3));
            }
            if (imgs.length > 3) {
                // The second row is shown from the fourth photo, the third row from the seventh.
                helper.setGone(R.id.ll_imgs2, true);
                helper.setVisible(R.id.iv4, true);
                helper.addOnClickListener(R.id.iv4);
                GlideApp.with(mContext).load(imgs[3]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv4));
            }
            if (imgs.length > 4) {
                helper.setVisible(R.id.iv5, true);
                helper.addOnClickListener(R.id.iv5);
                GlideApp.with(mContext).load(imgs[4]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv5));
            }
            if (imgs.length > 5) {
                helper.setVisible(R.id.iv6, true);
                helper.addOnClickListener(R.id.iv6);
                GlideApp.with(mContext).load(imgs[5]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv6));
            }
            if (imgs.length > 6) {
                helper.setGone(R.id.ll_imgs3, true);
                helper.setVisible(R.id.iv7, true);
                helper.addOnClickListener(R.id.iv7);
                GlideApp.with(mContext).load(imgs[6]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv7));
            }
            if (imgs.length > 7) {
                helper.setVisible(R.id.iv8, true);
                helper.addOnClickListener(R.id.iv8);
                GlideApp.with(mContext).load(imgs[7]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv8));
            }
            if (imgs.length > 8) {
                helper.setVisible(R.id.iv9, true);
                helper.addOnClickListener(R.id.iv9);
                GlideApp.with(mContext).load(imgs[8]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv9));
            }
            // Only nine photos are shown; beyond that the label reports the total, so 12 URLs show
            // "共12张".
            if (imgs.length > 9) {
                helper.setGone(R.id.tv_iv_more, true);
                helper.setText(R.id.tv_iv_more, "共*张".replace("*", (imgs.length + "")));
            }
        }
    }

    /**
     * textview 文本是否超过五行
     */
    private boolean isTextView(TextView tv) {
        // Compares the text's one-line pixel width with five times the width inside the padding:
        // with 300 px available and text measuring 1600 px, 1600 > 1500 returns true.
        int w = tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft();
        float width = tv.getPaint().measureText(tv.getText().toString());
        if (width > w * 5) {
            return true;
        } else {
            return false;
        }
    }
}
