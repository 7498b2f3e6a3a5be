/*
 * Shows the whole goods list inside one row. Each bind clears a container, inflates one card per
 * GoodGoods with its name, picture, subtitle and price, then appends a "no more data" footer.
 * Tapping a card reports its id, name and link to the OnHospitalAdapter_Goods callback. The list
 * starts empty and is swapped by setData, which does not refresh the row on its own.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.hospital.GoodGoods;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter_Goods extends DelegateAdapter.Adapter<HospitalAdapter_Goods.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<GoodGoods> list;
    private OnHospitalAdapter_Goods onHospitalAdapter_goods;

    /**
     * Replaces the reference without copying or notifying. Pass a non-null list, because binding
     * iterates it directly, and notify the adapter afterwards.
     */
    public void setData(List<GoodGoods> list) {
        this.list = list;
    }

    public HospitalAdapter_Goods(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Starting with an empty list lets the row bind before data arrives, showing only the
        // footer.
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_goods, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Cleared on every bind so cards from an earlier bind or a recycled holder are not
        // doubled.
        holder.ll_root.removeAllViews();
        for (GoodGoods goods : list) {
            View goods_item = LayoutInflater.from(context).inflate(R.layout.item_hospital_goods, null);
            ((TextView) goods_item.findViewById(R.id.tv_title)).setText(goods.getGoods_name());
            ImageView iv = goods_item.findViewById(R.id.iv);
            GlideApp.with(context).load(goods.getMain_picture()).placeholder(R.drawable.icon_head_image_default).into(iv);
            ((TextView) goods_item.findViewById(R.id.tv_content)).setText(goods.getSub_title());
            ((TextView) goods_item.findViewById(R.id.tv_price)).setText("¥" + goods.getPrices());
            // The price text above is the "¥" sign followed by getPrices(), so a price of 12.5
            // shows as ¥12.5. The click captures this loop's goods, so each card reports its own
            // fields.
            goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHospitalAdapter_goods != null) {
                        onHospitalAdapter_goods.onClick(goods.getGoods_id(), goods.getGoods_name(), goods.getUrl());
                    }
                }
            });
            holder.ll_root.addView(goods_item);
        }
        // Added after the loop, so the footer appears even when the list is empty.
        holder.ll_root.addView(LayoutInflater.from(context).inflate(R.layout.view_no_more_data_new, null));
    }

    @Override
    public int getItemCount() {
        // One row regardless of list size, because all cards live inside ll_root.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;
        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

    public void setOnHospitalAdapter_Goods(OnHospitalAdapter_Goods onHospitalAdapter_goods) {
        this.onHospitalAdapter_goods = onHospitalAdapter_goods;
    }

    public interface OnHospitalAdapter_Goods {
        void onClick(String goods_id, String goods_name, String goods_url);
    }

}
