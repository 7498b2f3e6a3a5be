/*
 * Binds CircleTagActivity's three view fields by id under a root view and nulls them on unbind.
 * The findRequired lookups throw if a view is missing or has the wrong type.
 */
package com.belnetec.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class CircleTagActivity_ViewBinding implements Unbinder {
  private CircleTagActivity target;

  public CircleTagActivity_ViewBinding(CircleTagActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTagActivity_ViewBinding(CircleTagActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleTagActivity target = this.target;
    // Only the first unbind succeeds, and later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.iv_close = null;
    target.ll_content = null;
  }
}
