/*
 * Binds ArticleFragment's RecyclerView and SmartRefreshLayout from the inflated root, failing if
 * either id is missing or has the wrong type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.belnetec.yinkai.main.article;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    public ArticleFragment_ViewBinding(ArticleFragment target,View source) {
        this.target = target;

        target.rvArticle = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'rvArticle'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source,R.id.refresh_layout,"field 'refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is null only after a previous unbind, which is what this check detects.
        ArticleFragment articleFragment = this.target;
        if (articleFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        articleFragment.rvArticle = null;
        articleFragment.refresh_layout = null;
    }
}
