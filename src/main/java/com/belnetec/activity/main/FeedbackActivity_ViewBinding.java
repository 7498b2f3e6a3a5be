/*
 * Wires FeedbackActivity's annotated fields to the views of its layout and routes taps on the
 * add-image and submit views to add and commit. The one-argument constructor binds against the
 * activity's decor view; unbind clears every field and detaches both click listeners, and a second
 * call throws.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the add-image view so unbind can remove its listener.
   */
  private View view7f0a0232;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view7f0a0111;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Finds the view before casting it, because the same view serves both the iv_add field and the
    // add click handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'add'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view7f0a0232 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so one tap starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.iv_et_wx = Utils.findRequiredView(source, R.id.iv_et_wx, "field 'iv_et_wx'");
    target.iv_et_phone = Utils.findRequiredView(source, R.id.iv_et_phone, "field 'iv_et_phone'");
    target.iv_et_qq = Utils.findRequiredView(source, R.id.iv_et_qq, "field 'iv_et_qq'");
    // The submit view has no field; it is looked up only to attach the commit handler.
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view7f0a0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.imgs = null;
    target.et = null;
    target.iv_add = null;
    target.et_wx = null;
    target.et_phone = null;
    target.et_qq = null;
    target.iv_et_wx = null;
    target.iv_et_phone = null;
    target.iv_et_qq = null;

    // Listeners are removed before the stored views are dropped, so the views no longer refer to
    // the activity.
    view7f0a0232.setOnClickListener(null);
    view7f0a0232 = null;
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
  }
}
