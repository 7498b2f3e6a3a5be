/*
 * Fills LuckyCircleFragment's view fields from the root view and connects two clickable views to
 * the fragment's tv_search and iv_tag_more methods. The clicked views are not fragment fields, so
 * they are kept here so that unbind can detach their listeners. unbind nulls the fields and the
 * listeners, and a second call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyCircleFragment_ViewBinding implements Unbinder {
  private LuckyCircleFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View searchView;

  private View tagMoreView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public LuckyCircleFragment_ViewBinding(final LuckyCircleFragment target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    // Written with its fully qualified name, which is the same ConstraintLayout class that is
    // imported.
    target.cl_ask_question = Utils.findRequiredViewAsType(source, R.id.cl_ask_question, "field 'cl_ask_question'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // v_1 and v_2 are bound as plain Views, with no type check.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    target.tv_right_icon = Utils.findRequiredViewAsType(source, R.id.tv_right_icon, "field 'tv_right_icon'", TextView.class);
    target.fab_top = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fab_top'", FloatingActionButton.class);
    View view;
    // The message names a method rather than a field, since this view is only used as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'tv_search'");
    searchView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread handles the pending
    // re-enable, so a quick double tap calls tv_search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag_more, "method 'iv_tag_more'");
    tagMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_tag_more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.view_status_bar_place = null;
    target.smartRefreshLayout = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.appbar = null;
    target.ll_items = null;
    target.ll_hot = null;
    target.cl_ask_question = null;
    target.tv_content = null;
    target.v_1 = null;
    target.v_2 = null;
    target.tv_ask = null;
    target.tv_right_icon = null;
    target.fab_top = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment alive.
    searchView.setOnClickListener(null);
    searchView = null;
    tagMoreView.setOnClickListener(null);
    tagMoreView = null;
  }
}
