/*
 * Wires AddDiaryActivity's views and three click handlers from a root view: tv_to calls onTo,
 * ll_status calls onStatus and iv_submit calls submit. The clickable views are kept only so unbind
 * can detach their listeners. unbind nulls the activity's fields and drops those listeners, and it
 * can run once.
 */
package com.belnetec.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

import jp.wasabeef.richeditor.RichEditor;

public class AddDiaryActivity_ViewBinding implements Unbinder {
  private AddDiaryActivity target;

  /**
   * Kept solely so unbind can remove the click listener. Views without a bound field on the
   * activity are held only here.
   */
  private View tvToView;

  private View llStatusView;

  private View ivSubmitView;

  public AddDiaryActivity_ViewBinding(AddDiaryActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddDiaryActivity_ViewBinding(final AddDiaryActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mEditor'", RichEditor.class);
    target.switch_open = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switch_open'", Switch.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_to_str = Utils.findRequiredViewAsType(source, R.id.tv_to_str, "field 'tv_to_str'", TextView.class);
    target.tv_diary_time = Utils.findRequiredViewAsType(source, R.id.tv_diary_time, "field 'tv_diary_time'", TextView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    // One local is reused for each clickable view. Each is copied into its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to, "method 'onTo'");
    tvToView = view;
    // ButterKnife's debouncing listener ignores a click that follows another one too quickly,
    // which guards against double taps running onTo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onStatus'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'submit'");
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit taps are debounced the same way, which limits repeated submissions from fast
        // taps.
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    AddDiaryActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.mEditor = null;
    target.switch_open = null;
    target.tv_jd = null;
    target.tv_to_str = null;
    target.tv_diary_time = null;
    target.iv_weather = null;

    // Removing the listeners stops these views from calling into an activity whose bindings are
    // gone.
    tvToView.setOnClickListener(null);
    tvToView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}
