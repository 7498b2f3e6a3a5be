package com.belnetec.activity.other;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Binds ExpertQAActivity's required status bar placeholder and toolbar from a view tree into the
 * activity's fields.
 */
public class ExpertQAActivity_ViewBinding implements Unbinder {
  private ExpertQAActivity target;

  public ExpertQAActivity_ViewBinding(ExpertQAActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExpertQAActivity_ViewBinding(ExpertQAActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ExpertQAActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
  }
}
