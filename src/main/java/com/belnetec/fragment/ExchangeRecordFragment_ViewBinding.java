/*
 * Connects the fragment's two bound fields to the views with matching ids in its inflated layout,
 * and clears them again on unbind.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in the error.
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    // A second unbind throws because the target was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
