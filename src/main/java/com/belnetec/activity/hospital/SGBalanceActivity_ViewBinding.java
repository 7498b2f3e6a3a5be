/*
 * Connects SGBalanceActivity's annotated fields to views found by id under a root view, and sends
 * taps on iv_add to the activity's iv_add method. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. unbind clears every assignment
 * and the click listener, and may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class SGBalanceActivity_ViewBinding implements Unbinder {
  private SGBalanceActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View ivAddView;

  public SGBalanceActivity_ViewBinding(SGBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SGBalanceActivity_ViewBinding(final SGBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field or method, when the layout lacks that id.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    ivAddView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  @Override
  public void unbind() {
    SGBalanceActivity target = this.target;
    // A second unbind throws because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_balance = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
