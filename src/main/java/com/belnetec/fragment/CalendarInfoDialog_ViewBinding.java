/*
 * Links the layout's cancel view to CalendarInfoDialog.onCancel through a debouncing listener, so
 * rapid repeated taps produce a single call. unbind removes that listener and drops the
 * references, and a second unbind throws.
 */
package com.belnetec.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class CalendarInfoDialog_ViewBinding implements Unbinder {
  private CalendarInfoDialog target;

  private View cancelView;

  public CalendarInfoDialog_ViewBinding(CalendarInfoDialog target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception naming onCancel if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
