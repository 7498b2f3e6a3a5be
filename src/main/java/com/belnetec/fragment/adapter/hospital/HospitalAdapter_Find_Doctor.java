/*
 * Adds one fixed row to the vlayout list that binds no data. Its whole item forwards taps, through
 * onAppClick of OnAppClickListener, to the FindDoctorClickListener registered with
 * setOnItemClickListener. The listener field is read only when a tap arrives, so it can be set
 * before or after the row is bound.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class HospitalAdapter_Find_Doctor extends DelegateAdapter.Adapter<HospitalAdapter_Find_Doctor.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private FindDoctorClickListener findDoctorClickListener;

    public HospitalAdapter_Find_Doctor(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_find_doctor, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // root is the item view itself, so a tap anywhere on the row is forwarded; with no
        // listener set, it is ignored.
        holder.root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (findDoctorClickListener != null) {
                    findDoctorClickListener.onFindDoctorClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always a single entry row, regardless of any data.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }
    }

    public void setOnItemClickListener(FindDoctorClickListener listener) {
        this.findDoctorClickListener = listener;
    }

    public interface FindDoctorClickListener {
        void onFindDoctorClick();
    }

}
