/*
 * Binds each Post to a feed row in three passes run in order by convert: the header (author,
 * badges, level), the body (title, text, up to three thumbnails) and the footer (time, counters,
 * tag, extra controls). Because rows are recycled, every pass first puts views back to a default
 * visibility and then applies the post's own case. The one piece of adapter state, isBgColor, is
 * read on every bind to pick the row background. Row and avatar taps go to the adapter's
 * child-click listener, but the expandable button of type 4 posts gets its own listener inside the
 * row.
 */
package com.belnetec.fragment.adapter.circle;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.data.entity.Post;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.ServerTimeUtils;
import com.pelritix.androidlib.widget.com.flycoroundview.RoundFrameLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodCircleAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {


    /**
     * Read on every bind, so changing it through setBgColor affects only rows bound afterwards;
     * rows already on screen keep their old background until they are bound again.
     */
    private boolean isBgColor = false;

    public GoodCircleAdapter(int layoutResId, List<Post> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        // Registers the whole row as a child-click target so taps reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.f_root);
        // The footer pass must run after the body pass only in the sense that both read post_type
        // independently; each pass resets the views it owns, so their order does not matter for
        // correctness.
        setViewHeadBase(helper, item);
        setViewContentBase(helper, item);
        setViewBottomBase(helper, item);
    }

    /**
     * 背景色
     */
    public void setBgColor(boolean isBgColor) {
        this.isBgColor = isBgColor;
    }

    //顶部-头部
    private void setViewHeadBase(final BaseViewHolder helper, final Post item) {


        // false gives a white rounded background and shows v_001; true switches to jhy_fragment_bg
        // and hides v_001 (setGone(id, true) shows a view, false sets it GONE).
        if (!isBgColor) {
            ((RoundFrameLayout) helper.getView(R.id.f_root)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.setGone(R.id.v_001, true);
        } else {
            ((RoundFrameLayout) helper.getView(R.id.f_root)).getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.jhy_fragment_bg));
            helper.setGone(R.id.v_001, false);
        }


        // Circle-cropped avatar; the placeholder shows while loading and when head_img is null.
        GlideApp.with(mContext).load(item.getHead_img()).circleCrop()
                .placeholder(R.drawable.icon_user_head_placeholder)
                .into((ImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tv_user_name, item.getUser_name());
        // A role above 1 both colors the name with the primary color and shows iv_guan, so role 2
        // and higher share one look and 0 or 1 share the other.
        helper.setTextColor(R.id.tv_user_name, mContext.getResources().getColor(item.getRole() > 1 ? R.color.colorPrimary : R.color.color_4d));
        helper.setGone(R.id.iv_guan, item.getRole() > 1);


        ImageView iv_sf = helper.getView(R.id.iv_sf);
        // forum_role 2 shows the admin icon, 1 the circle-host icon, and any other value hides
        // iv_sf so a recycled row drops the previous badge.
        if (item.getForum_role() == 2) {
            iv_sf.setVisibility(View.VISIBLE);
            iv_sf.setImageResource(R.drawable.icon_admin);
        } else if (item.getForum_role() == 1) {
            iv_sf.setVisibility(View.VISIBLE);
            iv_sf.setImageResource(R.drawable.icon_circle_host);
        } else {
            iv_sf.setVisibility(View.GONE);
        }

        ImageView iv_identity = helper.getView(R.id.iv_identity);
        // Only level_title 1, 2 or 3 shows an icon; the default branch hides it for every other
        // value.
        switch (item.getLevel_title()) {
            default:
                iv_identity.setVisibility(View.GONE);
                break;
            case 1:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_1);
                break;
            case 2:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_2);
                break;
            case 3:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_3);
                break;
        }

        ImageView level_image = helper.getView(R.id.level_image);
        // Values 1 to 9 map to lv1..lv9; anything outside that range, such as 0 or 12, keeps the
        // lv1 icon, and Glide also falls back to lv1 while loading or on error.
        int resId = R.drawable.lv1icon_2x;
        switch (item.getUser_level()) {
            case 1:
                resId = R.drawable.lv1icon_2x;
                break;
            case 2:
                resId = R.drawable.lv2icon_2x;
                break;
            case 3:
                resId = R.drawable.lv3icon_2x;
                break;
            case 4:
                resId = R.drawable.lv4icon_2x;
                break;
            case 5:
                resId = R.drawable.lv5icon_2x;
                break;
            case 6:
                resId = R.drawable.lv6icon_2x;
                break;
            case 7:
                resId = R.drawable.lv7icon_2x;
                break;
            case 8:
                resId = R.drawable.lv8icon_2x;
                break;
            case 9:
                resId = R.drawable.lv9icon_2x;
                break;
        }

        GlideApp.with(mContext).load(resId).placeholder(R.drawable.lv1icon_2x).error(R.drawable.lv1icon_2x).centerCrop().into(level_image);

        // An empty or null user_progress is replaced by a fixed fallback text so the status line
        // is never blank.
        helper.setText(R.id.tv_status, StringUtils.isEmpty(item.getUser_progress()) ? "保密" : item.getUser_progress());

        helper.addOnClickListener(R.id.iv_user_head);
        helper.addOnClickListener(R.id.tv_user_name);
        // The v_jh marker is shown only when is_digest is exactly 1.
        helper.setGone(R.id.v_jh, item.isIs_digest() == 1);


    }

    //内容-中部
    private void setViewContentBase(BaseViewHolder helper, Post item) {
        // Type 7 posts put their content in the title slot and hide tv_content; other posts show
        // content under the title only when they have no images.
        if (item.getPost_type() == 7) {
            helper.setText(R.id.tv_title, item.getContent());
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_title, item.getPost_title());
            if (StringUtils.isEmpty(item.getPost_imgs())) {
                helper.setGone(R.id.tv_content, true);
                helper.setText(R.id.tv_content, item.getContent());
            } else {
                helper.setGone(R.id.tv_content, false);
            }
        }

        // post_imgs is a comma-separated list of image URLs; a null or empty string hides the
        // whole image strip.
        if (!StringUtils.isEmpty(item.getPost_imgs())) {
            helper.setGone(R.id.ll_imgs, true);
            ImageView imageView1 = helper.getView(R.id.iv1);
            ImageView imageView2 = helper.getView(R.id.iv2);
            ImageView imageView3 = helper.getView(R.id.iv3);

            // All three slots start INVISIBLE rather than GONE so they keep their width; with two
            // URLs the third slot stays an empty gap instead of the others stretching.
            imageView1.setVisibility(View.INVISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            imageView3.setVisibility(View.INVISIBLE);

            // Example: "a.jpg,b.jpg" gives two entries, so iv1 and iv2 load with a 5dp rounded
            // center crop and iv3 stays invisible.
            String[] imgs = item.getPost_imgs().split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (i == 0) {
                    imageView1.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(imgs[i]).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(5), 0))))
                            .placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).into(imageView1);
                } else if (i == 1) {
                    imageView2.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(imgs[i]).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(5), 0))))
                            .placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).into(imageView2);
                } else if (i == 2) {
                    imageView3.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(imgs[i]).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(5), 0))))
                            .placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).into(imageView3);
                } else {
                    // A fourth or later URL ends the method, so only the first three images are
                    // ever shown; this is safe only because image loading is the last step here.
                    return;
                }

            }
        } else {
            helper.setGone(R.id.ll_imgs, false);
        }
    }

    //底部-尾部
    private void setViewBottomBase(BaseViewHolder helper, Post item) {
        // post_time is treated as seconds and multiplied by 1000L, so the product is computed in
        // long milliseconds before being turned into a relative time text.
        helper.setText(R.id.tv_date, ServerTimeUtils.getFriendlyTimeSpanByNow(item.getPost_time() * 1000L));

        // Defaults for every type: counters and tag shown, help text and the type 4 frame hidden,
        // count button shown and goto row collapsed; this undoes whatever a recycled row showed or
        // what an earlier tap on the count button expanded.
        helper.setGone(R.id.tv_read_count, true);
        helper.setGone(R.id.tv_review_count, true);

        helper.setText(R.id.tv_read_count, String.valueOf(item.getClick_count()));
        helper.setText(R.id.tv_review_count, String.valueOf(item.getComment()));

        helper.setGone(R.id.tv_help, false);
        helper.setGone(R.id.fl_baoxi, false);
        helper.setGone(R.id.jhy_btn_count, true);
        helper.setGone(R.id.hsv_jhy_btn_goto, false);
        helper.setGone(R.id.tv_tags, true);

        if (item.getPost_type() == 7) {
            // Diary posts label the tag with the post title, or a fixed fallback when it is empty.
            helper.setText(R.id.tv_tags, "日记 | " + (!StringUtils.isEmpty(item.getPost_title()) ? item.getPost_title() : "其他"));
            helper.setTextColor(R.id.tv_tags, mContext.getResources().getColor(R.color.colorPrimary));
        } else if (item.getPost_type() == 2) {
            // Help posts also show winner_price next to a tag built from tag_extend_1.
            helper.setText(R.id.tv_tags, "求助 | " + (!StringUtils.isEmpty(item.getTag_extend_1()) ? item.getTag_extend_1() : "其他"));
            helper.setTextColor(R.id.tv_tags, mContext.getResources().getColor(R.color.color_qiuzhu));
            helper.setGone(R.id.tv_help, true);
            helper.setText(R.id.tv_help, item.getWinner_price());
        } else if (item.getPost_type() == 4) {
            // Type 4 hides the tag and both counters and shows the fl_baoxi frame instead, whose
            // button is filled by updateBaoxiView.
            helper.setGone(R.id.tv_tags, false);
            helper.setTextColor(R.id.tv_tags, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setGone(R.id.fl_baoxi, true);
            helper.setGone(R.id.tv_read_count, false);
            helper.setGone(R.id.tv_review_count, false);
            //报喜
            updateBaoxiView(helper, item);
        } else {
            // Any other post type shows tag_extend_1 alone, in the assistant text color.
            helper.setText(R.id.tv_tags, !StringUtils.isEmpty(item.getTag_extend_1()) ? item.getTag_extend_1() : "其他");
            helper.setTextColor(R.id.tv_tags, mContext.getResources().getColor(R.color.colorTextAssistant));
        }
    }

    private void updateBaoxiView(final BaseViewHolder helper, Post item) {
        // An empty my_content means the user has not reacted yet, so the button shows a count and
        // can be expanded; otherwise it shows the user's own text and is inert.
        if (StringUtils.isEmpty(item.getMy_content())) {
            helper.setBackgroundRes(R.id.jhy_btn_count, R.drawable.icon_jhy_item_btn);
            // Every "*" in the jhy_btn template is replaced by news_count; for a template "a*b"
            // and a count of 12 the button reads "a12b".
            helper.setText(R.id.jhy_btn_count, mContext.getResources().getString(R.string.jhy_btn).replace("*", "" + item.getNews_count()));
            // The listener is set on the view directly, so a tap is handled inside the row and
            // replaces any listener left by an earlier bind of this holder.
            helper.getView(R.id.jhy_btn_count).setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    helper.setGone(R.id.jhy_btn_count, false);
                    helper.setGone(R.id.hsv_jhy_btn_goto, true);

                    helper.setText(R.id.jhy_btn_goto_1, mContext.getResources().getString(R.string.jhy_btn_goto_1));
                    helper.setText(R.id.jhy_btn_goto_2, mContext.getResources().getString(R.string.jhy_btn_goto_2));
                    helper.setText(R.id.jhy_btn_goto_3, mContext.getResources().getString(R.string.jhy_btn_goto_3));
                    helper.setText(R.id.jhy_btn_goto_4, mContext.getResources().getString(R.string.jhy_btn_goto_4));

                    // The goto buttons become child-click targets only after the expansion, so
                    // their taps reach the adapter listener only once the row has been expanded.
                    helper.addOnClickListener(R.id.jhy_btn_goto);
                    helper.addOnClickListener(R.id.jhy_btn_goto_1);
                    helper.addOnClickListener(R.id.jhy_btn_goto_2);
                    helper.addOnClickListener(R.id.jhy_btn_goto_3);
                    helper.addOnClickListener(R.id.jhy_btn_goto_4);
                }
            });
        } else {
            helper.setBackgroundRes(R.id.jhy_btn_count, R.drawable.icon_jhy_item_checked);
            helper.setText(R.id.jhy_btn_count, item.getMy_content());
            // Clearing the listener matters on recycled holders, where the previous post may have
            // installed the expand handler.
            helper.getView(R.id.jhy_btn_count).setOnClickListener(null);
        }
    }

}
