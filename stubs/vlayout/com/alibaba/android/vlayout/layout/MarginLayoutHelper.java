/* Stand-in for vlayout (com.alibaba.android.vlayout): a block with margins around it. */
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Each item gets both side margins; only the first item gets the top margin, and only the last
 * gets the bottom.
 */
public abstract class MarginLayoutHelper extends LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    public void setMarginTop(int topMargin) {
        mMarginTop = topMargin;
    }

    public void setMarginBottom(int bottomMargin) {
        mMarginBottom = bottomMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        outRect.set(mMarginLeft, index == 0 ? mMarginTop : 0, mMarginRight, index == count - 1 ? mMarginBottom : 0);
    }
}
