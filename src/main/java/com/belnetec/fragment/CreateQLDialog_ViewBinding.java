/*
 * Attaches CreateQLDialog's onCancel to the view with id cancel and removes it again in unbind.
 * The lookup throws if the layout has no such view. ButterKnife's debouncing listener ignores
 * further clicks until the current one has been handled.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class CreateQLDialog_ViewBinding implements Unbinder {
  private CreateQLDialog target;

  /**
   * Held so that unbind can detach the listener from the same view.
   */
  private View view7f0a00b6;

  @UiThread
  public CreateQLDialog_ViewBinding(final CreateQLDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQLDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
