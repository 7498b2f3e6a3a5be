/*
 * Binds the views of an activity with a title and a content container, and routes clicks on one
 * submit view to the activity's iv_submit method. unbind nulls the bound fields and removes that
 * listener, and can be called only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddSGActivity_ViewBinding implements Unbinder {
  private AddSGActivity target;

  /**
   * Held so unbind can remove the click listener from the submit view.
   */
  private View ivSubmitView;

  @UiThread
  public AddSGActivity_ViewBinding(AddSGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSGActivity_ViewBinding(final AddSGActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // If this id is missing, the lookup throws with a message naming the handler method iv_submit.
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'iv_submit'");
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSGActivity target = this.target;
    // Fails on repeat calls, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.ll_content = null;

    // Detaching the listener releases the activity reference held by the anonymous class.
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}
