/*
 * Binds the fragment's refresh layout and list by view id into its fields, failing if either view
 * is missing or of the wrong type; unbind sets both fields back to null.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class AdvisoryInfoFragment_ViewBinding implements Unbinder {
  private AdvisoryInfoFragment target;

  public AdvisoryInfoFragment_ViewBinding(AdvisoryInfoFragment target, View source) {
    this.target = target;

    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvisoryInfoFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRefreshLayout = null;
    target.recyclerView = null;
  }
}
