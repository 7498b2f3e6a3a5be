/*
 * Connects PayOrderRechargeActivity to its layout. It finds the five annotated views under a root
 * and sends debounced clicks on the cl_alipay and cl_wx rows to onClType and on commit to commit.
 * unbind clears those fields and listeners, and it may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.MoneyEditText;

public class PayOrderRechargeActivity_ViewBinding implements Unbinder {
  private PayOrderRechargeActivity target;

  /**
   * Kept only so unbind can detach their listeners, since the activity has no fields for these
   * three views.
   */
  private View clAlipayView;
  private View clWxView;
  private View commitView;

  public PayOrderRechargeActivity_ViewBinding(PayOrderRechargeActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as initViews
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderRechargeActivity_ViewBinding(final PayOrderRechargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw IllegalStateException with the quoted description
    // instead of leaving a null field.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MoneyEditText.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cl_alipay, "method 'onClType'");
    clAlipayView = view;
    // Both payment rows share one handler, which tells them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wx, "method 'onClType'");
    clWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClType(p0);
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
    PayOrderRechargeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.rb_alipay = null;
    target.rb_wx = null;

    clAlipayView.setOnClickListener(null);
    clAlipayView = null;
    clWxView.setOnClickListener(null);
    clWxView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
