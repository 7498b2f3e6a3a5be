/*
 * Binds each HospitalTrue record to a list row through BaseQuickAdapter's convert, filling the
 * logo, name, level, a star rating, the intro text and the tags. Taps on cl_root go to the
 * adapter's child click listener.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.HospitalTrue;
import com.belnetec.widget.RatingBar;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class HospitalInfoAdapter extends BaseQuickAdapter<HospitalTrue, BaseViewHolder> {

    public HospitalInfoAdapter(int layoutResId, List<HospitalTrue> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalTrue item) {
        // The default head image shows both while the logo loads and when it fails.
        GlideApp.with(mContext).load(item.getLogo())
                .placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default)
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getHospital_name());
        helper.setText(R.id.tv_token, item.getHospital_level());
        final RatingBar ratingBar = helper.getView(R.id.star);
        // The vote is clamped to 0..100 on the record itself, so the item keeps the clamped value
        // after binding.
        if (item.getVote() < 0) {
            item.setVote(0);
        } else if (item.getVote() > 100) {
            item.setVote(100);
        }
        // 100 points map to 5 stars; for example, a vote of 70 gives 70 / 20.0 = 3.5 stars.
        ratingBar.setStar(item.getVote() / 20.0f);
        helper.setText(R.id.tv_address, item.getHospital_intro());
        // Comma-separated tags are shown with three spaces between them, so "a,b" becomes "a   b".
        helper.setText(R.id.tv_label, item.getHospital_tags().replaceAll(",", "   "));
        // Registers cl_root so BaseQuickAdapter's item child click listener gets taps on it.
        helper.addOnClickListener(R.id.cl_root);
    }
}
