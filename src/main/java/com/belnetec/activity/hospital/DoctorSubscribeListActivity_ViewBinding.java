/*
 * Connects DoctorSubscribeListActivity's bound fields to its views. The constructor looks up each
 * id under a root view and assigns the result to the matching field, and unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set, as initViews does before ButterKnife.bind. The findRequired
 * helpers report the quoted field name when an id is missing or has the wrong type.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class DoctorSubscribeListActivity_ViewBinding implements Unbinder {
  private DoctorSubscribeListActivity target;

  @UiThread
  public DoctorSubscribeListActivity_ViewBinding(DoctorSubscribeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSubscribeListActivity_ViewBinding(DoctorSubscribeListActivity target, View source) {
    this.target = target;

    // The typed lookups also check the view's class; view_status_bar_place needs only a plain
    // View.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_hospital_title_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title_name, "field 'tv_hospital_title_name'", TextView.class);
    target.tv_hospital_class = Utils.findRequiredViewAsType(source, R.id.tv_hospital_class, "field 'tv_hospital_class'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.ll_am = Utils.findRequiredViewAsType(source, R.id.ll_am, "field 'll_am'", LinearLayout.class);
    target.ll_pm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'll_pm'", LinearLayout.class);
    target.ll_night = Utils.findRequiredViewAsType(source, R.id.ll_night, "field 'll_night'", LinearLayout.class);
  }

  /**
   * Allowed once: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorSubscribeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_hospital_title_name = null;
    target.tv_hospital_class = null;
    target.ll_date = null;
    target.ll_am = null;
    target.ll_pm = null;
    target.ll_night = null;
  }
}
