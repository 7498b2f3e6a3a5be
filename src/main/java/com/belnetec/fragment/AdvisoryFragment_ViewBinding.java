/*
 * Binds five views of AdvisoryFragment for ButterKnife, among them a status-bar placeholder. The
 * constructor looks up each required id in the given root and stores the view in the fragment's
 * field, and a missing or mistyped view fails with that field's name. unbind returns every bound
 * field to null and throws IllegalStateException on a second call.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;

public class AdvisoryFragment_ViewBinding implements Unbinder {
  private AdvisoryFragment target;

  public AdvisoryFragment_ViewBinding(AdvisoryFragment target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.input_menu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'input_menu'", EaseChatInputMenu.class);
    target.ll_kefu_leave = Utils.findRequiredViewAsType(source, R.id.ll_kefu_leave, "field 'll_kefu_leave'", LinearLayout.class);
    target.tv_leave_msg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tv_leave_msg'", TextView.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvisoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check instead of touching
    // the fragment.
    this.target = null;

    target.view_status_bar_place = null;
    target.input_menu = null;
    target.ll_kefu_leave = null;
    target.tv_leave_msg = null;
    target.tv_call_phone = null;
  }
}
