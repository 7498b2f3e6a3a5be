/* Stand-in for vlayout (com.alibaba.android.vlayout): a block of full-width items one under another, with a gap between them. */
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class LinearLayoutHelper extends MarginLayoutHelper {
    private int mDividerHeight;

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int count) {
        super.getItemOffsets(outRect, index, count);
        if (index > 0) outRect.top += mDividerHeight;
    }
}
