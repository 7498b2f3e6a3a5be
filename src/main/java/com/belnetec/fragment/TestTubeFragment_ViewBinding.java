/*
 * ButterKnife binding for TestTubeFragment: the constructor writes the two views found in the
 * inflated layout into the fragment's fields, and unbind clears them.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TestTubeFragment_ViewBinding implements Unbinder {
  private TestTubeFragment target;

  public TestTubeFragment_ViewBinding(TestTubeFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if the view found has a different type.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestTubeFragment target = this.target;
    // Because target is nulled just below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.view_pager = null;
  }
}
