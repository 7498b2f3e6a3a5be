/*
 * Binds BaiduMapActivity's map view, title, commit button, status bar spacer and toolbar to their
 * layout IDs, and routes clicks on the commit button to the activity's tv_commit(). unbind() nulls
 * those fields, removes the click listener and can run only once.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belnetec.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
    private BaiduMapActivity target;

    private View commitView;

    public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaiduMapActivity_ViewBinding(final BaiduMapActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_commit is both a field and a click source: it is looked up once, type-checked as a
        // TextView by castView, and kept in commitView so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'tv_commit'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_commit();
            }
        });
        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaiduMapActivity target = this.target;
        // Fails if called a second time, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.tv_title = null;
        target.tv_commit = null;
        target.view_status_bar_place = null;
        target.toolbar = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
