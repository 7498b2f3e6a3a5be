/*
 * Binds ranking entries to rows showing the user's avatar, name, title and level badges, a follow
 * button and a score line. A type value fixed at construction picks which score template is used
 * for every row. The rank marker comes from the row's adapter position: the first three numbered
 * positions get a medal image and the rest show the number as text. Row and follow-button taps are
 * reported through the adapter's child-click listener.
 */
package com.belnetec.fragment.adapter.circle;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.RankItem;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class TopMasterAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {

    /**
     * Set once in the constructor; 1 selects the top_master_count_tips template, any other value
     * top_master_count_tips_1.
     */
    private int type;

    public TopMasterAdapter(int layoutResId, List<RankItem> data, int type) {
        super(layoutResId, data);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItem item) {
        helper.addOnClickListener(R.id.f_root);
        helper.addOnClickListener(R.id.tv_focus);

        // is_follow 0 shows the join text on a pink outline with the primary color; any other
        // value, not only 1, shows the already-joined text in gray.
        if (item.getIs_follow() == 0) {
            helper.setText(R.id.tv_focus, mContext.getResources().getString(R.string.lucky_circle_hot_join));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_bg_round_pink_line);
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setText(R.id.tv_focus, mContext.getResources().getString(R.string.lucky_circle_hot_join_already));
            helper.setBackgroundRes(R.id.tv_focus, R.drawable.shape_bg_round_pink_line_gray);
            helper.setTextColor(R.id.tv_focus, mContext.getResources().getColor(R.color.color_77));
        }

        GlideApp.with(mContext).load(item.getHead_img()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).into((ImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tv_user_name, item.getUser_name());

        ImageView iv_identity = helper.getView(R.id.iv_identity);
        // Only forum_title 1, 2 or 3 shows a title icon; every other value hides it.
        switch (item.getForum_title()) {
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
        // Same mapping as the level badge elsewhere: 1 to 9 pick lv1..lv9 and any other value
        // keeps lv1, which is also the load and error fallback.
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

        if (type == 1) {
            // Every "*" in the chosen template is replaced by total_credit as it stands; a
            // template "x*" with total_credit "350" reads "x350".
            helper.setText(R.id.tv_top_master_count, mContext.getResources().getString(R.string.top_master_count_tips).replace("*", item.getTotal_credit()));
        } else {
            helper.setText(R.id.tv_top_master_count, mContext.getResources().getString(R.string.top_master_count_tips_1).replace("*", item.getTotal_credit()));
        }

        // Both rank views start hidden so a recycled row never shows a medal and a number
        // together.
        helper.setGone(R.id.tv_ranking, false);
        helper.setGone(R.id.iv_ranking, false);

        // The marker comes from the holder's adapter position, not from a field of the item, so it
        // follows the row's place in the list.
        switch (helper.getAdapterPosition()) {
            case 1:
                helper.setGone(R.id.iv_ranking, true);
                GlideApp.with(mContext).load(R.drawable.icon_top_master_1).into((ImageView) helper.getView(R.id.iv_ranking));
                break;
            case 2:
                helper.setGone(R.id.iv_ranking, true);
                GlideApp.with(mContext).load(R.drawable.icon_top_master_2).into((ImageView) helper.getView(R.id.iv_ranking));
                break;
            case 3:
                helper.setGone(R.id.iv_ranking, true);
                GlideApp.with(mContext).load(R.drawable.icon_top_master_3).into((ImageView) helper.getView(R.id.iv_ranking));
                break;
            default:
                helper.setGone(R.id.tv_ranking, true);
                // Every position other than 1, 2 and 3, including 0, shows the position itself as
                // text; position 7 shows "7".
                helper.setText(R.id.tv_ranking, "" + helper.getAdapterPosition());
                break;
        }

    }
}
