/*
 * Fills one row of a doctor list with a circular avatar, name, job title, hospital, a "擅长："
 * specialty line and the consultation price prefixed with a yuan sign. The row layout is supplied
 * by the caller, so it must contain every view id used here.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfo;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class DoctorInfoAdapter extends BaseQuickAdapter<DoctorInfo, BaseViewHolder> {

    public DoctorInfoAdapter(int layoutResId, List<DoctorInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorInfo item) {
        // A tap anywhere on the row root is reported through the adapter's item-child click
        // listener, not its item click listener.
        holder.addOnClickListener(R.id.cl_root);

        // 头像
        GlideApp.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into((ImageView) holder.getView(R.id.iv_doctor));

        holder.setText(R.id.tv_doctor_name,item.getName());
        holder.setText(R.id.tv_doctor_job,item.getTitle());
        holder.setText(R.id.tv_hospital,item.getHospital_name());
        holder.setText(R.id.tv_doctor_be_good,"擅长：" + item.getGood_at());
        holder.setText(R.id.tv_doctor_price,"¥ " + item.getNews_price());
    }
}
