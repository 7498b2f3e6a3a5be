/*
 * Binds GuideActivity's ViewPager and start button from a view tree. The button gets a debounced
 * listener that calls the activity's start method. unbind nulls both fields, removes the listener
 * and can run only once.
 */
package com.belnetec.activity.other;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field is nulled.
   */
  private View btnGuideStartView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the source, so the guide layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "field 'btn_guide_start' and method 'start'");
    target.btn_guide_start = Utils.castView(view, R.id.btn_guide_start, "field 'btn_guide_start'", Button.class);
    btnGuideStartView = view;
    // Debouncing ignores rapid repeat taps, so start runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of failing on the null
    // btnGuideStartView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.btn_guide_start = null;

    // Removing the listener drops its captured reference to the activity.
    btnGuideStartView.setOnClickListener(null);
    btnGuideStartView = null;
  }
}
