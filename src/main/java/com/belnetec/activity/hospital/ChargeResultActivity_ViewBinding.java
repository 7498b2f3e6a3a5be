/*
 * Binds ChargeResultActivity's toolbar, status bar spacer, both result icons, two tip texts and
 * return button, and routes return clicks to OnReturn. unbind clears all seven fields and the
 * button's listener, and throws if called a second time. Every lookup is required, so a layout
 * lacking any of these ids fails when binding runs.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ChargeResultActivity_ViewBinding implements Unbinder {
  private ChargeResultActivity target;

  private View btnReturnView;

  public ChargeResultActivity_ViewBinding(ChargeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeResultActivity_ViewBinding(final ChargeResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.iv_succeed = Utils.findRequiredViewAsType(source, R.id.iv_succeed, "field 'iv_succeed'", ImageView.class);
    target.iv_fail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'iv_fail'", ImageView.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    // The return button is both a field and a click target, so one lookup is cast for the field
    // and also kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'OnReturn'");
    target.btn_return = Utils.castView(view, R.id.btn_return, "field 'btn_return'", Button.class);
    btnReturnView = view;
    // The debouncing listener ignores repeat taps in quick succession, so one tap leads to one
    // finishThis run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnReturn();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view_status_bar_place = null;
    target.iv_succeed = null;
    target.iv_fail = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.btn_return = null;

    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
  }
}
