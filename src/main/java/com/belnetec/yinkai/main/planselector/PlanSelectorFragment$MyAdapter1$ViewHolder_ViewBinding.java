/*
 * Binds the three view fields of a MyAdapter1 row holder when constructed, and clears them again
 * on unbind. Each view is looked up by id in the source view and cast to the field's type. The
 * holder reference is kept only until unbind.
 */
package com.belnetec.yinkai.main.planselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanSelectorFragment$MyAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private PlanSelectorFragment.MyAdapter1.ViewHolder target;

  public PlanSelectorFragment$MyAdapter1$ViewHolder_ViewBinding(
      PlanSelectorFragment.MyAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PlanSelectorFragment.MyAdapter1.ViewHolder target = this.target;
    // A null holder means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.textView = null;
    target.radioButton = null;
  }
}
