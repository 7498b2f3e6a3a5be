/*
 * Binds the toolbar of HospitalDetailCircleActivity's view tree to its field and clears it again
 * on unbind.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class HospitalDetailCircleActivity_ViewBinding implements Unbinder {
  private HospitalDetailCircleActivity target;

  public HospitalDetailCircleActivity_ViewBinding(HospitalDetailCircleActivity target) {
    // Searches for the toolbar starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalDetailCircleActivity_ViewBinding(HospitalDetailCircleActivity target,
      View source) {
    this.target = target;

    // Fails if no view with this id exists or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HospitalDetailCircleActivity target = this.target;
    // The target is nulled first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
