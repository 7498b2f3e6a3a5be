/*
 * Connects four views from the layout to MyCouponActivity's fields and later disconnects them. The
 * one-argument constructor searches under the window's decor view, and the two-argument
 * constructor assigns each field. unbind clears the fields and works only once for each instance.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing under source, so a layout without these views
    // fails here rather than later; the quoted text names the field in that error.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
