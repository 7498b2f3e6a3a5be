/*
 * Binds TubePlanListFragment's sibling TopMasterFragment's two view fields: the constructor looks
 * up each view by id and type and fails if one is missing, and unbind sets them back to null.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class TopMasterFragment_ViewBinding implements Unbinder {
  private TopMasterFragment target;

  public TopMasterFragment_ViewBinding(TopMasterFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopMasterFragment target = this.target;
    // A second unbind throws, because target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
