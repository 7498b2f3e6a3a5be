/*
 * Binds and releases the four views that ForumUserActivity marks with @BindView. The constructor
 * with a source view finds each view by id and casts it where a type is given; a missing id raises
 * an exception naming the field. unbind clears the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class ForumUserActivity_ViewBinding implements Unbinder {
    private ForumUserActivity target;

    public ForumUserActivity_ViewBinding(ForumUserActivity target) {
        // Searches from the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ForumUserActivity_ViewBinding(ForumUserActivity target, View source) {
        this.target = target;

        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForumUserActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call fail.
        this.target = null;

        target.view_status_bar_place = null;
        target.toolbar = null;
        target.easyRefreshLayout = null;
        target.recyclerView = null;
    }
}
