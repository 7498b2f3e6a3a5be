/*
 * Looks up AActivity's three bound views by id under a root view and stores them in its fields,
 * then nulls them on unbind. The findRequired lookups throw if a view is missing or has the wrong
 * type.
 */
package com.belnetec.activity.demo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AActivity_ViewBinding implements Unbinder {
  private AActivity target;

  public AActivity_ViewBinding(AActivity target) {
    // Uses the window's decor view as the root, so it searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AActivity_ViewBinding(AActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.recycler_view = null;
    target.swipeRefreshLayout = null;
  }
}
