/*
 * Connects CheckSMSActivity's annotated fields to views looked up by id, under the window's decor
 * view or a given root. Clicks on rtv_send are routed to the rtv_send method. unbind clears those
 * fields and the listener. Because target is nulled on the first unbind, a second call throws.
 */
package com.belnetec.activity.main.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.VerificationCodeInput;
import com.pelritix.androidlib.widget.com.flycoroundview.RoundTextView;

public class CheckSMSActivity_ViewBinding implements Unbinder {
  private CheckSMSActivity target;

  /**
   * Kept separately so that unbind can still remove the click listener after the activity's field
   * has been cleared.
   */
  private View rtvSendView;

  @UiThread
  public CheckSMSActivity_ViewBinding(CheckSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSMSActivity_ViewBinding(final CheckSMSActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rtv_send, "field 'rtv_send' and method 'rtv_send'");
    target.rtv_send = Utils.castView(view, R.id.rtv_send, "field 'rtv_send'", RoundTextView.class);
    rtvSendView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rtv_send();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckSMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.verificationCodeInput = null;
    target.rtv_send = null;
    target.tv_phone = null;

    rtvSendView.setOnClickListener(null);
    rtvSendView = null;
  }
}
