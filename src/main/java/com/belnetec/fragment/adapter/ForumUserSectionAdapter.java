/*
 * Fills a sectioned member list where header rows show their header text and member rows show an
 * avatar, a name and a role label. The base section adapter decides which of the two convert
 * methods runs for each row.
 */
package com.belnetec.fragment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.ForumUserSection;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class ForumUserSectionAdapter extends BaseSectionQuickAdapter<ForumUserSection, BaseViewHolder> {
    public ForumUserSectionAdapter(int layoutResId, int sectionHeadResId, List<ForumUserSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ForumUserSection item) {
        helper.setText(R.id.tv_tips,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumUserSection item) {
        GlideApp.with(mContext).load(item.t.getHead_img())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name,item.t.getUser_name());
        // Admin takes precedence over host when both flags equal "1"; the empty text in the last
        // branch clears a label left on a reused row.
        if("1".equals(item.t.getIs_admin())){
            helper.setText(R.id.tv_tips,"管理员");
        }else if("1".equals(item.t.getIs_host())){
            helper.setText(R.id.tv_tips,"圈主");
        }else {
            helper.setText(R.id.tv_tips,"");
        }
        // Registers the row root as a child-click target, so taps arrive through the adapter's
        // item-child-click listener instead of a listener set here.
        helper.addOnClickListener(R.id.ll_root);
    }
}
