/*
 * Connects QuickAskActivity's views and click handlers by resource id. The constructor fills five
 * view fields and gives three views debounced click listeners: ll_bottom calls ll_bottom(), and
 * both add_img and iv_add call add(). unbind clears the fields and listeners, and calling it a
 * second time throws.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class QuickAskActivity_ViewBinding implements Unbinder {
  /**
   * The target becomes null after unbind, which marks the bindings as cleared.
   */
  private QuickAskActivity target;

  /**
   * The views are kept so unbind can remove their listeners later.
   */
  private View view7f0a02fb;

  private View view7f0a005a;

  private View view7f0a0232;

  @UiThread
  public QuickAskActivity_ViewBinding(QuickAskActivity target) {
    // The window's decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAskActivity_ViewBinding(final QuickAskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is not found.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.iv_bottom_close = Utils.findRequiredViewAsType(source, R.id.iv_bottom_close, "field 'iv_bottom_close'", ImageView.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'll_bottom'");
    view7f0a02fb = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so one burst of taps makes one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_bottom();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "method 'add'");
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // A second id is routed to the same add() handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'add'");
    view7f0a0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAskActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.iv_bottom_close = null;
    target.ll_imgs = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view7f0a02fb.setOnClickListener(null);
    view7f0a02fb = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
    view7f0a0232.setOnClickListener(null);
    view7f0a0232 = null;
  }
}
