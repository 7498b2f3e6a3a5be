/*
 * Fills the four view fields of MyAdvisoryActivity by id, searching the given root view or,
 * through the one-argument constructor, the activity window's decor view. The required lookups
 * throw when a view is missing, and the typed ones also throw when the view is of another class.
 * unbind nulls the fields and the stored target.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class MyAdvisoryActivity_ViewBinding implements Unbinder {
  private MyAdvisoryActivity target;

  public MyAdvisoryActivity_ViewBinding(MyAdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAdvisoryActivity_ViewBinding(MyAdvisoryActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAdvisoryActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
