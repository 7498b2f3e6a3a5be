/*
 * Connects AddSGPlan2Activity's view fields to views in its layout and wires the iv_contact click;
 * unbind undoes both. The constructor looks up each required view by ID and fails with the quoted
 * field or method name when a view is missing or has the wrong type. unbind clears the fields and
 * the listener and may run only once per binding.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddSGPlan2Activity_ViewBinding implements Unbinder {
  private AddSGPlan2Activity target;

  private View view7f0a0246;

  public AddSGPlan2Activity_ViewBinding(AddSGPlan2Activity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddSGPlan2Activity_ViewBinding(final AddSGPlan2Activity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.ll1 = Utils.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll2 = Utils.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll3 = Utils.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll4 = Utils.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
    target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
    target.tv_item_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tv_item_3'", TextView.class);
    target.tv_item_4 = Utils.findRequiredViewAsType(source, R.id.tv_item_4, "field 'tv_item_4'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_pb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'tv_pb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'iv_contact'");
    // Kept so that unbind can remove the click listener later.
    view7f0a0246 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not post
    // the coupon event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_contact();
      }
    });
  }

  @Override
  public void unbind() {
    AddSGPlan2Activity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.tv_item_1 = null;
    target.tv_item_2 = null;
    target.tv_item_3 = null;
    target.tv_item_4 = null;
    target.pb = null;
    target.tv_pb = null;

    // Removing the listener stops a late click from calling iv_contact on an activity whose fields
    // are already cleared.
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
  }
}
