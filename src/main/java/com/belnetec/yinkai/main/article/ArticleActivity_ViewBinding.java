/*
 * Binds ArticleActivity's toolbar and status-bar placeholder, searching either the window's decor
 * view or a given root. Both ids are required, so a missing one fails at binding time. unbind
 * clears the two fields and may run only once.
 */
package com.belnetec.yinkai.main.article;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;
    
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        // The one-argument form searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleActivity_ViewBinding(ArticleActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.view_status_bar_place = Utils.findRequiredView(view, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    }

    @Override
    public void unbind() {
        ArticleActivity articleActivity = this.target;
        if (articleActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        articleActivity.toolbar = null;
        articleActivity.view_status_bar_place = null;
    }
}
