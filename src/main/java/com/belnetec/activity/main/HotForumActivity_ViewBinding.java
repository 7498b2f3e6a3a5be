/*
 * Binds HotForumActivity's views into its fields with ButterKnife and routes six clickable views
 * to the activity's handlers. The constructor resolves each required view under source and casts
 * typed fields, failing if a view is absent or of the wrong class. A view that is both a field and
 * a click target is found once, cast into the field and kept in a private field. unbind clears
 * every target field, then detaches the six listeners through the kept references, and may run
 * only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotForumActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null here means the bindings were already released.
   */
  private HotForumActivity target;

  /**
   * Kept only so that unbind can remove the listener. tv_user_tips, ll_ranking and fab have no
   * field on the activity, so these references are the only handle to them.
   */
  private View tv_user_countView;

  private View tv_new_replyView;

  private View tv_chatView;

  private View tv_user_tipsView;

  private View ll_rankingView;

  private View fabView;

  public HotForumActivity_ViewBinding(HotForumActivity target) {
    // Defaults the search root to the decor view, which holds the layout only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HotForumActivity_ViewBinding(final HotForumActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_topic_count = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tv_topic_count'", TextView.class);
    View view;
    // The description names both uses, so a missing view reports both the field and the method in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_user_count, "field 'tv_user_count' and method 'onUserList'");
    // castView checks the view already found against TextView instead of searching again, so one
    // lookup serves both the field and the listener.
    target.tv_user_count = Utils.castView(view, R.id.tv_user_count, "field 'tv_user_count'", TextView.class);
    tv_user_countView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one is handled, so a fast
    // double tap reaches onUserList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserList();
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_title_bg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'iv_title_bg'", ImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_reply, "field 'tv_new_reply' and method 'tv_new_reply'");
    target.tv_new_reply = Utils.castView(view, R.id.tv_new_reply, "field 'tv_new_reply'", TextView.class);
    tv_new_replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_new_reply();
      }
    });
    target.smv_tips = Utils.findRequiredViewAsType(source, R.id.smv_tips, "field 'smv_tips'", SimpleMarqueeView.class);
    target.ll_chat = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'tv_chat'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tv_chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_chat();
      }
    });
    target.ll_ranking_list = Utils.findRequiredViewAsType(source, R.id.ll_ranking_list, "field 'll_ranking_list'", LinearLayout.class);
    // This is a second route to onUserList: tapping either tv_user_count or tv_user_tips reaches
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_user_tips, "method 'onUserList'");
    tv_user_tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'll_ranking'");
    ll_rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ranking();
      }
    });
    // Like ll_ranking and tv_user_tips, fab is bound only for its click, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.fab, "method 'fab'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab();
      }
    });
  }

  @Override
  public void unbind() {
    HotForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy because this.target has already been set to null. Fields are cleared
    // before the listeners are removed.
    target.collapsingToolbar = null;
    target.root = null;
    target.toolbar = null;
    target.iv = null;
    target.tv_title = null;
    target.tv_topic_count = null;
    target.tv_user_count = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.smartRefreshLayout = null;
    target.appbar = null;
    target.tv_toolbar_title = null;
    target.iv_title_bg = null;
    target.tv_join = null;
    target.tv_new_reply = null;
    target.smv_tips = null;
    target.ll_chat = null;
    target.tv_chat = null;
    target.ll_ranking_list = null;

    // Each kept view loses its listener, so the callbacks, which capture target, stop referencing
    // the activity.
    tv_user_countView.setOnClickListener(null);
    tv_user_countView = null;
    tv_new_replyView.setOnClickListener(null);
    tv_new_replyView = null;
    tv_chatView.setOnClickListener(null);
    tv_chatView = null;
    tv_user_tipsView.setOnClickListener(null);
    tv_user_tipsView = null;
    ll_rankingView.setOnClickListener(null);
    ll_rankingView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
