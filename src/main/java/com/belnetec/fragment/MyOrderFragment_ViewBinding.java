/*
 * Fills MyOrderFragment's two view fields from its inflated layout and nulls them on unbind;
 * ButterKnife.bind in onCreateView creates it.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of another class throws while binding.
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
