/*
 * Attaches the six share TextViews of ShareDialogFragment by id, failing if any id is absent or is
 * not a TextView. No listeners are set here, because onActivityCreated sets them. unbind nulls all
 * six fields and throws IllegalStateException on a second call, since target is cleared on the
 * first.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * Runs from ButterKnife.bind in onCreateView, so the fields are filled before onActivityCreated
   * uses them.
   */
  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    target.tv_pyq = Utils.findRequiredViewAsType(source, R.id.tv_pyq, "field 'tv_pyq'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qq_zone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'tv_qq_zone'", TextView.class);
    target.tv_sina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tv_sina'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pyq = null;
    target.tv_wx = null;
    target.tv_sc = null;
    target.tv_qq = null;
    target.tv_qq_zone = null;
    target.tv_sina = null;
  }
}
