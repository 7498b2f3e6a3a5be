/*
 * Binds the activity's four annotated view fields to views looked up by id under a root view,
 * which defaults to the window's decor view. Each required lookup fails with a message naming the
 * field when the view is missing or has the wrong type. unbind nulls those fields and refuses a
 * second call.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class PickCouponActivity_ViewBinding implements Unbinder {
  private PickCouponActivity target;

  public PickCouponActivity_ViewBinding(PickCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickCouponActivity_ViewBinding(PickCouponActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickCouponActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
