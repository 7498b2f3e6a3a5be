/*
 * Connects DoctorRecommendActivity's four view fields to views looked up by id, and clears them
 * again on unbind.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class DoctorRecommendActivity_ViewBinding implements Unbinder {
  private DoctorRecommendActivity target;

  public DoctorRecommendActivity_ViewBinding(DoctorRecommendActivity target) {
    // Uses the activity window's decor view as the root of the id search.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorRecommendActivity_ViewBinding(DoctorRecommendActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent; the quoted text names the field in that
    // error.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoctorRecommendActivity target = this.target;
    // Unbinding works only once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
