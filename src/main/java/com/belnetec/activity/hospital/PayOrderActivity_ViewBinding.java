/*
 * Connects PayOrderActivity to its layout. The constructor looks up each required view under a
 * root view and stores most of them in the activity's fields. It attaches debounced click
 * listeners that send taps on the three payment rows to onClType, on tv_sale to gotoCoupon and on
 * commit to commit. unbind reverses this by nulling the activity's fields and detaching every
 * listener, and it may run only once per binding.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private PayOrderActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them, including tv_sale
   * and commit, which have no field on the activity.
   */
  private View clMyView;
  private View clAlipayView;
  private View clWxView;
  private View tvSaleView;
  private View commitView;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so it works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field or method when
    // the id is absent from the layout, so a missing view fails at bind time rather than later as
    // a null field.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv_sale_msg = Utils.findRequiredViewAsType(source, R.id.tv_sale_msg, "field 'tv_sale_msg'", TextView.class);
    target.tv_total_msg = Utils.findRequiredViewAsType(source, R.id.tv_total_msg, "field 'tv_total_msg'", TextView.class);
    target.iv_yue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'iv_yue'", ImageView.class);
    target.rb_my = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rb_my'", RadioButton.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.tv_my_1 = Utils.findRequiredViewAsType(source, R.id.tv_my_1, "field 'tv_my_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_my, "field 'cl_my' and method 'onClType'");
    target.cl_my = view;
    clMyView = view;
    // The debouncing listener drops further clicks on any debounced view until it re-enables
    // itself on a later main-thread post, so a quick double tap calls onClType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked row is passed on so onClType can tell which of the three rows was tapped.
        target.onClType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_alipay, "field 'cl_alipay' and method 'onClType'");
    target.cl_alipay = view;
    clAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wx, "field 'cl_wx' and method 'onClType'");
    target.cl_wx = view;
    clWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "method 'gotoCoupon'");
    tvSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv_sale_msg = null;
    target.tv_total_msg = null;
    target.iv_yue = null;
    target.rb_my = null;
    target.rb_wx = null;
    target.rb_alipay = null;
    target.tv_my_1 = null;
    target.cl_my = null;
    target.cl_alipay = null;
    target.cl_wx = null;

    // Listeners are removed before the references are dropped so these views stop holding
    // anonymous listeners that point back at the activity.
    clMyView.setOnClickListener(null);
    clMyView = null;
    clAlipayView.setOnClickListener(null);
    clAlipayView = null;
    clWxView.setOnClickListener(null);
    clWxView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
