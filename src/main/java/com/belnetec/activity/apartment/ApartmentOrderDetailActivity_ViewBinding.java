/*
 * Finds each view the activity marks with @BindView inside a root view, assigns it to the matching
 * field, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root and hands off to the two-argument one, which does the lookups.
 * A missing view, or one of the wrong type, makes the lookup throw with the field name in its
 * message, so the ids here must match both the layout and the activity's annotations.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class ApartmentOrderDetailActivity_ViewBinding implements Unbinder {
  private ApartmentOrderDetailActivity target;

  /**
   * Searches the whole window, so it must run after the activity has set its content view.
   */
  public ApartmentOrderDetailActivity_ViewBinding(ApartmentOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so construction fails on the first id the layout lacks and leaves
   * later fields unassigned.
   */
  public ApartmentOrderDetailActivity_ViewBinding(ApartmentOrderDetailActivity target,
      View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView with no cast; the rest are also checked
    // and cast to their declared class.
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

  /**
   * A second call throws IllegalStateException, because the target is set to null before any field
   * is cleared.
   */
  @Override
  public void unbind() {
    ApartmentOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; touching them after this
    // throws NullPointerException.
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
