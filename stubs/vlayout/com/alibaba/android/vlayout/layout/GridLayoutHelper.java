/* Stand-in for vlayout (com.alibaba.android.vlayout): a block of items in equal-width columns, with gaps between
   columns and rows and the margins around the block. */
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class GridLayoutHelper extends MarginLayoutHelper {
    private final int mSpanCount;
    private int mHGap, mVGap;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        int column = index % mSpanCount, row = index / mSpanCount;
        int lastRow = (count - 1) / mSpanCount;
        // every cell gives up the same width to the margins and gaps, so the items stay equal
        float share = (mMarginLeft + mMarginRight + (mSpanCount - 1) * mHGap) / (float) mSpanCount;
        int left = Math.round(mMarginLeft + column * (mHGap - share));
        outRect.set(left, row == 0 ? mMarginTop : mVGap, Math.round(share) - left, row == lastRow ? mMarginBottom : 0);
    }
}
