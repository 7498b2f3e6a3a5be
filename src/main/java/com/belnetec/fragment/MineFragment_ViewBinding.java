/*
 * The constructor wires MineFragment's views from source. Plain fields are looked up and cast, and
 * each clickable view gets a DebouncingOnClickListener that calls the target method of the same
 * name. The coin, coupon and balance tip labels are separate views that call the same handlers as
 * their main rows, so tapping either one opens the same page. Every clickable view is also kept in
 * a private field so unbind can detach its listener. All lookups are required, so a missing id
 * throws while binding.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the Mine tab's header, counters and menu rows; each menu row calls its handler.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check at the start of unbind uses it to
   * detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each view field below holds a clicked view only so unbind can remove its listener; nothing
   * else in this class reads them.
   */
  private View viewTvMainMineMyPost;

  private View viewTvMainMineMyDiary;

  private View viewTvMainMineMyCollect;

  private View viewTvMainMineMyComment;

  private View viewTvMainMineGoodMaster;

  private View viewTvMainMineMall;

  private View viewTvMainMineInvite;

  private View viewTvMainMineSetting;

  private View viewTvSettingUserFeedback;

  private View viewTvMyAdvisory;

  private View viewTvMyDoctor;

  private View viewTvMyOrder;

  private View viewVUserInfoBg;

  private View viewTvMainMineMyCoin;

  /**
   * The tip label next to the coin count. It is kept separately because it gets its own listener,
   * even though that listener calls tv_main_mine_my_coin.
   */
  private View viewTvMainMineMyCoinTips;

  private View viewTvMainMineMyCoupon;

  private View viewTvMainMineMyCouponTips;

  private View viewTvMainMineMyBalance;

  private View viewTvMainMineMyBalanceTips;

  private View viewTvMainMineMyStatus;

  private View viewTvMainMineMyStatusProgress;

  /**
   * target is final so the anonymous listeners can call its methods; they keep it referenced until
   * unbind removes them.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast onto a target field where there is one,
    // saved for unbind, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_head_news = Utils.findRequiredViewAsType(source, R.id.iv_head_news, "field 'iv_head_news'", ImageView.class);
    // Bound as a plain View with no cast, so any view type works for this id.
    target.iv_level_help = Utils.findRequiredView(source, R.id.iv_level_help, "field 'iv_level_help'");
    target.iv_user_info_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_info_bg, "field 'iv_user_info_bg'", ImageView.class);
    target.iv_level_image = Utils.findRequiredViewAsType(source, R.id.iv_level_image, "field 'iv_level_image'", ImageView.class);
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    // tv_sf is cast to ImageView, so the view with this id must be an ImageView or binding throws.
    target.tv_sf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tv_sf'", ImageView.class);
    target.tv_user_name_show = Utils.findRequiredViewAsType(source, R.id.tv_user_name_show, "field 'tv_user_name_show'", TextView.class);
    target.avatar_image = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatar_image'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // The progress tips text is only a field and gets no listener, unlike the coin, coupon and
    // balance tips bound further down.
    target.tv_main_mine_my_status_progress_tips = Utils.findRequiredViewAsType(source, R.id.tv_main_mine_my_status_progress_tips, "field 'tv_main_mine_my_status_progress_tips'", TextView.class);
    target.ll_level_more = Utils.findRequiredView(source, R.id.ll_level_more, "field 'll_level_more'");
    // One lookup serves both the field and the click method, as the description string says;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_coin, "field 'tv_main_mine_my_coin' and method 'tv_main_mine_my_coin'");
    target.tv_main_mine_my_coin = Utils.castView(view, R.id.tv_main_mine_my_coin, "field 'tv_main_mine_my_coin'", TextView.class);
    viewTvMainMineMyCoin = view;
    // Butter Knife's debouncing ignores further clicks on bound views until the main thread
    // re-enables them, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_coin();
      }
    });
    // The coupon row goes through the same find, cast, save and listen steps as the coin row.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_coupon, "field 'tv_main_mine_my_coupon' and method 'tv_main_mine_my_coupon'");
    target.tv_main_mine_my_coupon = Utils.castView(view, R.id.tv_main_mine_my_coupon, "field 'tv_main_mine_my_coupon'", TextView.class);
    viewTvMainMineMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_coupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_balance, "field 'tv_main_mine_my_balance' and method 'tv_main_mine_my_balance'");
    target.tv_main_mine_my_balance = Utils.castView(view, R.id.tv_main_mine_my_balance, "field 'tv_main_mine_my_balance'", TextView.class);
    viewTvMainMineMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_balance();
      }
    });
    // The status row and the progress row are bound both as fields and as click targets, each with
    // its own handler.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_status, "field 'tv_main_mine_my_status' and method 'tv_main_mine_my_status'");
    target.tv_main_mine_my_status = Utils.castView(view, R.id.tv_main_mine_my_status, "field 'tv_main_mine_my_status'", TextView.class);
    viewTvMainMineMyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_status();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_status_progress, "field 'tv_main_mine_my_status_progress' and method 'tv_main_mine_my_status_progress'");
    target.tv_main_mine_my_status_progress = Utils.castView(view, R.id.tv_main_mine_my_status_progress, "field 'tv_main_mine_my_status_progress'", TextView.class);
    viewTvMainMineMyStatusProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_status_progress();
      }
    });
    // tv_my_advisory is the last view bound as both a field and a click target; the views after it
    // only get listeners.
    view = Utils.findRequiredView(source, R.id.tv_my_advisory, "field 'tv_my_advisory' and method 'tv_my_advisory'");
    target.tv_my_advisory = Utils.castView(view, R.id.tv_my_advisory, "field 'tv_my_advisory'", TextView.class);
    viewTvMyAdvisory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_my_advisory();
      }
    });
    // No target field is set for this row; only the saved view and its listener exist.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_post, "method 'tv_main_mine_my_post'");
    viewTvMainMineMyPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_post();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_diary, "method 'tv_main_mine_my_diary'");
    viewTvMainMineMyDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_diary();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_collect, "method 'tv_main_mine_my_collect'");
    viewTvMainMineMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_comment, "method 'tv_main_mine_my_comment'");
    viewTvMainMineMyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_good_master, "method 'tv_main_mine_good_master'");
    viewTvMainMineGoodMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_good_master();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_mall, "method 'tv_main_mine_mall'");
    viewTvMainMineMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_mall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_invite, "method 'tv_main_mine_invite'");
    viewTvMainMineInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mine_setting, "method 'tv_main_mine_setting'");
    viewTvMainMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_user_feedback, "method 'tv_setting_user_feedback'");
    viewTvSettingUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_setting_user_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_doctor, "method 'tv_my_doctor'");
    viewTvMyDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_my_doctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'tv_my_order'");
    viewTvMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_my_order();
      }
    });
    // Only this background view is clickable; iv_user_info_bg above is a separate image field with
    // no listener.
    view = Utils.findRequiredView(source, R.id.v_user_info_bg, "method 'v_user_info_bg'");
    viewVUserInfoBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v_user_info_bg();
      }
    });
    // The coin tips reuse tv_main_mine_my_coin, so the label and the count do the same thing; the
    // error text names that method.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_coin_tips, "method 'tv_main_mine_my_coin'");
    viewTvMainMineMyCoinTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_coin();
      }
    });
    // The coupon tips call tv_main_mine_my_coupon, just as the coupon count does.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_coupon_tips, "method 'tv_main_mine_my_coupon'");
    viewTvMainMineMyCouponTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_coupon();
      }
    });
    // The balance tips call tv_main_mine_my_balance, just as the balance count does.
    view = Utils.findRequiredView(source, R.id.tv_main_mine_my_balance_tips, "method 'tv_main_mine_my_balance'");
    viewTvMainMineMyBalanceTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_main_mine_my_balance();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled before anything is cleared, which makes each binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared so the fragment does not keep its old views after its view
    // is destroyed.
    target.appbar = null;
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.iv_head_news = null;
    target.iv_level_help = null;
    target.iv_user_info_bg = null;
    target.iv_level_image = null;
    target.iv_identity = null;
    target.tv_sf = null;
    target.tv_user_name_show = null;
    target.avatar_image = null;
    target.tv_progress = null;
    target.tv_main_mine_my_status_progress_tips = null;
    target.ll_level_more = null;
    target.tv_main_mine_my_coin = null;
    target.tv_main_mine_my_coupon = null;
    target.tv_main_mine_my_balance = null;
    target.tv_main_mine_my_status = null;
    target.tv_main_mine_my_status_progress = null;
    target.tv_my_advisory = null;

    // Listeners are detached from each saved view because they capture target; removing them drops
    // that reference from the view tree.
    viewTvMainMineMyPost.setOnClickListener(null);
    viewTvMainMineMyPost = null;
    viewTvMainMineMyDiary.setOnClickListener(null);
    viewTvMainMineMyDiary = null;
    viewTvMainMineMyCollect.setOnClickListener(null);
    viewTvMainMineMyCollect = null;
    viewTvMainMineMyComment.setOnClickListener(null);
    viewTvMainMineMyComment = null;
    viewTvMainMineGoodMaster.setOnClickListener(null);
    viewTvMainMineGoodMaster = null;
    viewTvMainMineMall.setOnClickListener(null);
    viewTvMainMineMall = null;
    viewTvMainMineInvite.setOnClickListener(null);
    viewTvMainMineInvite = null;
    viewTvMainMineSetting.setOnClickListener(null);
    viewTvMainMineSetting = null;
    viewTvSettingUserFeedback.setOnClickListener(null);
    viewTvSettingUserFeedback = null;
    viewTvMyAdvisory.setOnClickListener(null);
    viewTvMyAdvisory = null;
    viewTvMyDoctor.setOnClickListener(null);
    viewTvMyDoctor = null;
    viewTvMyOrder.setOnClickListener(null);
    viewTvMyOrder = null;
    viewVUserInfoBg.setOnClickListener(null);
    viewVUserInfoBg = null;
    // The order differs from the binding order, but each of the 21 saved views is cleared exactly
    // once.
    viewTvMainMineMyCoin.setOnClickListener(null);
    viewTvMainMineMyCoin = null;
    viewTvMainMineMyCoinTips.setOnClickListener(null);
    viewTvMainMineMyCoinTips = null;
    viewTvMainMineMyCoupon.setOnClickListener(null);
    viewTvMainMineMyCoupon = null;
    viewTvMainMineMyCouponTips.setOnClickListener(null);
    viewTvMainMineMyCouponTips = null;
    viewTvMainMineMyBalance.setOnClickListener(null);
    viewTvMainMineMyBalance = null;
    viewTvMainMineMyBalanceTips.setOnClickListener(null);
    viewTvMainMineMyBalanceTips = null;
    viewTvMainMineMyStatus.setOnClickListener(null);
    viewTvMainMineMyStatus = null;
    viewTvMainMineMyStatusProgress.setOnClickListener(null);
    viewTvMainMineMyStatusProgress = null;
  }
}
