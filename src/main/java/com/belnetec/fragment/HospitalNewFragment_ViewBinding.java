/*
 * Butter Knife binding for HospitalNewFragment. The constructor finds the required status-bar
 * spacer in source and stores it on the target, and unbind clears it. Because target is nulled on
 * the first unbind, a second call throws IllegalStateException.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class HospitalNewFragment_ViewBinding implements Unbinder {
  private HospitalNewFragment target;

  @UiThread
  public HospitalNewFragment_ViewBinding(HospitalNewFragment target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
  }
}
