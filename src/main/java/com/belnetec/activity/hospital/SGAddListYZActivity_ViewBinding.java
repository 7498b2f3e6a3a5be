/*
 * Binds SGAddListYZActivity's views with ButterKnife. The constructor finds the status bar spacer,
 * SmartRefreshLayout, list, back icon and title in the given root and routes add-button clicks to
 * iv_add. unbind nulls those fields and removes the click listener.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class SGAddListYZActivity_ViewBinding implements Unbinder {
  private SGAddListYZActivity target;

  private View iv_add_view;

  public SGAddListYZActivity_ViewBinding(SGAddListYZActivity target) {
    // The root is the window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in initViews.
    this(target, target.getWindow().getDecorView());
  }

  public SGAddListYZActivity_ViewBinding(final SGAddListYZActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with a message naming the field or method.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'iv_add'");
    iv_add_view = view;
    // Rapid repeat taps are filtered, so a single add screen opens for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add();
      }
    });
  }

  @Override
  public void unbind() {
    SGAddListYZActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_title = null;

    iv_add_view.setOnClickListener(null);
    iv_add_view = null;
  }
}
