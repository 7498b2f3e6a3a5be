/*
 * Fills the four @BindView fields of TopMasterActivity by looking up each id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity's window decor
 * view as that root, so it only finds the views once the content view is set. Each lookup is
 * required: Butter Knife throws an IllegalStateException naming the field when an id is absent.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopMasterActivity_ViewBinding implements Unbinder {
  private TopMasterActivity target;

  public TopMasterActivity_ViewBinding(TopMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopMasterActivity_ViewBinding(TopMasterActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopMasterActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeat call be detected.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.magic_indicator = null;
    target.view_pager = null;
  }
}
