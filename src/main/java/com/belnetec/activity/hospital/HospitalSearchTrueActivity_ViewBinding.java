/*
 * Binds and releases the activity's view fields for ButterKnife. The constructors look up each
 * view by id in the source view and assign it to the matching field, and unbind sets them all back
 * to null.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class HospitalSearchTrueActivity_ViewBinding implements Unbinder {
  private HospitalSearchTrueActivity target;

  public HospitalSearchTrueActivity_ViewBinding(HospitalSearchTrueActivity target) {
    // Uses the window's decor view as the source, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalSearchTrueActivity_ViewBinding(HospitalSearchTrueActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
  }

  @Override
  public void unbind() {
    HospitalSearchTrueActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.tv_sort = null;
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_location = null;
    target.iv_sort = null;
  }
}
