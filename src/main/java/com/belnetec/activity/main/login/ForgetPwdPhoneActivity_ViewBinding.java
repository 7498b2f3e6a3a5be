/*
 * Binds ForgetPwdPhoneActivity's fields to views by id, from the decor view or a supplied root,
 * and sends clicks on the next button to btn. unbind nulls the fields and detaches the listener.
 * Because target is already null after the first unbind, a second call throws.
 */
package com.belnetec.activity.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ForgetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPwdPhoneActivity target;

  /**
   * Held so that unbind can detach the listener from the same view after the activity's field has
   * been cleared.
   */
  private View nextView;

  @UiThread
  public ForgetPwdPhoneActivity_ViewBinding(ForgetPwdPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdPhoneActivity_ViewBinding(final ForgetPwdPhoneActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The et_phone view goes into the field named et. The typed lookup throws if the view is
    // missing or of another type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et'", EditText.class);
    target.tv_phone_clear = Utils.findRequiredViewAsType(source, R.id.tv_phone_clear, "field 'tv_phone_clear'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'btn'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // Debounced, so a quick second tap does not run btn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.tv_phone_clear = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
