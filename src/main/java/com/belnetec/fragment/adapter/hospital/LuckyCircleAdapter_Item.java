/*
 * Provides a single-row vlayout section that inflates a fixed item layout and reports a tap
 * anywhere on the row through ItemClickListener.onItemClick, passing no data. The LayoutHelper
 * from the constructor is returned to DelegateAdapter unchanged. The listener is read at tap time,
 * so it may be set before or after binding.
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

public class LuckyCircleAdapter_Item extends DelegateAdapter.Adapter<LuckyCircleAdapter_Item.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private ItemClickListener itemClickListener;

    public LuckyCircleAdapter_Item(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_circle_fragment_item, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks each sub-adapter for its layout; this returns the owner's helper as
        // given.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The handler is set again on each bind, but it reads itemClickListener only when a tap
        // happens.
        holder.root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // With no listener set, a tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row.
        return 1;
    }

    public interface ItemClickListener {
        /**
         * The callback carries no arguments, so the owner must already know which item this row
         * stands for.
         */
        void onItemClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root is the inflated item view itself, which makes the whole row the tap target.
            root = itemView;
        }
    }
}
