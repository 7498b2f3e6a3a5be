/*
 * Looks up SuperBookActivity's status bar placeholder, toolbar and RecyclerView in a view tree and
 * stores them in the activity's fields. unbind clears those fields again and can run only once,
 * because a second call finds target null and throws.
 */
package com.belnetec.activity.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SuperBookActivity_ViewBinding implements Unbinder {
  private SuperBookActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public SuperBookActivity_ViewBinding(SuperBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuperBookActivity_ViewBinding(SuperBookActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the fields makes any repeat call hit the null check and throw.
    SuperBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}
