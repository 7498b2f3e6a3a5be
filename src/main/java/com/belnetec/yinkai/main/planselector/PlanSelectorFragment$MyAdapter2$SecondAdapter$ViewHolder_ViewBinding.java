/*
 * Binds the layout, text and radio button fields of a SecondAdapter row holder by id from the row
 * view, and nulls them again on unbind. unbind works once: it drops the stored holder first, so a
 * repeated call throws IllegalStateException.
 */
package com.belnetec.yinkai.main.planselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanSelectorFragment$MyAdapter2$SecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlanSelectorFragment.MyAdapter2.SecondAdapter.ViewHolder target;

  public PlanSelectorFragment$MyAdapter2$SecondAdapter$ViewHolder_ViewBinding(
      PlanSelectorFragment.MyAdapter2.SecondAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if an id is absent or the view has another type, so the
    // row layout must contain all three views.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PlanSelectorFragment.MyAdapter2.SecondAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.textView = null;
    target.radioButton = null;
  }
}
