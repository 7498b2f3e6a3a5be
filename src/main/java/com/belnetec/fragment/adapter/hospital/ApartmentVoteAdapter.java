/*
 * Binds one apartment review with a single row of at most three photos: reviewer avatar, name,
 * time, a 0–5 star rating, the review text and the photos. The text is capped at five lines until
 * expanded, and a check posted after layout decides whether the "show more" control appears. The
 * comma-separated picture list fills the three slots in order. When more than three URLs are
 * present, the overflow label shows the total count.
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

public class ApartmentVoteAdapter extends BaseQuickAdapter<ApartmentDetailVote, BaseViewHolder> {

    public ApartmentVoteAdapter(int layoutResId, List<ApartmentDetailVote> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApartmentDetailVote item) {
        GlideApp.with(mContext).load(item.getHead_img()).circleCrop()
                .placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getUser_name());
        // Timeline holds seconds; the long multiply gives milliseconds.
        DateTime dateTime = new DateTime(item.getTimeline() * 1000L);
        helper.setText(R.id.tv_time, dateTime.toString("yyyy-MM-dd HH:mm"));

        RatingBar star = helper.getView(R.id.star);
        // Clamped to 0–100 and integer-divided by 20: 59 gives 2 stars, 60 gives 3.
        int votes = Integer.parseInt(item.getVotes());
        if (votes < 0) {
            votes = 0;
        } else if (votes > 100) {
            votes = 100;
        }
        star.setStar(votes / 20);


        helper.setText(R.id.tv_content, item.getContent());
        if (!item.isContentShowAll()) {
            ((TextView) helper.getView(R.id.tv_content)).setMaxLines(5);
        } else {
            ((TextView) helper.getView(R.id.tv_content)).setMaxLines(20);
        }
        // The view has no width until laid out, so the line-count check is posted to run after the
        // layout pass.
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

        if (StringUtils.isEmpty(item.getPictures_url())) {
            // With no pictures, the whole photo row is removed from layout.
            helper.setGone(R.id.ll_imgs, false);
        } else {
            helper.setGone(R.id.ll_imgs, true);
            // All slots and the overflow label are reset first, since this holder may have shown
            // another review's photos.
            helper.setVisible(R.id.iv1, false);
            helper.setVisible(R.id.iv2, false);
            helper.setVisible(R.id.iv3, false);
            helper.setGone(R.id.tv_iv_more, false);
            String[] imgs = item.getPictures_url().split(",");
            // Cases 1 and 2 fill that many slots; the default covers three or more and fills all
            // three.
            switch (imgs.length) {
                case 1:
                    helper.setVisible(R.id.iv1, true);
                    helper.addOnClickListener(R.id.iv1);
                    GlideApp.with(mContext).load(imgs[0]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv1));
                    break;
                case 2:
                    helper.setVisible(R.id.iv1, true);
                    helper.setVisible(R.id.iv2, true);
                    helper.addOnClickListener(R.id.iv1);
                    helper.addOnClickListener(R.id.iv2);
                    GlideApp.with(mContext).load(imgs[0]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv1));
                    GlideApp.with(mContext).load(imgs[1]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv2));
                    break;
                default:
                    helper.setVisible(R.id.iv1, true);
                    helper.setVisible(R.id.iv2, true);
                    helper.setVisible(R.id.iv3, true);
                    helper.addOnClickListener(R.id.iv1);
                    helper.addOnClickListener(R.id.iv2);
                    helper.addOnClickListener(R.id.iv3);
                    GlideApp.with(mContext).load(imgs[0]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv1));
                    GlideApp.with(mContext).load(imgs[1]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv2));
                    GlideApp.with(mContext).load(imgs[2]).placeholder(R.drawable.icon_head_image_default).into((ImageView) helper.getView(R.id.iv3));
                    // Only three photos fit; with 7 URLs the label reads "共7张".
                    if (imgs.length > 3) {
                        helper.setGone(R.id.tv_iv_more, true);
                        helper.setText(R.id.tv_iv_more, "共*张".replace("*", (imgs.length + "")));
                    }

                    break;
            }

        }
    }

    /**
     * textview 文本是否超过五行
     */
    private boolean isTextView(TextView tv) {
        // Estimates more than five lines by comparing the text's one-line pixel width with five
        // times the width inside the padding; with 250 px available, text measuring 1200 px
        // returns false.
        int w = tv.getWidth() - tv.getPaddingRight() - tv.getPaddingLeft();
        float width = tv.getPaint().measureText(tv.getText().toString());
        if (width > w * 5) {
            return true;
        } else {
            return false;
        }
    }
}
