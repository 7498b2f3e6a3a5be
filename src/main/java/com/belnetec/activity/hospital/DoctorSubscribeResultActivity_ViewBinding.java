/*
 * Binds the DoctorSubscribeResultActivity layout's views to that activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructors fill every field from a root
 * view, and unbind nulls the same fields and may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class DoctorSubscribeResultActivity_ViewBinding implements Unbinder {
  private DoctorSubscribeResultActivity target;

  /**
   * Searches the activity's whole decor view, so the activity's content view must already be set
   * when this constructor runs.
   */
  public DoctorSubscribeResultActivity_ViewBinding(DoctorSubscribeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorSubscribeResultActivity_ViewBinding(DoctorSubscribeResultActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception quoting the given field text if the id is absent
    // under source. The AsType form also checks the view's class, so a widget type change in the
    // layout must match the field's declared type.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.btn_return = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btn_return'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorSubscribeResultActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_time = null;
    target.tv_hospital_name = null;
    target.tv_class_name = null;
    target.tv_doctor_name = null;
    target.tv_time2 = null;
    target.btn_return = null;
  }
}
