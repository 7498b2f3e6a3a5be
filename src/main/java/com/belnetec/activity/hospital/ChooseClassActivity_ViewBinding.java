/*
 * Binds ChooseClassActivity's status bar spacer, toolbar and content container from the layout and
 * clears them in unbind; no click handlers are attached. The one-argument constructor searches
 * from the activity's decor view. Every lookup is required, so a missing id fails at bind time.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ChooseClassActivity_ViewBinding implements Unbinder {
  private ChooseClassActivity target;

  public ChooseClassActivity_ViewBinding(ChooseClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseClassActivity_ViewBinding(ChooseClassActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseClassActivity target = this.target;
    // Unbinding twice throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.ll_content = null;
  }
}
