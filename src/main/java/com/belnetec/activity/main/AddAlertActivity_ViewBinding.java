/*
 * Binds the alert form's text fields and wires four clickable views to activity methods. Each
 * clickable view is kept in a field so that unbind can remove its listener. The listeners extend
 * DebouncingOnClickListener, so the activity methods run through doClick.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddAlertActivity_ViewBinding implements Unbinder {
  private AddAlertActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View flAddAlertTitleView;

  private View flAddAlertRemarkView;

  private View flAddAlertTimeView;

  private View commitView;

  @UiThread
  public AddAlertActivity_ViewBinding(AddAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlertActivity_ViewBinding(final AddAlertActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being stored in its own field.
    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_add_alert_title_msg = Utils.findRequiredViewAsType(source, R.id.tv_add_alert_title_msg, "field 'tv_add_alert_title_msg'", TextView.class);
    target.tv_add_alert_remark_msg = Utils.findRequiredViewAsType(source, R.id.tv_add_alert_remark_msg, "field 'tv_add_alert_remark_msg'", TextView.class);
    target.tv_add_alert_time_msg = Utils.findRequiredViewAsType(source, R.id.tv_add_alert_time_msg, "field 'tv_add_alert_time_msg'", TextView.class);
    // Here the description names the method, so a missing id reports which click handler could not
    // be bound.
    view = Utils.findRequiredView(source, R.id.fl_add_alert_title, "method 'ontitle'");
    flAddAlertTitleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_alert_remark, "method 'onRemark'");
    flAddAlertRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_alert_time, "method 'onTime'");
    flAddAlertTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlertActivity target = this.target;
    // A second unbind call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_add_alert_title_msg = null;
    target.tv_add_alert_remark_msg = null;
    target.tv_add_alert_time_msg = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity.
    flAddAlertTitleView.setOnClickListener(null);
    flAddAlertTitleView = null;
    flAddAlertRemarkView.setOnClickListener(null);
    flAddAlertRemarkView = null;
    flAddAlertTimeView.setOnClickListener(null);
    flAddAlertTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
