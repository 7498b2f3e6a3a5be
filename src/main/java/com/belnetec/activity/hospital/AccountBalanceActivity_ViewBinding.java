/*
 * Fills AccountBalanceActivity's five view fields and wires its two click handlers from the
 * layout, and undoes both in unbind. The one-argument constructor looks views up under the
 * activity's decor view, so the content view must already be set. Clicks on tv_recharge and
 * tv_cash go through DebouncingOnClickListener, which drops further clicks that arrive in quick
 * succession. The listener then calls the activity method of the same name. The two clickable
 * views are kept in fields so unbind can remove their listeners.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  private View tvRechargeView;

  private View tvCashView;

  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The description string names the method, so a missing tv_recharge view gives an error that
    // points at the click handler.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'tv_recharge'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'tv_cash'");
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cash();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
    target.tv_balance = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity,
    // and only then are the view fields cleared.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;
  }
}
