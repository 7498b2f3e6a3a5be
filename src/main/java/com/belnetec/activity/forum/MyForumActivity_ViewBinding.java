/*
 * Assigns MyForumActivity's four bound fields from its layout and nulls them in unbind. Built from
 * the activity alone, it searches the window's decor view, so it must be created after
 * setContentView. A second unbind throws.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyForumActivity_ViewBinding implements Unbinder {
  private MyForumActivity target;

  @UiThread
  public MyForumActivity_ViewBinding(MyForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyForumActivity_ViewBinding(MyForumActivity target, View source) {
    this.target = target;

    // A missing id throws at once with the field name in the message, and the typed lookups also
    // cast.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call fail at the check above.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.magic_indicator = null;
    target.view_pager = null;
  }
}
