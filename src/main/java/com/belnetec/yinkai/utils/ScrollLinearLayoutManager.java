package com.belnetec.yinkai.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可以关闭竖向滚动的 LinearLayoutManager（列表嵌在外层可滚动布局中时用）
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
