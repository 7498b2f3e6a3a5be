/*
 * Binds the views of MarkDoctorActivity to its annotated fields by id, and clears them again on
 * unbind. Each lookup goes through ButterKnife's Utils, which throws when an id is missing from
 * the layout or the view has the wrong type, naming the field in the message. A binding is used
 * once: unbind follows a successful bind and cannot be called twice.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;

public class MarkDoctorActivity_ViewBinding implements Unbinder {
  private MarkDoctorActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * initViews does before ButterKnife.bind.
   */
  public MarkDoctorActivity_ViewBinding(MarkDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source. view_status_bar_place is kept as a plain View, and the rest
   * are cast to their field types.
   */
  public MarkDoctorActivity_ViewBinding(MarkDoctorActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fbl_content = Utils.findRequiredViewAsType(source, R.id.fbl_content, "field 'fbl_content'", FlexboxLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_like_et = Utils.findRequiredViewAsType(source, R.id.tv_like_et, "field 'tv_like_et'", TextView.class);
    target.cb_star_1 = Utils.findRequiredViewAsType(source, R.id.cb_star_1, "field 'cb_star_1'", RadioButton.class);
    target.cb_star_2 = Utils.findRequiredViewAsType(source, R.id.cb_star_2, "field 'cb_star_2'", RadioButton.class);
    target.cb_star_3 = Utils.findRequiredViewAsType(source, R.id.cb_star_3, "field 'cb_star_3'", RadioButton.class);
    target.cb_star_4 = Utils.findRequiredViewAsType(source, R.id.cb_star_4, "field 'cb_star_4'", RadioButton.class);
    target.cb_star_5 = Utils.findRequiredViewAsType(source, R.id.cb_star_5, "field 'cb_star_5'", RadioButton.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.iv_doctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'iv_doctor'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_job = Utils.findRequiredViewAsType(source, R.id.tv_doctor_job, "field 'tv_doctor_job'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_doctor_be_good = Utils.findRequiredViewAsType(source, R.id.tv_doctor_be_good, "field 'tv_doctor_be_good'", TextView.class);
  }

  /**
   * Nulls the target reference first, so a second call throws IllegalStateException. It then
   * clears every bound field so the activity no longer holds the views.
   */
  @Override
  public void unbind() {
    MarkDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.fbl_content = null;
    target.tv_submit = null;
    target.tv_like_et = null;
    target.cb_star_1 = null;
    target.cb_star_2 = null;
    target.cb_star_3 = null;
    target.cb_star_4 = null;
    target.cb_star_5 = null;
    target.tv_evaluate = null;
    target.iv_doctor = null;
    target.tv_doctor_name = null;
    target.tv_doctor_job = null;
    target.tv_hospital = null;
    target.tv_doctor_be_good = null;
  }
}
