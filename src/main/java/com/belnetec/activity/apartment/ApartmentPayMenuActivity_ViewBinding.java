/*
 * Connects ApartmentPayMenuActivity's four text fields and toolbar to views under a root view,
 * with no click handlers. unbind clears those fields once and throws if called a second time.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ApartmentPayMenuActivity_ViewBinding implements Unbinder {
  private ApartmentPayMenuActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public ApartmentPayMenuActivity_ViewBinding(ApartmentPayMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApartmentPayMenuActivity_ViewBinding(ApartmentPayMenuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, naming the field in the
    // error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price0 = Utils.findRequiredViewAsType(source, R.id.tv_price0, "field 'tv_price0'", TextView.class);
    target.tv_price_all = Utils.findRequiredViewAsType(source, R.id.tv_price_all, "field 'tv_price_all'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ApartmentPayMenuActivity target = this.target;
    // A null target means unbind already ran, so the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_price1 = null;
    target.tv_price0 = null;
    target.tv_price_all = null;
    target.toolbar = null;
  }
}
