/*
 * Binds HyCoinActivity's nine @BindView fields to their views with ButterKnife and clears them
 * again in unbind. The constructor looks up each required view under source, checks typed ones
 * against their declared class, and fails if any is missing. No click listeners are attached, so
 * unbind only sets the fields to null, and a second call throws.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class HyCoinActivity_ViewBinding implements Unbinder {
  private HyCoinActivity target;

  public HyCoinActivity_ViewBinding(HyCoinActivity target) {
    // Searches from the decor view, so it must run after setContentView, which HyCoinActivity
    // calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HyCoinActivity_ViewBinding(HyCoinActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    HyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw instead of touching the fields
    // again.
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_coin = null;
    target.iv_level = null;
    target.srl = null;
    target.rv = null;
    target.tv_no_data = null;
  }
}
