/*
 * Supplies the load-more footer layout and the ids of its loading, failed and no-more child views,
 * which the LoadMoreView base toggles according to load status.
 */
package com.belnetec.widget;

import com.belnetec.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部“加载中 / 加载失败 / 没有更多”
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
