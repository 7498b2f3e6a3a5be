/*
 * Fills NotifyActivity's five @BindView fields from a view hierarchy and sets them back to null on
 * unbind. The single-argument constructor uses the window's decor view as the root.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // The content view must already be set, since every lookup below searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    // Only this view is bound as a plain View. The others are cast to their field types and throw
    // if the id is missing.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // unbind works only once. The target is cleared first, so a repeated call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.magic_indicator = null;
    target.iv_back = null;
    target.iv_del = null;
    target.view_status_bar_place = null;
  }
}
