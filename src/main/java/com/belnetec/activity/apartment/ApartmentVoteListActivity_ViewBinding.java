/*
 * Connects ApartmentVoteListActivity's thirteen bound view fields to its layout and clears them
 * again. The constructor that takes only the activity searches the window's decor view, so the
 * content view must already be set. The other constructor looks up each id under the given root
 * and throws an IllegalStateException naming the field if the view is missing or of the wrong
 * type. No click listeners are attached here, so unbind only has fields to clear.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class ApartmentVoteListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Once it is null the binding is spent, and a further unbind throws.
   */
  private ApartmentVoteListActivity target;

  @UiThread
  public ApartmentVoteListActivity_ViewBinding(ApartmentVoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApartmentVoteListActivity_ViewBinding(ApartmentVoteListActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ProgressBar.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'pb4'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentVoteListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on. Any
    // later use of these fields in the activity will see null.
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.pb1 = null;
    target.pb2 = null;
    target.pb3 = null;
    target.pb4 = null;
  }
}
