/*
 * On construction, assigns LuckyCircleFragment1's three view fields from the given root view, and
 * unbind sets them back to null. unbind clears its own target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class LuckyCircleFragment1_ViewBinding implements Unbinder {
  private LuckyCircleFragment1 target;

  @UiThread
  public LuckyCircleFragment1_ViewBinding(LuckyCircleFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name goes into that error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyCircleFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.view_status_bar_place = null;
  }
}
