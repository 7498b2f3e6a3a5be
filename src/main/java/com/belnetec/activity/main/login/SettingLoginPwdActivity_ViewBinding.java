/*
 * Finds each view of the password screen by id within a root view and stores it in the matching
 * field of SettingLoginPwdActivity. unbind later sets those fields to null and drops the activity
 * reference.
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

public class SettingLoginPwdActivity_ViewBinding implements Unbinder {
  private SettingLoginPwdActivity target;

  /**
   * Uses the decor view of the activity's window as the root to search.
   */
  public SettingLoginPwdActivity_ViewBinding(SettingLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingLoginPwdActivity_ViewBinding(SettingLoginPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent from the root, and
    // the typed lookups also check the view's class.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_phone_clear = Utils.findRequiredViewAsType(source, R.id.tv_phone_clear, "field 'tv_phone_clear'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.cb_show = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cb_show'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingLoginPwdActivity target = this.target;
    // A second call to unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.tv_phone_clear = null;
    target.next = null;
    target.cb_show = null;
  }
}
