/*
 * Connects the views of a HospitalDetailActivity layout to the activity's fields, attaches click
 * handlers, and undoes both on unbind. The constructor looks up each required view under the given
 * root and assigns it to the matching field on the target. It keeps the four clickable views in
 * its own fields so that unbind can detach their listeners later. Each click goes through a
 * DebouncingOnClickListener to a no-argument method on the target.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.belnetec.widget.RatingBar;
import com.youth.banner.Banner;

public class HospitalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HospitalDetailActivity target;

  /**
   * View found under cl_hospital_detail. It is kept so unbind can remove its click listener.
   */
  private View view7f0a0100;

  /**
   * View found under ll_card, which forwards clicks to bindCard.
   */
  private View view7f0a02fc;

  /**
   * View found under ll_subscribe, which forwards clicks to ll_subscribe.
   */
  private View view7f0a0357;

  /**
   * View found under ll_report_search, which forwards clicks to ll_report_search.
   */
  private View view7f0a0345;

  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted text names the field in that failure message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_token = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tv_token'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.fbl = Utils.findRequiredViewAsType(source, R.id.fbl, "field 'fbl'", FlexboxLayout.class);
    target.fl_card = Utils.findRequiredViewAsType(source, R.id.fl_card, "field 'fl_card'", FrameLayout.class);
    target.ll_subscribe_content = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_content, "field 'll_subscribe_content'", LinearLayout.class);
    target.ll_master_content = Utils.findRequiredViewAsType(source, R.id.ll_master_content, "field 'll_master_content'", LinearLayout.class);
    target.rv_bbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rv_bbs'", RecyclerView.class);
    // These two are bound as plain View, so no type check is made on them.
    target.tv_bbs_more = Utils.findRequiredView(source, R.id.tv_bbs_more, "field 'tv_bbs_more'");
    target.tv_bbs_no_data = Utils.findRequiredView(source, R.id.tv_bbs_no_data, "field 'tv_bbs_no_data'");
    // The quoted text names the target method, not a field, for the failure message when the view
    // is missing.
    view7f0a0100 = Utils.findRequiredView(source, R.id.cl_hospital_detail, "method 'cl_hospital_detail'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap leads to a
    // single cl_hospital_detail call.
    view7f0a0100.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cl_hospital_detail();
      }
    });
    view7f0a02fc = Utils.findRequiredView(source, R.id.ll_card, "method 'bindCard'");
    view7f0a02fc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindCard();
      }
    });
    view7f0a0357 = Utils.findRequiredView(source, R.id.ll_subscribe, "method 'll_subscribe'");
    view7f0a0357.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_subscribe();
      }
    });
    view7f0a0345 = Utils.findRequiredView(source, R.id.ll_report_search, "method 'll_report_search'");
    view7f0a0345.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_report_search();
      }
    });
  }

  @Override
  public void unbind() {
    HospitalDetailActivity target = this.target;
    // The target is read and then nulled before anything else, which makes unbind single-use. A
    // second call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound in the constructor.
    target.smartRefreshLayout = null;
    target.appbar = null;
    target.tv_toolbar_title = null;
    target.toolbar = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_token = null;
    target.star = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_detail = null;
    target.fbl = null;
    target.fl_card = null;
    target.ll_subscribe_content = null;
    target.ll_master_content = null;
    target.rv_bbs = null;
    target.tv_bbs_more = null;
    target.tv_bbs_no_data = null;

    // Each listener is removed before its view is dropped, so a later click no longer calls into
    // the cleared target.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
    view7f0a0357.setOnClickListener(null);
    view7f0a0357 = null;
    view7f0a0345.setOnClickListener(null);
    view7f0a0345 = null;
  }
}
