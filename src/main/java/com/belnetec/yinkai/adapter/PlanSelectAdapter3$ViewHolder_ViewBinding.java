/*
 * Looks up the five row views of a PlanSelectAdapter3.ViewHolder in its item view by resource id,
 * checks each view's type, and stores the views in the holder's fields; unbind() later clears
 * those fields again.
 */
package com.belnetec.yinkai.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanSelectAdapter3$ViewHolder_ViewBinding implements Unbinder {
  private PlanSelectAdapter3.ViewHolder target;

  public PlanSelectAdapter3$ViewHolder_ViewBinding(PlanSelectAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is absent or has another type, and puts the quoted field name into that
    // error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PlanSelectAdapter3.ViewHolder target = this.target;
    // A second unbind() call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.radioButton = null;
  }
}
