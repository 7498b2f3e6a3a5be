/*
 * Connects UserAdvisoryActivity's four annotated fields to views found by id under a root view.
 * The one-argument constructor uses the window's decor view, so the content view must already be
 * set. unbind sets the fields back to null and may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class UserAdvisoryActivity_ViewBinding implements Unbinder {
  private UserAdvisoryActivity target;

  public UserAdvisoryActivity_ViewBinding(UserAdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAdvisoryActivity_ViewBinding(UserAdvisoryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout lacks that id or the view has a
    // different type.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserAdvisoryActivity target = this.target;
    // A second unbind throws because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
