/*
 * Holds the settings PageStatusHelper reads when it builds and places status views: the layout
 * resource for the empty state and the placement values. The setters return this for chaining.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.pelritix.androidlib.R;

/**
 * PageStatusHelper 的配置：空页面布局、状态视图的摆放
 */
public class Builder {

    final Context context;
    /**
     * Read when the empty view is first created, so changes after that have no effect.
     */
    int emptyLayout = R.layout.common_layout_page_status_empty_1;
    /**
     * setLayoutParams swaps in the caller's object; later edits to it affect the helper.
     */
    LayoutParams layoutParams = new LayoutParams();

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setEmptyLayout(@LayoutRes int emptyLayout) {
        this.emptyLayout = emptyLayout;
        return this;
    }

    public Builder setLayoutParams(LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }
}
