/*
 * Connects four views from the layout to MyOrderActivity's fields, including the pager and its
 * indicator, and later disconnects them. The one-argument constructor searches under the window's
 * decor view. unbind clears the fields and works only once for each instance.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing id or a view of the wrong class throws here, and the quoted text names the field
    // in the message.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind again throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the view fields are nulled.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.vp_content = null;
    target.magic_indicator = null;
  }
}
