/*
 * Connects the fragment's annotated fields and click handlers to views in the inflated layout. The
 * constructor looks up each view by id, casts it into the matching field, and attaches a
 * debouncing listener that forwards to finish, submit or onSelect. unbind reverses this once,
 * clearing the fields and listeners so the views no longer reference the fragment.
 */
package com.belnetec.yinkai.main.extendsettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ExtendSettingsFragment_ViewBinding implements Unbinder {
  private ExtendSettingsFragment target;

  /**
   * The click-target views are kept so unbind can detach their listeners.
   */
  private View view2131363094;

  private View view2131363097;

  private View view2131362088;

  private View view2131362094;

  private View view2131362482;

  /**
   * Called from onCreateView through ButterKnife.bind. Each required lookup throws if the id is
   * missing or the view has the wrong type, so layout mismatches surface when the screen is
   * inflated.
   */
  public ExtendSettingsFragment_ViewBinding(final ExtendSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'ivTitleLeft' and method 'finish'");
    target.ivTitleLeft = Utils.castView(view, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
    view2131363094 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'tvTitleRight' and method 'submit'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
    view2131363097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.tvCycleText = Utils.findRequiredViewAsType(source, R.id.cycle_show, "field 'tvCycleText'", TextView.class);
    target.tvDaysText = Utils.findRequiredViewAsType(source, R.id.days_show, "field 'tvDaysText'", TextView.class);
    target.tvLastText = Utils.findRequiredViewAsType(source, R.id.last_show, "field 'tvLastText'", TextView.class);
    // The three rows share onSelect, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.cycle_layout, "method 'onSelect'");
    view2131362088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.days_layout, "method 'onSelect'");
    view2131362094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_layout, "method 'onSelect'");
    view2131362482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtendSettingsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.tvCycleText = null;
    target.tvDaysText = null;
    target.tvLastText = null;

    // Detaching each listener drops the anonymous class's reference to target.
    view2131363094.setOnClickListener(null);
    view2131363094 = null;
    view2131363097.setOnClickListener(null);
    view2131363097 = null;
    view2131362088.setOnClickListener(null);
    view2131362088 = null;
    view2131362094.setOnClickListener(null);
    view2131362094 = null;
    view2131362482.setOnClickListener(null);
    view2131362482 = null;
  }
}
