/*
 * Binds the status bar spacer, toolbar and title text of HospitalLocationActivity's view tree to
 * its fields, and nulls them again on unbind.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class HospitalLocationActivity_ViewBinding implements Unbinder {
  private HospitalLocationActivity target;

  public HospitalLocationActivity_ViewBinding(HospitalLocationActivity target) {
    // Searches from the window's decor view, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalLocationActivity_ViewBinding(HospitalLocationActivity target, View source) {
    this.target = target;

    // The spacer is bound as a plain View with no type check. The next two must be a Toolbar and a
    // TextView, or the lookup fails.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalLocationActivity target = this.target;
    // The target is nulled first, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
  }
}
