/*
 * Binds DoctorSubscribeAddActivity's eleven view fields by id and routes clicks on the ll_no row
 * to onGender. unbind clears the fields and removes that click listener again.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class DoctorSubscribeAddActivity_ViewBinding implements Unbinder {
  private DoctorSubscribeAddActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View llNoView;

  public DoctorSubscribeAddActivity_ViewBinding(DoctorSubscribeAddActivity target) {
    // Uses the activity window's decor view as the root of the id search.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call onGender on it.
   */
  public DoctorSubscribeAddActivity_ViewBinding(final DoctorSubscribeAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the quoted text names the field in the
    // error.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_hospital_class = Utils.findRequiredViewAsType(source, R.id.tv_hospital_class, "field 'tv_hospital_class'", TextView.class);
    target.tv_hospital_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_doctor_name, "field 'tv_hospital_doctor_name'", TextView.class);
    target.tv_hospital_doctor_time = Utils.findRequiredViewAsType(source, R.id.tv_hospital_doctor_time, "field 'tv_hospital_doctor_time'", TextView.class);
    target.et_name_tips = Utils.findRequiredViewAsType(source, R.id.et_name_tips, "field 'et_name_tips'", EditText.class);
    target.tv_no_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_tips, "field 'tv_no_tips'", TextView.class);
    target.et_bank_name_tips = Utils.findRequiredViewAsType(source, R.id.et_bank_name_tips, "field 'et_bank_name_tips'", EditText.class);
    target.et_contact_way_tips = Utils.findRequiredViewAsType(source, R.id.et_contact_way_tips, "field 'et_contact_way_tips'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    // The text "method 'onGender'" identifies the click binding if ll_no is missing.
    view = Utils.findRequiredView(source, R.id.ll_no, "method 'onGender'");
    llNoView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap opens only one gender dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGender();
      }
    });
  }

  @Override
  public void unbind() {
    DoctorSubscribeAddActivity target = this.target;
    // Unbinding works only once; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_hospital_name = null;
    target.tv_hospital_class = null;
    target.tv_hospital_doctor_name = null;
    target.tv_hospital_doctor_time = null;
    target.et_name_tips = null;
    target.tv_no_tips = null;
    target.et_bank_name_tips = null;
    target.et_contact_way_tips = null;
    target.commit = null;

    // Removing the listener drops the view's reference to the activity through that listener.
    llNoView.setOnClickListener(null);
    llNoView = null;
  }
}
