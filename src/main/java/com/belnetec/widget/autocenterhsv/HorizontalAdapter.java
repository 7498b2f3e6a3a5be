/*
 * Supplies doctor cards to AutoCenterHorizontalScrollView through its HAdapter contract. getCount
 * reports the list size, and getItemView builds one card per position, binding it at once from the
 * DoctorInfo at that index. HViewHolder caches the card's five child views. Selection changes
 * cause no visual change here.
 */
package com.belnetec.widget.autocenterhsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;
import com.belnetec.entity.hospital.DoctorInfo;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter implements AutoCenterHorizontalScrollView.HAdapter {

    /**
     * The constructor always replaces this empty list with the caller's list, so a null argument
     * makes getCount throw.
     */
    List<DoctorInfo> doctorInfoList = new ArrayList<>();
    private Context context;


    public HorizontalAdapter(Context context, List<DoctorInfo> doctorInfoList) {
        this.doctorInfoList = doctorInfoList;
        this.context = context;
    }


    public static class HViewHolder extends RecyclerView.ViewHolder {

        public final TextView tv_doctor_name, tv_doctor_xx_job, tv_hospital,tv_doctor_be_good;
        public final ImageView iv_doctor;

        public HViewHolder(View view) {
            super(view);
            iv_doctor = view.findViewById(R.id.iv_doctor);
            tv_doctor_name = view.findViewById(R.id.tv_doctor_name);
            tv_doctor_xx_job = view.findViewById(R.id.tv_doctor_xx_job);
            tv_hospital = view.findViewById(R.id.tv_hospital);
            tv_doctor_be_good = view.findViewById(R.id.tv_doctor_be_good);

        }
    }

    @Override
    public int getCount() {
        return doctorInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemView(int position) {
        // Inflating with no parent builds a new, unattached view on every call, and no earlier
        // holder is reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_doctor_recommend_info_1_new_1, null, false);
        HViewHolder viewHolder = new HViewHolder(itemView);
        DoctorInfo doctorInfo = doctorInfoList.get(position);


        // Shows the placeholder while the doctor's image loads, then draws the image cropped to a
        // circle.
        GlideApp.with(context)
                .load(doctorInfo.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into(viewHolder.iv_doctor);
        viewHolder.tv_doctor_name.setText(doctorInfo.getName());
        viewHolder.tv_doctor_xx_job.setText(doctorInfo.getTitle());
        viewHolder.tv_hospital.setText(doctorInfo.getHospital_name());
        // The specialty text gets a fixed label prefix.
        viewHolder.tv_doctor_be_good.setText("擅长："+doctorInfo.getGood_at());

        return viewHolder;
    }

    /**
     * Left empty, so a selected card looks the same as an unselected one.
     */
    @Override
    public void onSelectStateChanged(RecyclerView.ViewHolder holder, int position, boolean selected) {
    }


}
