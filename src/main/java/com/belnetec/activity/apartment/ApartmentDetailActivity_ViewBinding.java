/*
 * Looks up every view the apartment detail screen uses inside a root view, stores each in the
 * target activity's fields, and wires eight click targets to the activity's handler methods. The
 * constructor needs the layout to be in place already, because each lookup is required and fails
 * when an id is missing or the view has the wrong type. The eight clickable views are kept in
 * fields only so that unbind() can remove their listeners. unbind() then clears both the
 * activity's fields and these references.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the apartment detail views and its vote, date and share click targets; unbind() may run only once.
 */
public class ApartmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value is how a repeated unbind is detected.
   */
  private ApartmentDetailActivity target;

  /**
   * Held only so unbind() can remove the listener. Both tv_vote_more and ll_vote_more call
   * ll_vote_more(), so either view opens the same action.
   */
  private View viewTvVoteMore;

  private View viewLlVoteMore;

  /**
   * The tv_s_time and tv_e_time views are also stored on the activity, while the _t variants are
   * bound for clicks only and call their own handlers.
   */
  private View viewTvSTime;

  private View viewTvSTimeT;

  private View viewTvETime;

  private View viewTvETimeT;

  private View viewTvSETime;

  private View viewIvShare;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window and setContentView must already have run.
   */
  public ApartmentDetailActivity_ViewBinding(ApartmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view looked up here is required, and the lookups throw when an id is absent from source
   * or has an unexpected type.
   */
  public ApartmentDetailActivity_ViewBinding(final ApartmentDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both an activity field and a click
    // listener.
    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_us = Utils.findRequiredViewAsType(source, R.id.tv_us, "field 'tv_us'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
    // The description names both the field and the method, so a failure message shows which
    // binding was being made.
    view = Utils.findRequiredView(source, R.id.tv_vote_more, "field 'tv_vote_more' and method 'll_vote_more'");
    // castView type-checks the view that was already found instead of searching the hierarchy
    // again.
    target.tv_vote_more = Utils.castView(view, R.id.tv_vote_more, "field 'tv_vote_more'", TextView.class);
    viewTvVoteMore = view;
    // Debouncing listener, so taps that arrive before the debounce resets are dropped and a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vote_more();
      }
    });
    target.tv_vote_no_data = Utils.findRequiredViewAsType(source, R.id.tv_vote_no_data, "field 'tv_vote_no_data'", TextView.class);
    target.rv_vote = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'rv_vote'", RecyclerView.class);
    target.fbl_dev = Utils.findRequiredViewAsType(source, R.id.fbl_dev, "field 'fbl_dev'", FlexboxLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_s_time, "field 'tv_s_time' and method 'tv_s_time'");
    target.tv_s_time = Utils.castView(view, R.id.tv_s_time, "field 'tv_s_time'", TextView.class);
    viewTvSTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_s_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_time, "field 'tv_e_time' and method 'tv_e_time'");
    target.tv_e_time = Utils.castView(view, R.id.tv_e_time, "field 'tv_e_time'", TextView.class);
    viewTvETime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_e_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_s_e_time, "field 'tv_s_e_time' and method 'tv_s_e_time'");
    target.tv_s_e_time = Utils.castView(view, R.id.tv_s_e_time, "field 'tv_s_e_time'", TextView.class);
    viewTvSETime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_s_e_time();
      }
    });
    target.tv_grade_1 = Utils.findRequiredViewAsType(source, R.id.tv_grade_1, "field 'tv_grade_1'", TextView.class);
    target.tv_grade_2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_2, "field 'tv_grade_2'", TextView.class);
    target.tv_evaluate_1 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_1, "field 'tv_evaluate_1'", TextView.class);
    // ll_vote_more has no activity field. Only its listener is bound, and that listener calls the
    // same handler as tv_vote_more.
    view = Utils.findRequiredView(source, R.id.ll_vote_more, "method 'll_vote_more'");
    viewLlVoteMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_vote_more();
      }
    });
    // tv_s_time_t and tv_e_time_t are bound for clicks only and call tv_s_time_t() and
    // tv_e_time_t(), which are separate from the tv_s_time and tv_e_time handlers.
    view = Utils.findRequiredView(source, R.id.tv_s_time_t, "method 'tv_s_time_t'");
    viewTvSTimeT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_s_time_t();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_time_t, "method 'tv_e_time_t'");
    viewTvETimeT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_e_time_t();
      }
    });
    // The share icon is likewise bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'iv_share'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_share();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // reset.
    ApartmentDetailActivity target = this.target;
    // A second unbind() fails here, before it would reach the click-view fields that the first
    // call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its view hierarchy after
    // unbinding.
    target.appbar = null;
    target.toolbar = null;
    target.tv_toolbar_title = null;
    target.smartRefreshLayout = null;
    target.banner = null;
    target.tv_local = null;
    target.tv_title = null;
    target.tv_grade = null;
    target.tv_evaluate = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_us = null;
    target.tv_intro = null;
    target.iv_map = null;
    target.tv_vote_more = null;
    target.tv_vote_no_data = null;
    target.rv_vote = null;
    target.fbl_dev = null;
    target.tv_commit = null;
    target.tv_s_time = null;
    target.tv_e_time = null;
    target.tv_s_e_time = null;
    target.tv_grade_1 = null;
    target.tv_grade_2 = null;
    target.tv_evaluate_1 = null;

    // Each anonymous listener captures the target, so removing it stops the views from keeping the
    // activity reachable.
    viewTvVoteMore.setOnClickListener(null);
    viewTvVoteMore = null;
    viewLlVoteMore.setOnClickListener(null);
    viewLlVoteMore = null;
    viewTvSTime.setOnClickListener(null);
    viewTvSTime = null;
    viewTvSTimeT.setOnClickListener(null);
    viewTvSTimeT = null;
    viewTvETime.setOnClickListener(null);
    viewTvETime = null;
    viewTvETimeT.setOnClickListener(null);
    viewTvETimeT = null;
    viewTvSETime.setOnClickListener(null);
    viewTvSETime = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
