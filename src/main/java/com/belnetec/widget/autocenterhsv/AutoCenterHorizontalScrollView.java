/*
 * Hosts adapter-created item views in one horizontal LinearLayout and keeps one of them centred
 * and selected. setAdapter rebuilds the items and, after layout, pads the row and selects the
 * first item. Each finger lift or cancel finds the item whose centre is nearest the viewport
 * centre, scrolls it there and reports the change through the adapter.
 */
package com.belnetec.widget.autocenterhsv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向卡片条，松手后把离中间最近的一项滚到正中并设为选中
 */
public class AutoCenterHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout container;
    private HAdapter adapter;
    /**
     * Kept parallel to the container's children, so position i indexes both.
     */
    private RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[0];
    private int selected = -1;

    public AutoCenterHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AutoCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(HAdapter adapter) {
        this.adapter = adapter;
        container.removeAllViews();
        holders = new RecyclerView.ViewHolder[adapter.getCount()];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = adapter.getItemView(i);
            container.addView(holders[i].itemView);
        }
        // Reset so that select(0) below always reports the first item as newly selected.
        selected = -1;
        // Posted so it runs after layout, when the view and item widths are known.
        post(new Runnable() {
            @Override
            public void run() {
                // 首尾留出半屏，第一项和最后一项也能居中
                if (container.getChildCount() > 0) {
                    int first = container.getChildAt(0).getWidth();
                    int last = container.getChildAt(container.getChildCount() - 1).getWidth();
                    // For a 1080px view and a 300px first item, the left padding is 390, so at
                    // scroll 0 that item's centre sits at 540.
                    container.setPadding((getWidth() - first) / 2, 0, (getWidth() - last) / 2, 0);
                    select(0);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            select(nearestToCenter());
        }
        return result;
    }

    private int nearestToCenter() {
        // Viewport centre in content coordinates; child lefts are measured in the same space,
        // padding included.
        int center = getScrollX() + getWidth() / 2;
        int nearest = -1;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - center);
            if (distance < min) {
                min = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    private void select(int position) {
        if (position < 0 || adapter == null) {
            return;
        }
        View child = container.getChildAt(position);
        // Scrolls so the child's centre meets the viewport centre; the scroll view limits the
        // target to its scroll range.
        smoothScrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
        // The old item is told it is deselected before the new one is told it is selected; picking
        // the same item again only re-centres it.
        if (position != selected) {
            if (selected >= 0) {
                adapter.onSelectStateChanged(holders[selected], selected, false);
            }
            selected = position;
            adapter.onSelectStateChanged(holders[position], position, true);
        }
    }

    public interface HAdapter {
        int getCount();

        RecyclerView.ViewHolder getItemView(int position);

        void onSelectStateChanged(RecyclerView.ViewHolder holder, int position, boolean selected);
    }
}
