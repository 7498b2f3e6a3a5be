/*
 * Connects HospitalAdvisoryActivity's fields to views found under a root view, wires one click
 * handler, and undoes both on unbind. The constructors fill every field in turn and attach a
 * debounced listener to the add-image view that calls the activity's v_add_img method. That view
 * is also held in vAddImgView, so unbind can still detach the listener after the activity's own
 * references are cleared. unbind must follow construction and may run only once, because it clears
 * target and throws if target is already null.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class HospitalAdvisoryActivity_ViewBinding implements Unbinder {
  private HospitalAdvisoryActivity target;

  /**
   * Private copy of the clickable add-image view, kept so unbind can remove its listener even
   * though the activity's v_add_img field is nulled first.
   */
  private View vAddImgView;

  public HospitalAdvisoryActivity_ViewBinding(HospitalAdvisoryActivity target) {
    // Searches the activity's decor view, so the layout must already be set on the window when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because the anonymous click listener below captures it and calls back
   * into the activity on each click.
   */
  public HospitalAdvisoryActivity_ViewBinding(final HospitalAdvisoryActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is missing under source. The AsType form also checks
    // the view's class, so changing a widget's type in the layout must be matched by the field's
    // declared type.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_connect_init = Utils.findRequiredViewAsType(source, R.id.tv_connect_init, "field 'tv_connect_init'", TextView.class);
    target.tv_connect_ing = Utils.findRequiredViewAsType(source, R.id.tv_connect_ing, "field 'tv_connect_ing'", TextView.class);
    target.fl_usable_tips = Utils.findRequiredViewAsType(source, R.id.fl_usable_tips, "field 'fl_usable_tips'", FrameLayout.class);
    target.tv_usable_tips = Utils.findRequiredViewAsType(source, R.id.tv_usable_tips, "field 'tv_usable_tips'", TextView.class);
    target.cl_doctor = Utils.findRequiredViewAsType(source, R.id.cl_doctor, "field 'cl_doctor'", ConstraintLayout.class);
    target.iv_doctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'iv_doctor'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_job = Utils.findRequiredViewAsType(source, R.id.tv_doctor_job, "field 'tv_doctor_job'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_doctor_be_good = Utils.findRequiredViewAsType(source, R.id.tv_doctor_be_good, "field 'tv_doctor_be_good'", TextView.class);
    target.cl_closed = Utils.findRequiredViewAsType(source, R.id.cl_closed, "field 'cl_closed'", ConstraintLayout.class);
    target.tv_doctor_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_doctor_evaluate, "field 'tv_doctor_evaluate'", TextView.class);
    target.tv_doctor_advisory = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advisory, "field 'tv_doctor_advisory'", TextView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.v_evaluate = Utils.findRequiredViewAsType(source, R.id.v_evaluate, "field 'v_evaluate'", TextView.class);
    target.v_evaluate_1 = Utils.findRequiredViewAsType(source, R.id.v_evaluate_1, "field 'v_evaluate_1'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.v_add_img, "field 'v_add_img' and method 'v_add_img'");
    target.v_add_img = view;
    vAddImgView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // v_add_img once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.v_add_img();
      }
    });
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalAdvisoryActivity target = this.target;
    // The null check, together with clearing target right after it, makes any second unbind throw
    // rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_connect_init = null;
    target.tv_connect_ing = null;
    target.fl_usable_tips = null;
    target.tv_usable_tips = null;
    target.cl_doctor = null;
    target.iv_doctor = null;
    target.tv_doctor_name = null;
    target.tv_doctor_job = null;
    target.tv_hospital = null;
    target.tv_doctor_be_good = null;
    target.cl_closed = null;
    target.tv_doctor_evaluate = null;
    target.tv_doctor_advisory = null;
    target.ll_input = null;
    target.et_input = null;
    target.v_evaluate = null;
    target.v_evaluate_1 = null;
    target.v_add_img = null;
    target.ll_imgs = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
    target.tv_error = null;
    target.tv_ask = null;
    target.tv_report = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep holding. The stored vAddImgView is used because target.v_add_img was
    // already nulled above.
    vAddImgView.setOnClickListener(null);
    vAddImgView = null;
  }
}
