/*
 * Connects FocusActivity's view fields to the views in its layout, and later disconnects them. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each field by id and fails if a required view is absent or of the wrong type, naming the quoted
 * field in the error.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class FocusActivity_ViewBinding implements Unbinder {
  private FocusActivity target;

  public FocusActivity_ViewBinding(FocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusActivity_ViewBinding(FocusActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.rv_list = null;
    target.tv_no_data = null;
  }
}
