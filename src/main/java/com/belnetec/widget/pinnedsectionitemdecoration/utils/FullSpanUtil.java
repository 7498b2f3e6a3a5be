/*
 * Makes items of the pinned header view type take a whole row in grid and staggered grid layouts;
 * other layout managers are left alone.
 */
package com.belnetec.widget.pinnedsectionitemdecoration.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格布局里让吸顶的分组头占满一整行
 */
public class FullSpanUtil {

    /**
     * GridLayoutManager：分组头占满所有列，其余项仍按原来的规则
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int pinnedHeaderType) {
        // Reads the layout manager once, so it must already be set on the RecyclerView; a
        // GridLayoutManager set later keeps its own lookup.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is wrapped, not replaced, so custom span sizes for other items
            // keep working; if there is none, other items take one span.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == pinnedHeaderType) {
                        // For example, with 3 columns a header returns 3 and fills its row.
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager：分组头设为 fullSpan
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        // Staggered grids have no span lookup, so full span is set per item on its layout params
        // once the view has them and a layout position.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        int position = holder.getLayoutPosition();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && position != RecyclerView.NO_POSITION
                && adapter.getItemViewType(position) == pinnedHeaderType) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
