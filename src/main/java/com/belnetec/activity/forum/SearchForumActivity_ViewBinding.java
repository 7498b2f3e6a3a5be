/*
 * Looks up SearchForumActivity's status bar placeholder, search view and flexbox in its layout,
 * and clears them in unbind. The one-argument constructor reads from the decor view, so
 * setContentView must have run first.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.widget.searchview.SearchView;

public class SearchForumActivity_ViewBinding implements Unbinder {
  private SearchForumActivity target;

  @UiThread
  public SearchForumActivity_ViewBinding(SearchForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchForumActivity_ViewBinding(SearchForumActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, and the typed ones also cast.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchForumActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.searchView = null;
    target.flexbox_layout = null;
  }
}
