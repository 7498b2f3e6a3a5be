/*
 * Binds SignInActivity's status bar placeholder, toolbar and both sign-in text views, and sends
 * clicks on tv_sign to sign(). unbind() clears the fields and detaches that listener, and it may
 * be called only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View tvSignView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
    // tv_sign is both a typed field and the click source, so it is looked up once, cast for the
    // field, and kept in tvSignView for unbind().
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'sign'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_sign_days = null;
    target.tv_sign = null;

    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
