/* Stand-in for vlayout (com.alibaba.android.vlayout): how one adapter's block of items is laid out: its columns and
   the space around each item. */
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    public int getSpanCount() {
        return 1;
    }

    /** Space around the item at index, of count items in this block. */
    public abstract void getItemOffsets(Rect outRect, int index, int count);
}
