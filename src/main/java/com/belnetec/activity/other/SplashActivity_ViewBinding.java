/*
 * Binds the splash image and skip label of SplashActivity and wires their clicks to onSplash and
 * gotoMain. Both use ButterKnife's debouncing listener, which ignores a burst of rapid repeat
 * taps. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.belnetec.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The views are kept here only so unbind can detach their listeners. The activity's own fields
   * are cleared separately.
   */
  private View ivSplashView;

  private View tvSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing id says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'iv_splash' and method 'onSplash'");
    target.iv_splash = Utils.castView(view, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    ivSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSplash();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'gotoMain'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMain();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
    target.tv_skip = null;

    // Detaching the listeners stops a late tap from calling into an activity that has already been
    // unbound.
    ivSplashView.setOnClickListener(null);
    ivSplashView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
