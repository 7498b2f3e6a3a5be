/*
 * Fills MainFragment's view fields from the root view and connects tv_search both as a field and
 * as a click target, so that view is looked up once, cast to TextView and given a debounced
 * listener. unbind nulls every field and removes that listener, and a repeated call throws
 * IllegalStateException because the target is cleared first. Views bound as plain View, such as
 * ll_root and coorl_root, get no type check.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.belnetec.widget.MainFixRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Holds the same view as the tv_search field, so unbind can still detach the listener after it
   * clears that field.
   */
  private View searchView;

  /**
   * target is final because the click listener captures it.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    View view;
    // The message names both the field and the method, so a missing id is reported for both uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'tv_search'");
    // castView throws if the view found under tv_search is not a TextView, before any listener is
    // set.
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    // A debounced listener: a quick double tap calls target.tv_search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    target.tv_title_hytt = Utils.findRequiredViewAsType(source, R.id.tv_title_hytt, "field 'tv_title_hytt'", TextView.class);
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv_head_news = Utils.findRequiredViewAsType(source, R.id.iv_head_news, "field 'iv_head_news'", ImageView.class);
    // rv_main must be the MainFixRecyclerView widget, not a plain RecyclerView, or the type check
    // fails.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", MainFixRecyclerView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.fl_top_1 = Utils.findRequiredViewAsType(source, R.id.fl_top_1, "field 'fl_top_1'", FrameLayout.class);
    target.fl_top_2 = Utils.findRequiredViewAsType(source, R.id.fl_top_2, "field 'fl_top_2'", FrameLayout.class);
    target.fl_top_3 = Utils.findRequiredViewAsType(source, R.id.fl_top_3, "field 'fl_top_3'", FrameLayout.class);
    target.fl_top_4 = Utils.findRequiredViewAsType(source, R.id.fl_top_4, "field 'fl_top_4'", FrameLayout.class);
    target.fl_top_5 = Utils.findRequiredViewAsType(source, R.id.fl_top_5, "field 'fl_top_5'", FrameLayout.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.coorl_root = Utils.findRequiredView(source, R.id.coorl_root, "field 'coorl_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw at the check above.
    this.target = null;

    target.appbar = null;
    target.tv_search = null;
    target.tv_title_hytt = null;
    target.ll_root = null;
    target.view_status_bar_place = null;
    target.smartRefreshLayout = null;
    target.iv_head_news = null;
    target.rv_main = null;
    target.iv_sign = null;
    target.iv_top = null;
    target.fl_top_1 = null;
    target.fl_top_2 = null;
    target.fl_top_3 = null;
    target.fl_top_4 = null;
    target.fl_top_5 = null;
    target.fl_search = null;
    target.coorl_root = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous class.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
