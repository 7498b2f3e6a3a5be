/*
 * Binds the dialog's list view when constructed and clears it on unbind. The constructor finds
 * rv_list in the given root view and stores it on the fragment. unbind nulls that field and the
 * target, so a second call throws IllegalStateException.
 */
package com.belnetec.fragment.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SingleSelectionFragment_ViewBinding implements Unbinder {
  private SingleSelectionFragment target;

  @UiThread
  public SingleSelectionFragment_ViewBinding(SingleSelectionFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
