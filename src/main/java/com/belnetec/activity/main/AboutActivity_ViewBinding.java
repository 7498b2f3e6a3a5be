/*
 * Copies the about screen's six views into the activity's fields and nulls them again on unbind.
 * No click listeners are attached, so unbinding only clears the field references.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // If an id is missing from the layout, the lookup throws, and the message names the field
    // given in the description string.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.iv_weibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'iv_weibo'", ImageView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_version = null;
    target.iv_wx = null;
    target.iv_weibo = null;
    target.tv_channel = null;
  }
}
