/*
 * Base activity that imitates a colored status bar on API 19–20, from KitKat up to but not
 * including Lollipop. On those versions onCreate makes the status bar translucent. setContentView
 * then wraps every layout in a FrameLayout together with a status-bar-height view painted in the
 * theme's colorPrimaryDark. On other versions both steps are skipped and the layout is set as is.
 */
package com.belnetec.yinkai.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belnetec.R;
import com.belnetec.yinkai.utils.ResUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class StateBarActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Android4.4上使状态栏半透明
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // Must run in onCreate before content is set, so the window draws under a translucent
            // status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        //Android4.4版本直接在状态栏设置半透明背景
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            FrameLayout w = new FrameLayout(this);
            w.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Passing w as parent only supplies layout params; false keeps the view unattached
            // until addView below.
            View v = LayoutInflater.from(this).inflate(layoutResID, w, false);
            // Applies the status-bar inset as padding, so the content starts below the translucent
            // bar.
            v.setFitsSystemWindows(true);
            w.addView(v);

            //添加状态栏高度的占位视图
            View p = new View(this);
            // Added after the content in a FrameLayout, so it sits at the top edge and is drawn
            // over the content's padded area.
            p.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.getStatusBarHeight(this)));
            p.setBackgroundColor(ResUtils.getThemeAttrColor(this, R.attr.colorPrimaryDark));
            w.addView(p);
            super.setContentView(w);
        }else{
            super.setContentView(layoutResID);
        }
    }
}
