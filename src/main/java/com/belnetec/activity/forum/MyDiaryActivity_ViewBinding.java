/*
 * Connects MyDiaryActivity's fields to its layout views and wires clicks on the iv view to onIv,
 * then undoes both in unbind. The single-argument constructor looks up views in the activity's
 * decor view, so the content view must already be set.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDiaryActivity_ViewBinding implements Unbinder {
  private MyDiaryActivity target;

  /**
   * Held only so unbind can remove the click listener; it is null after unbind.
   */
  private View ivView;

  @UiThread
  public MyDiaryActivity_ViewBinding(MyDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiaryActivity_ViewBinding(final MyDiaryActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Throws if the layout lacks iv, and the description names the method that needs it.
    view = Utils.findRequiredView(source, R.id.iv, "method 'onIv'");
    ivView = view;
    // DebouncingOnClickListener drops repeat clicks until the first has been handled, so a fast
    // double tap calls onIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryActivity target = this.target;
    // Fails on a second call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.magic_indicator = null;
    target.view_pager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
