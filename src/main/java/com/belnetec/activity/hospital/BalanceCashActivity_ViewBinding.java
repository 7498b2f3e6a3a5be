/*
 * Binds a BalanceCashActivity's views to its fields and connects three click targets to its
 * methods; unbind undoes all of it. The two-argument constructor does the work. The one-argument
 * form searches from the activity window's decor view. Every lookup is required, so a layout that
 * lacks one of these ids fails as soon as binding runs, not later on first use. Clicked views are
 * kept in fields only so unbind can remove their listeners.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.MoneyEditText;

public class BalanceCashActivity_ViewBinding implements Unbinder {
  private BalanceCashActivity target;

  private View llNoView;

  private View tvPriceAllView;

  private View commitView;

  public BalanceCashActivity_ViewBinding(BalanceCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceCashActivity_ViewBinding(final BalanceCashActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_no_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_tips, "field 'tv_no_tips'", TextView.class);
    target.tv_price_able = Utils.findRequiredViewAsType(source, R.id.tv_price_able, "field 'tv_price_able'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", MoneyEditText.class);
    // One lookup serves both the commit field and its click handler. The description string names
    // both uses, so a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // The debouncing listener ignores repeat taps in quick succession, so one tap leads to one
    // commit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // ll_no and tv_price_all are bound only for clicks, so they get no activity field, only a
    // reference kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_no, "method 'll_no'");
    llNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_no();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_all, "method 'tv_price_all'");
    tvPriceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_price_all();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceCashActivity target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_no_tips = null;
    target.tv_price_able = null;
    target.et_price = null;
    target.commit = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    llNoView.setOnClickListener(null);
    llNoView = null;
    tvPriceAllView.setOnClickListener(null);
    tvPriceAllView = null;
  }
}
