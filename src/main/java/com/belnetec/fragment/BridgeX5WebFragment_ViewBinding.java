/*
 * Connects the fragment's fields to views. The constructor finds fl_webView and pb_bar by id in
 * the inflated layout and fails if either is missing or has the wrong type. unbind nulls both
 * fields and the target, so a second call throws.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class BridgeX5WebFragment_ViewBinding implements Unbinder {
  private BridgeX5WebFragment target;

  public BridgeX5WebFragment_ViewBinding(BridgeX5WebFragment target, View source) {
    this.target = target;

    target.fl_webView = Utils.findRequiredViewAsType(source, R.id.fl_webView, "field 'fl_webView'", FrameLayout.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BridgeX5WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_webView = null;
    target.pb_bar = null;
  }
}
