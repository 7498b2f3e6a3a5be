/*
 * Binds the dialog's list view by its id into the rv_list field, failing if the view is missing or
 * not a RecyclerView. unbind clears the field and throws if it is called a second time.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  public AreaFragment_ViewBinding(AreaFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
