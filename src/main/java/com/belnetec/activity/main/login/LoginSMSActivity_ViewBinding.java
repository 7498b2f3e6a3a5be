/*
 * Connects LoginSMSActivity's view fields to its layout and routes clicks on the resend view to
 * the activity's rtv_send method. The binding keeps that view so unbind can detach the listener.
 * unbind clears every field and may run only once.
 */
package com.belnetec.activity.main.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.VerificationCodeInput;
import com.pelritix.androidlib.widget.com.flycoroundview.RoundTextView;

public class LoginSMSActivity_ViewBinding implements Unbinder {
  private LoginSMSActivity target;

  /**
   * Held only so that unbind can remove the click listener set in the constructor.
   */
  private View rtvSendView;

  public LoginSMSActivity_ViewBinding(LoginSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSMSActivity_ViewBinding(final LoginSMSActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    // One lookup serves both the field and the click binding, so the error description names both.
    view = Utils.findRequiredView(source, R.id.rtv_send, "field 'rtv_send' and method 'rtv_send'");
    target.rtv_send = Utils.castView(view, R.id.rtv_send, "field 'rtv_send'", RoundTextView.class);
    rtvSendView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a click arriving before
    // the previous one is handled, and then call the activity's rtv_send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rtv_send();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSMSActivity target = this.target;
    // Throws on a second unbind; target is nulled first so later calls detect the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.verificationCodeInput = null;
    target.rtv_send = null;
    target.tv_phone = null;

    // Removes the listener before dropping the reference, so the view no longer calls into the
    // activity.
    rtvSendView.setOnClickListener(null);
    rtvSendView = null;
  }
}
