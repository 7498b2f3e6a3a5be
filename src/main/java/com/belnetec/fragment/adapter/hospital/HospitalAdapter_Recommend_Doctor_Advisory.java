/*
 * Shows recommended consultation questions as one vlayout section item, stacking a
 * title-and-content card for each entry of the current list into the holder's container. Data
 * comes in through setData. A click on a card reports that entry's problem id to an optional
 * callback. Each bind rebuilds the cards from scratch.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.hospital.AdvisoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐位
 */

public class HospitalAdapter_Recommend_Doctor_Advisory extends DelegateAdapter.Adapter<HospitalAdapter_Recommend_Doctor_Advisory.ViewHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Starts empty. setData swaps in the caller's list without copying it, and the next bind reads
     * it.
     */
    private List<AdvisoryInfo> list;

    public void setData(List<AdvisoryInfo> list) {
        this.list = list;
    }

    public HospitalAdapter_Recommend_Doctor_Advisory(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_goods, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clearing first stops a rebound holder from stacking duplicate cards.
        holder.ll_root.removeAllViews();
        // 先移除所有的viewgroup中的view
        for (AdvisoryInfo advisoryInfo : list) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_doctor_recommend_info_2, null);
            ((TextView) root.findViewById(R.id.tv_title)).setText(advisoryInfo.getTitles());
            ((TextView) root.findViewById(R.id.tv_content)).setText(advisoryInfo.getSend_contents());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHospitalAdapter_goods != null) {
                        // Each card's listener captures its own advisoryInfo. The callback field
                        // is read at click time, so it may be set after binding.
                        onHospitalAdapter_goods.onClick(advisoryInfo.getProblem_id());
                    }
                }
            });
            holder.ll_root.addView(root);
        }
    }

    @Override
    public int getItemCount() {
        // A single item holds every advisory card.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            ll_root = root.findViewById(R.id.ll_root);
        }
    }

    public interface OnHospitalAdapter_Goods {
        void onClick(String id);
    }

    private OnHospitalAdapter_Goods onHospitalAdapter_goods;

    /**
     * Passing null clears the callback, which turns clicks into no-ops.
     */
    public void setOnHospitalAdapter_Goods(OnHospitalAdapter_Goods onHospitalAdapter_goods) {
        this.onHospitalAdapter_goods = onHospitalAdapter_goods;
    }

}
