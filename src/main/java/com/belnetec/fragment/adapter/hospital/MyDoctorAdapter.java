/*
 * Binds one doctor per row: a circle-cropped photo loaded by Glide with a placeholder, plus name,
 * title, hospital and good-at text. The root view is registered so BaseQuickAdapter's child click
 * listener receives taps.
 */
package com.belnetec.fragment.adapter.hospital;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.R;
import com.belnetec.entity.hospital.MyDoctor;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class MyDoctorAdapter extends BaseQuickAdapter<MyDoctor,BaseViewHolder> {


    public MyDoctorAdapter(int layoutResId, @Nullable List<MyDoctor> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDoctor item) {
        helper.addOnClickListener(R.id.cl_root);
        // The placeholder shows while the photo loads, so an empty or failed URL still leaves a
        // head image in place.
        GlideApp.with(mContext)
                .load(item.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into((ImageView)helper.getView(R.id.iv_doctor));

        helper.setText(R.id.tv_doctor_name,item.getName());
        helper.setText(R.id.tv_doctor_job,item.getTitle());
        helper.setText(R.id.tv_hospital,item.getHospital_name());
        helper.setText(R.id.tv_doctor_be_good,item.getGood_at());
    }
}
