/*
 * Looks up GoodCircleFragment's three views by id and stores them in its fields; unbind sets them
 * back to null. The Utils.findRequired lookups throw if a view is missing or has the wrong type.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodCircleFragment_ViewBinding implements Unbinder {
  private GoodCircleFragment target;

  @UiThread
  public GoodCircleFragment_ViewBinding(GoodCircleFragment target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.view_status_bar_place = null;
    target.magic_indicator = null;
    target.view_pager = null;
  }
}
