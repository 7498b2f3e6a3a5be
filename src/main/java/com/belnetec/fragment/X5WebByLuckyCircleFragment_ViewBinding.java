/*
 * Binds the fragment's required nsv scroll view from the inflated layout in the constructor, and
 * unbind clears it again.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class X5WebByLuckyCircleFragment_ViewBinding implements Unbinder {
  private X5WebByLuckyCircleFragment target;

  public X5WebByLuckyCircleFragment_ViewBinding(X5WebByLuckyCircleFragment target, View source) {
    this.target = target;

    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    X5WebByLuckyCircleFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
  }
}
