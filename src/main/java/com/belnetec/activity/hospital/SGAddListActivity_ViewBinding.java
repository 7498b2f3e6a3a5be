/*
 * Binds SGAddListActivity's views with ButterKnife. The constructor looks up five views in the
 * given root, assigns them to the activity's fields, and wires the add button to iv_add. unbind
 * clears those fields and the listener so the activity no longer holds the views.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.belnetec.R;

public class SGAddListActivity_ViewBinding implements Unbinder {
  private SGAddListActivity target;

  private View iv_add_view;

  public SGAddListActivity_ViewBinding(SGAddListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SGAddListActivity_ViewBinding(final SGAddListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the message names the field or
    // method it was for.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.easyRefreshLayout, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    iv_add_view = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  @Override
  public void unbind() {
    SGAddListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.easyRefreshLayout = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_title = null;

    iv_add_view.setOnClickListener(null);
    iv_add_view = null;
  }
}
