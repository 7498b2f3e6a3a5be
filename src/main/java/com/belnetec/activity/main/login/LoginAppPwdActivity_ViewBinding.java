/*
 * Connects LoginAppPwdActivity's view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each id and assigns the typed view to the matching field.
 * unbind may be called only once.
 */
package com.belnetec.activity.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class LoginAppPwdActivity_ViewBinding implements Unbinder {
  private LoginAppPwdActivity target;

  public LoginAppPwdActivity_ViewBinding(LoginAppPwdActivity target) {
    // The decor view must already contain the inflated layout, so this constructor runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAppPwdActivity_ViewBinding(LoginAppPwdActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when the id is absent, and the AsType
    // variants also check the view's class.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_phone_clear = Utils.findRequiredViewAsType(source, R.id.tv_phone_clear, "field 'tv_phone_clear'", TextView.class);
    target.tv_pwd_clear = Utils.findRequiredViewAsType(source, R.id.tv_pwd_clear, "field 'tv_pwd_clear'", TextView.class);
    target.cb_show = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cb_show'", CheckBox.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.tv_forget = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
  }

  @Override
  public void unbind() {
    LoginAppPwdActivity target = this.target;
    // A second call to unbind throws; target is nulled first so that later calls detect the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et_phone = null;
    target.et = null;
    target.tv_phone_clear = null;
    target.tv_pwd_clear = null;
    target.cb_show = null;
    target.next = null;
    target.tv_forget = null;
  }
}
