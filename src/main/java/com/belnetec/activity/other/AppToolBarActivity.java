/*
 * Implements initViews for screens that use a toolbar. The subclass sets its layout in
 * setLayoutView, then this class binds the views, applies a white status bar with dark icons and
 * makes toolbar navigation close the screen. It finishes by calling initView, where the subclass
 * sets up its own views.
 */
package com.belnetec.activity.other;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.listener.NavigationFinishClickListener;

/**
 * 带标题栏的页面：子类只提供布局（setLayoutView）和控件初始化（initView），标题栏返回与状态栏由这里处理
 */
public abstract class AppToolBarActivity extends AppBaseActivity {

    /**
     * Both views are optional and stay null when the layout lacks them. With no placeholder,
     * setImmersiveStatusBar tints the status bar itself.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setLayoutView must set the content view before ButterKnife.bind runs, or the lookups
        // find nothing.
        setLayoutView();
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        }
        initView(savedInstanceState);
    }

    protected abstract void setLayoutView();

    protected abstract void initView(Bundle savedInstanceState);
}
