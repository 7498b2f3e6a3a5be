/*
 * Connects OrderDetailActivity's annotated fields to the views of its layout and releases them
 * again. Each constructor assigns every field from one root view and stops with an error when an
 * id is missing or has the wrong class. unbind nulls every field, and a second unbind fails.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind clears it, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so it works only after the activity has set its
   * content view, as OrderDetailActivity.initViews does before binding.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils.findRequiredView throws IllegalStateException
   * naming the field when the id is absent under source. The AsType variant also fails when the
   * view is not of the given class.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The status bar placeholder and the two bridges are declared as plain View fields, so they
    // are fetched without a type check.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.order_detail_status = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'order_detail_status'", TextView.class);
    target.order_detail_sn = Utils.findRequiredViewAsType(source, R.id.order_detail_sn, "field 'order_detail_sn'", TextView.class);
    target.order_detail_order = Utils.findRequiredViewAsType(source, R.id.order_detail_order, "field 'order_detail_order'", TextView.class);
    target.order_detail_describe = Utils.findRequiredViewAsType(source, R.id.order_detail_describe, "field 'order_detail_describe'", TextView.class);
    target.iv_step1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'iv_step1'", ImageView.class);
    target.v_bridge1 = Utils.findRequiredView(source, R.id.v_bridge1, "field 'v_bridge1'");
    target.tv_status_step1 = Utils.findRequiredViewAsType(source, R.id.tv_status_step1, "field 'tv_status_step1'", TextView.class);
    target.tv_status_tips_step1 = Utils.findRequiredViewAsType(source, R.id.tv_status_tips_step1, "field 'tv_status_tips_step1'", TextView.class);
    target.tv_status_time_step1 = Utils.findRequiredViewAsType(source, R.id.tv_status_time_step1, "field 'tv_status_time_step1'", TextView.class);
    target.ll_step1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'll_step1'", LinearLayout.class);
    target.iv_step2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'iv_step2'", ImageView.class);
    target.v_bridge2 = Utils.findRequiredView(source, R.id.v_bridge2, "field 'v_bridge2'");
    target.tv_status_step2 = Utils.findRequiredViewAsType(source, R.id.tv_status_step2, "field 'tv_status_step2'", TextView.class);
    target.tv_status_tips_step2 = Utils.findRequiredViewAsType(source, R.id.tv_status_tips_step2, "field 'tv_status_tips_step2'", TextView.class);
    target.tv_status_time_step2 = Utils.findRequiredViewAsType(source, R.id.tv_status_time_step2, "field 'tv_status_time_step2'", TextView.class);
    target.ll_step2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'll_step2'", LinearLayout.class);
    target.iv_step3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'iv_step3'", ImageView.class);
    target.tv_status_step3 = Utils.findRequiredViewAsType(source, R.id.tv_status_step3, "field 'tv_status_step3'", TextView.class);
    target.tv_status_tips_step3 = Utils.findRequiredViewAsType(source, R.id.tv_status_tips_step3, "field 'tv_status_tips_step3'", TextView.class);
    target.tv_status_time_step3 = Utils.findRequiredViewAsType(source, R.id.tv_status_time_step3, "field 'tv_status_time_step3'", TextView.class);
    target.ll_step3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'll_step3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null so the activity no longer holds references to the layout's
    // views.
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_name = null;
    target.tv_price = null;
    target.order_detail_status = null;
    target.order_detail_sn = null;
    target.order_detail_order = null;
    target.order_detail_describe = null;
    target.iv_step1 = null;
    target.v_bridge1 = null;
    target.tv_status_step1 = null;
    target.tv_status_tips_step1 = null;
    target.tv_status_time_step1 = null;
    target.ll_step1 = null;
    target.iv_step2 = null;
    target.v_bridge2 = null;
    target.tv_status_step2 = null;
    target.tv_status_tips_step2 = null;
    target.tv_status_time_step2 = null;
    target.ll_step2 = null;
    target.iv_step3 = null;
    target.tv_status_step3 = null;
    target.tv_status_tips_step3 = null;
    target.tv_status_time_step3 = null;
    target.ll_step3 = null;
  }
}
