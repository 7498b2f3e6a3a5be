/*
 * Binds six views of MyAlertActivity's layout to the activity's fields, and unbind clears them
 * again. One constructor takes an explicit root view. The other uses the window's decor view as
 * the root.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class MyAlertActivity_ViewBinding implements Unbinder {
  private MyAlertActivity target;

  @UiThread
  public MyAlertActivity_ViewBinding(MyAlertActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlertActivity_ViewBinding(MyAlertActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found. The AsType variants also cast to the field's
    // class, while view_status_bar_place and fab_add stay plain View.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.icon_no_data = Utils.findRequiredViewAsType(source, R.id.icon_no_data, "field 'icon_no_data'", TextView.class);
    target.fab_add = Utils.findRequiredView(source, R.id.fab_add, "field 'fab_add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlertActivity target = this.target;
    // unbind works only once. The target reference is cleared before the fields, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.icon_no_data = null;
    target.fab_add = null;
  }
}
