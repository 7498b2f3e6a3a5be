/*
 * Connects the fields of HospitalReportSearchActivity to views found by id and clears them again.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Each lookup fails with an exception naming the field if the id is
 * missing or the view has the wrong type. unbind may run only once, since it nulls target and
 * throws on a second call.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class HospitalReportSearchActivity_ViewBinding implements Unbinder {
  private HospitalReportSearchActivity target;

  public HospitalReportSearchActivity_ViewBinding(HospitalReportSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalReportSearchActivity_ViewBinding(HospitalReportSearchActivity target,
      View source) {
    this.target = target;

    // view_status_bar_place is kept as a plain View, so it is found without a type check.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    HospitalReportSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
    target.et_search = null;
  }
}
