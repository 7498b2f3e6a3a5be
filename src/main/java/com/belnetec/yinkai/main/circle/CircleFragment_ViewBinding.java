/*
 * Connects CircleFragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor looks each id up in source and assigns it to the matching field; unbind nulls
 * the same eleven fields and drops its fragment reference. They run in that order, bind once and
 * unbind once.
 */
package com.belnetec.yinkai.main.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.youth.banner.Banner;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CircleFragment target;

  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing from the layout,
    // so a layout that drops one of these views fails here rather than later with a null field.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    // The AsType variant also casts to the given class, so a view of another type fails here as
    // well.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.aboveList = Utils.findRequiredViewAsType(source, R.id.above_recycler_view, "field 'aboveList'", RecyclerView.class);
    target.belowList = Utils.findRequiredViewAsType(source, R.id.below_recycler_view, "field 'belowList'", RecyclerView.class);
    target.cl_preview = Utils.findRequiredView(source, R.id.cl_preview, "field 'cl_preview'");
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.view_status_bar_place = null;
    target.rlTitle = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.smartRefreshLayout = null;
    target.banner = null;
    target.aboveList = null;
    target.belowList = null;
    target.cl_preview = null;
  }
}
