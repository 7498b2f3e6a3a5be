/*
 * Binds TubePlanListFragment's five view fields from the given root view and clears them again.
 * Each lookup needs the view to exist with the expected type, or construction fails. unbind sets
 * all five fields to null and drops the target, so a second call throws.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class TubePlanListFragment_ViewBinding implements Unbinder {
  private TubePlanListFragment target;

  public TubePlanListFragment_ViewBinding(TubePlanListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    TubePlanListFragment target = this.target;
    // Stops a repeated unbind once the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_list = null;
    target.tv_no_data = null;
    target.tv_introduce = null;
    target.btn_add = null;
  }
}
