/*
 * Looks up BindPhoneActivity's status bar placeholder, toolbar, phone field, clear control and
 * next button and stores them in the activity's fields. It also attaches a debounced listener to
 * next that calls the activity's next method. unbind nulls the fields, detaches that listener and
 * can run only once.
 */
package com.belnetec.activity.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so that unbind can remove the listener, which holds a reference to the activity.
   */
  private View nextView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is named et but is bound to the et_phone view.
    target.et = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et'", EditText.class);
    target.tv_phone_clear = Utils.findRequiredViewAsType(source, R.id.tv_phone_clear, "field 'tv_phone_clear'", TextView.class);
    // One lookup feeds both the field and the click handler, and the description names both so
    // that an error for a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // Debouncing drops rapid repeated taps, so next runs once per burst and CheckSMSActivity is
    // not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws here rather than failing on the already-null nextView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.tv_phone_clear = null;
    target.next = null;

    // Detaches the listener so the button no longer references the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
