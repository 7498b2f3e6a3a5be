/*
 * Binds each view field of the activity to its layout id and clears those fields again. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time. Unbind nulls
 * every field and the stored target, so calling it twice throws IllegalStateException.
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

public class HyGradeActivity_ViewBinding implements Unbinder {
  private HyGradeActivity target;

  public HyGradeActivity_ViewBinding(HyGradeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HyGradeActivity_ViewBinding(HyGradeActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HyGradeActivity target = this.target;
    // The target is cleared here, and its absence is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.view_status_bar_place = null;
    target.toolbar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_coin = null;
    target.iv_level = null;
    target.srl = null;
    target.rv = null;
  }
}
