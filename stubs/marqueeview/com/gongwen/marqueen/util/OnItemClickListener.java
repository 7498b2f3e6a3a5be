/* Stand-in for MarqueeView (com.gongwen.marqueen): told which item of a marquee was clicked. */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
