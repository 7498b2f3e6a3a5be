/*
 * Binds recommended cases into list rows. Each row shows a logo, a title, an introduction, tags
 * and a price, and the row root is registered for child clicks.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.ServiceCases;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class TestTubeRecommendAdapter extends BaseQuickAdapter<ServiceCases, BaseViewHolder> {


    public TestTubeRecommendAdapter(int layoutResId, List<ServiceCases> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCases item) {
        GlideApp.with(mContext)
                .load(item.getCases_logo())
                .placeholder(R.drawable.icon_head_image_default)
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getCases_title());
        helper.setText(R.id.tv_introduce, item.getCases_intro());

        // Each comma in the tag string is replaced by two spaces, so "a,b,c" is shown as "a  b
        // c".
        helper.setText(R.id.tv_tags, item.getTags().replace(",", "  "));
        helper.setText(R.id.tv_price, item.getCases_price());

        // The host receives this through its item-child click listener, with the clicked position.
        helper.addOnClickListener(R.id.cl_root);

    }
}
