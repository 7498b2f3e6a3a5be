/*
 * Binds advisory entries into list rows. Each row shows a circle-cropped doctor avatar, the
 * advisory title, the doctor's name and job, and the reply text, and the row root is registered
 * for child clicks.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.AdvisoryInfo;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class UserAdvisoryAdapter extends BaseQuickAdapter<AdvisoryInfo, BaseViewHolder> {


    public UserAdvisoryAdapter(int layoutResId, List<AdvisoryInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvisoryInfo item) {
        helper.addOnClickListener(R.id.cl_root);
        // circleCrop cuts the loaded avatar to a circle, and the user-head placeholder shows while
        // it loads.
        GlideApp.with(mContext).load(item.getImage()).placeholder(R.drawable.icon_user_head_placeholder).circleCrop().into((ImageView) helper.getView(R.id.iv_advisory_doctor_head));

        // getTitles fills the advisory title, while getTitle below fills the doctor-job line.
        helper.setText(R.id.tv_advisory_title, item.getTitles());
        helper.setText(R.id.tv_advisory_doctor_name, item.getName());
        helper.setText(R.id.tv_advisory_doctor_job, item.getTitle());
        helper.setText(R.id.tv_advisory_doctor_reply, item.getSend_contents());

    }
}
