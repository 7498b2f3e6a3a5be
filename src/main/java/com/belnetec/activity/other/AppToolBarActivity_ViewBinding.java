/*
 * Binds AppToolBarActivity's optional toolbar and status bar placeholder from a view tree, leaving
 * either field null when the view is missing. unbind nulls both fields and can run only once.
 */
package com.belnetec.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AppToolBarActivity_ViewBinding implements Unbinder {
  private AppToolBarActivity target;

  @UiThread
  public AppToolBarActivity_ViewBinding(AppToolBarActivity target) {
    // The decor view is the source, so subclasses must have set their layout first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppToolBarActivity_ViewBinding(AppToolBarActivity target, View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing, which lets layouts without a toolbar
    // still bind.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_status_bar_place = source.findViewById(R.id.view_status_bar_place);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppToolBarActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view_status_bar_place = null;
  }
}
