/*
 * Binds SettingActivity's status bar placeholder, toolbar and logout text view. Clicks on the
 * logout, about and help views go to onLogout(), onAbout() and onHelp(). Each click view is also
 * kept privately so unbind() can remove its listener. unbind() throws if the bindings were already
 * cleared.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvSettingLogoutView;

  private View tvSettingAboutView;

  private View tvSettingHelpView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The logout view is found once and then cast to TextView for the field. A view of the wrong
    // type fails here with a message that names the field.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tv_setting_logout' and method 'onLogout'");
    target.tv_setting_logout = Utils.castView(view, R.id.tv_setting_logout, "field 'tv_setting_logout'", TextView.class);
    tvSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onAbout'");
    tvSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_help, "method 'onHelp'");
    tvSettingHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind() hit the check above and
    // fail, instead of clearing the views twice.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_setting_logout = null;

    tvSettingLogoutView.setOnClickListener(null);
    tvSettingLogoutView = null;
    tvSettingAboutView.setOnClickListener(null);
    tvSettingAboutView = null;
    tvSettingHelpView.setOnClickListener(null);
    tvSettingHelpView = null;
  }
}
