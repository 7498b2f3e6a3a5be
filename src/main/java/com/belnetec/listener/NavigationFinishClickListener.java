/*
 * Click listener that finishes the activity given to its constructor, whatever view was clicked;
 * it holds a reference to that activity.
 */
package com.belnetec.listener;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭页面
 */
public class NavigationFinishClickListener implements View.OnClickListener {

    private final Activity activity;

    public NavigationFinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
