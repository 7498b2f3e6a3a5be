/*
 * Binds supplier entries into list rows. Each row shows a logo, a name, an introduction and a
 * follower count, and the row root is registered for child clicks.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.ServiceHospital;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class TestTubeCountryAdapter extends BaseQuickAdapter<ServiceHospital, BaseViewHolder> {


    public TestTubeCountryAdapter(int layoutResId, List<ServiceHospital> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceHospital item) {
        // The logo loads through Glide into iv, and the default head image shows while it loads.
        GlideApp.with(mContext)
                .load(item.getSupplier_logo())
                .placeholder(R.drawable.icon_head_image_default)
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.getSupplier_name());
        helper.setText(R.id.tv_introduce, item.getSupplier_intro());
        // The focus count is joined to a fixed suffix meaning "people following", so 12 is shown
        // as "12人关注".
        helper.setText(R.id.tv_focus, item.getFocus() + "人关注");

        // Clicks on cl_root reach the host through the adapter's item-child click listener, not
        // its item click listener.
        helper.addOnClickListener(R.id.cl_root);

    }
}
