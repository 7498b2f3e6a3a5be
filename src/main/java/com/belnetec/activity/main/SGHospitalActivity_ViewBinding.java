/*
 * Looks up each view field of SGHospitalActivity by id in a source view and assigns it, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView. Each lookup goes through ButterKnife's required-view
 * helpers, which throw an exception naming the field when the id is missing or the view has the
 * wrong type.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class SGHospitalActivity_ViewBinding implements Unbinder {
  private SGHospitalActivity target;

  public SGHospitalActivity_ViewBinding(SGHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SGHospitalActivity_ViewBinding(SGHospitalActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_l = Utils.findRequiredViewAsType(source, R.id.ll_l, "field 'll_l'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SGHospitalActivity target = this.target;
    // A binding can be cleared only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.ll_l = null;
    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
