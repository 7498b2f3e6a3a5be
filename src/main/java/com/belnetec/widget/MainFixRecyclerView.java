/*
 * Lets the owner veto nested pre-scroll. Each time the list is about to offer a scroll delta to
 * its nested-scrolling parent, it first asks the listener; a true answer skips the offer, and the
 * list handles the whole delta itself.
 */
package com.belnetec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页列表：AppBarLayout 停住时不再把预滑动交给父布局，避免列表与头部一起抖动
 */
public class MainFixRecyclerView extends RecyclerView {
    private OnClampPrescrollOffsetListener mListener;

    public MainFixRecyclerView(Context context) {
        super(context);
    }

    public MainFixRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClampPrescrollOffsetListener(OnClampPrescrollOffsetListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (mListener != null && mListener.clampPrescrollOffsetListener()) {
            // Returning false reports that the parent consumed nothing and leaves consumed
            // untouched.
            return false;
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    public interface OnClampPrescrollOffsetListener {
        /**
         * true 时本次预滑动不交给父布局
         */
        boolean clampPrescrollOffsetListener();
    }
}
