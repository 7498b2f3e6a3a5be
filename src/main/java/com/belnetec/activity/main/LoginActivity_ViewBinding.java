/*
 * Connects LoginActivity's annotated fields and click methods to views in the layout, and can undo
 * the link. The constructor looks up each required view in the source view, assigns the six
 * fields, and installs debouncing listeners that call onXy, login_wx, login_qq and tv_login_pwd.
 * It keeps those four views so unbind can detach their listeners. unbind works once: it nulls the
 * fields and listeners and throws on a second call.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvXyView;

  private View tvLoginWxView;

  private View tvLoginQqView;

  private View tvLoginPwdView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view, so the content view must already be set, as initViews does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, using the given description, if the id is absent from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.tv_phone_clear = Utils.findRequiredViewAsType(source, R.id.tv_phone_clear, "field 'tv_phone_clear'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_xy, "method 'onXy'");
    tvXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onXy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'login_wx'");
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'login_qq'");
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'tv_login_pwd'");
    tvLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login_pwd();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared by the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phoneNo = null;
    target.cb = null;
    target.view_status_bar_place = null;
    target.tv_phone_clear = null;
    target.login = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    tvXyView.setOnClickListener(null);
    tvXyView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;
  }
}
