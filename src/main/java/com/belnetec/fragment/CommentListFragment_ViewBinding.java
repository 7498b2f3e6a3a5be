/*
 * Wires CommentListFragment's refresh layout, list and no-data label to the inflated view by id,
 * and releases them in unbind. Each lookup throws if the id is missing or the view has another
 * type, so the layout must contain all three.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so this guard trips on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_list = null;
    target.tv_no_data = null;
  }
}
