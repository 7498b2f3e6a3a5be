/*
 * Finds the recyclerView in the fragment's inflated view and assigns it to the fragment's field,
 * throwing if the id is missing or has the wrong type. unbind clears that field and forgets the
 * target, so a second unbind throws.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Binds the list of SubHotForumFragment.
 */
public class SubHotForumFragment_ViewBinding implements Unbinder {
  private SubHotForumFragment target;

  public SubHotForumFragment_ViewBinding(SubHotForumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubHotForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
