/*
 * Fills NotifyFragment's four view fields from its inflated layout and nulls them on unbind.
 * recyclerView is looked up under the lv_list id rather than an id matching its name. tv_login is
 * bound as a plain View and icon_no_data as a TextView.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class throws while binding.
    target.tv_login = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'recyclerView'", RecyclerView.class);
    target.icon_no_data = Utils.findRequiredViewAsType(source, R.id.icon_no_data, "field 'icon_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // Clearing target first makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.icon_no_data = null;
  }
}
