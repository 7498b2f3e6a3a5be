/*
 * Links one FocusAdapter.ViewHolder to the views of its row. The constructor looks up each view by
 * id and assigns it to the holder's matching field. Each required lookup throws if its id is
 * missing from the row layout, so a layout change is caught when the row is bound. unbind clears
 * those fields again, and it may run only once.
 */
package com.belnetec.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class FocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FocusAdapter.ViewHolder target;

  public FocusAdapter$ViewHolder_ViewBinding(FocusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    target.level_image = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'level_image'", ImageView.class);
    // cl_root is looked up without a type check because the holder declares it as a plain View.
    target.cl_root = Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'");
  }

  @Override
  public void unbind() {
    FocusAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.tv_name = null;
    target.tv_focus = null;
    target.tv_fans = null;
    target.btn_follow = null;
    target.level_image = null;
    target.cl_root = null;
  }
}
