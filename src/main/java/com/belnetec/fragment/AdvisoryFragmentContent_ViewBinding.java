/*
 * Binds AdvisoryFragmentContent's views for ButterKnife: the constructor looks up each required id
 * in the inflated root and stores the view in the matching fragment field, and unbind sets those
 * fields back to null. A lookup fails with the field name in its message when the view is missing
 * or has the wrong type. unbind works only once, and a second call throws IllegalStateException.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;

public class AdvisoryFragmentContent_ViewBinding implements Unbinder {
  private AdvisoryFragmentContent target;

  public AdvisoryFragmentContent_ViewBinding(AdvisoryFragmentContent target, View source) {
    this.target = target;

    target.input_menu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'input_menu'", EaseChatInputMenu.class);
    target.ll_kefu_leave = Utils.findRequiredViewAsType(source, R.id.ll_kefu_leave, "field 'll_kefu_leave'", LinearLayout.class);
    target.tv_leave_msg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tv_leave_msg'", TextView.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind() {
    AdvisoryFragmentContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind hits the check above.
    this.target = null;

    target.input_menu = null;
    target.ll_kefu_leave = null;
    target.tv_leave_msg = null;
    target.tv_call_phone = null;
    target.iv_back = null;
  }
}
