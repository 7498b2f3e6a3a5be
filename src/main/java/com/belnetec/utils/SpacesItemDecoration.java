/*
 * Gives every RecyclerView item the same offsets: fixed side margins and a gap below, the last
 * item included.
 */
package com.belnetec.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：space 为每项下方的间隔，left/right 为两侧留白
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int left;
    private final int right;

    public SpacesItemDecoration(int space) {
        this(space, 0, 0);
    }

    public SpacesItemDecoration(int space, int left, int right) {
        this.space = space;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        // Top stays 0, so spacing comes only from bottom gaps; for example, space 20 puts 20px
        // between items and 20px after the last one.
        outRect.bottom = space;
    }
}
