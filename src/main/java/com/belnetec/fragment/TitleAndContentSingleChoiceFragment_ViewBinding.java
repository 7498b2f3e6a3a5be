/*
 * Binds TitleAndContentSingleChoiceFragment's rv_list field to its RecyclerView in the inflated
 * layout when ButterKnife.bind runs, and clears that field on unbind.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class TitleAndContentSingleChoiceFragment_ViewBinding implements Unbinder {
  private TitleAndContentSingleChoiceFragment target;

  public TitleAndContentSingleChoiceFragment_ViewBinding(TitleAndContentSingleChoiceFragment target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleAndContentSingleChoiceFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
