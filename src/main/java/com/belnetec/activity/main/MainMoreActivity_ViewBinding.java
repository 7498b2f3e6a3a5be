/*
 * Looks up the six views that MainMoreActivity uses, under the window's decor view or a given
 * root, and writes them into its fields. unbind sets each of those fields back to null and can run
 * only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;

public class MainMoreActivity_ViewBinding implements Unbinder {
  private MainMoreActivity target;

  public MainMoreActivity_ViewBinding(MainMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainMoreActivity_ViewBinding(MainMoreActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.tv_op = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tv_op'", TextView.class);
    target.fbl_save = Utils.findRequiredViewAsType(source, R.id.fbl_save, "field 'fbl_save'", FlexboxLayout.class);
    target.fbl_all = Utils.findRequiredViewAsType(source, R.id.fbl_all, "field 'fbl_all'", FlexboxLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
  }

  @Override
  public void unbind() {
    MainMoreActivity target = this.target;
    // A second call throws because the first call cleared target. No listeners are set here, so
    // only the fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.tv_op = null;
    target.fbl_save = null;
    target.fbl_all = null;
    target.iv_back = null;
    target.ll_root = null;
  }
}
