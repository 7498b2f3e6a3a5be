/*
 * Fills the title text and nested RecyclerView fields of a MyAdapter2 row holder from its item
 * view, and nulls both on unbind. unbind can run once only: it clears the stored holder, so a
 * second call throws IllegalStateException.
 */
package com.belnetec.yinkai.main.planselector;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanSelectorFragment$MyAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PlanSelectorFragment.MyAdapter2.ViewHolder target;

  public PlanSelectorFragment$MyAdapter2$ViewHolder_ViewBinding(
      PlanSelectorFragment.MyAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanSelectorFragment.MyAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
