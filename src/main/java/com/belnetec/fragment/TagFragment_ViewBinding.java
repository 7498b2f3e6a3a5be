/*
 * Binds TagFragment's recycler view by id when constructed and clears that field on unbind. A
 * second unbind throws IllegalStateException because the target reference is already null.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class TagFragment_ViewBinding implements Unbinder {
  private TagFragment target;

  @UiThread
  public TagFragment_ViewBinding(TagFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
