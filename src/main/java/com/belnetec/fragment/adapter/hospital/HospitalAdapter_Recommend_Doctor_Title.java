/*
 * Provides a single-row vlayout section that inflates a static title layout and reports a tap
 * anywhere on the row through RecommendDoctorTitleClickListener. The LayoutHelper given at
 * construction is returned unchanged to DelegateAdapter. The listener is read only when a tap
 * happens, so it may be set before or after the row is bound.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class HospitalAdapter_Recommend_Doctor_Title extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Doctor_Title.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private RecommendDoctorTitleClickListener recommendDoctorTitleClickListener;

    public HospitalAdapter_Recommend_Doctor_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_recommend_doctor_title, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks each sub-adapter for its layout; returning the owner's helper
        // leaves that choice to the caller.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The handler is set again on each bind but reads the listener field at tap time, so a
        // listener set later is still used.
        holder.root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // With no listener set, the tap does nothing.
                if (recommendDoctorTitleClickListener != null) {
                    recommendDoctorTitleClickListener.onRecommendDoctorTitleClick();
                }
            }
        });
    }

    public void setOnItemClickListener(RecommendDoctorTitleClickListener recommendDoctorTitleClickListener) {
        this.recommendDoctorTitleClickListener = recommendDoctorTitleClickListener;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, the title.
        return 1;
    }

    public interface RecommendDoctorTitleClickListener {
        void onRecommendDoctorTitleClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root is the inflated item view itself, so the whole row is the tap target.
            root = itemView;
        }
    }
}
