/*
 * Connects BrowserBridgeX5Activity's nine annotated view fields to the views with the same ids,
 * then clears them again. The one-argument constructor uses the activity's decor view as the
 * search root, and the two-argument form accepts any root. Each lookup fails with the field name
 * in its message when an id is missing from the layout. unbind nulls target before clearing the
 * fields, so a second call throws instead of clearing them twice.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

@SuppressWarnings("all")
public class BrowserBridgeX5Activity_ViewBinding implements Unbinder {
  private BrowserBridgeX5Activity target;

  public BrowserBridgeX5Activity_ViewBinding(BrowserBridgeX5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserBridgeX5Activity_ViewBinding(BrowserBridgeX5Activity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // cl_root and ll_user_info are looked up without a type check, so each may be any View.
    target.cl_root = Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'");
    target.ll_user_info = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_data_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_data_time'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
  }

  @Override
  public void unbind() {
    BrowserBridgeX5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.cl_root = null;
    target.ll_user_info = null;
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_data_time = null;
    target.tv_focus = null;
  }
}
