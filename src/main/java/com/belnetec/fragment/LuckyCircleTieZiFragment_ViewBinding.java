/*
 * The constructor finds the required RecyclerView with id rv in source, checks its type and stores
 * it on the target. unbind clears that field and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Binds the post list of LuckyCircleTieZiFragment.
 */
public class LuckyCircleTieZiFragment_ViewBinding implements Unbinder {
  private LuckyCircleTieZiFragment target;

  public LuckyCircleTieZiFragment_ViewBinding(LuckyCircleTieZiFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LuckyCircleTieZiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
