/*
 * Connects CoinFragment's two view fields to the inflated layout and clears them again. The
 * constructor looks each view up by id and throws if it is missing or of the wrong type. unbind
 * nulls the fields once.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class CoinFragment_ViewBinding implements Unbinder {
  private CoinFragment target;

  @UiThread
  public CoinFragment_ViewBinding(CoinFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_list = null;
  }
}
