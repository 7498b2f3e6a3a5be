/*
 * Binds MainActivity's fields to views found under the window's decor view, or under a given root,
 * and routes debounced clicks on the fab to onFabShowMultipleActions. unbind clears those fields
 * and the fab's listener, and it can run only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.belnetec.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the fab view so unbind can still remove its click listener after the target reference is
   * cleared.
   */
  private View view7f0a017b;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.main_container = Utils.findRequiredView(source, R.id.main_container, "field 'main_container'");
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabShowMultipleActions'");
    view7f0a017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabShowMultipleActions();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_container = null;
    target.navigation = null;
    target.fl_content = null;

    // Removing the listener stops a later click on the fab from reaching the activity.
    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
  }
}
