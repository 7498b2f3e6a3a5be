/*
 * Connects the dialog's fields and click handlers to views found under a given root, and
 * disconnects them again in unbind(). The constructor looks up each required view by id and stores
 * it in the matching dialog field. The four action views also get a debouncing click listener that
 * calls onAction with the tapped view, and they are kept in the viewSource fields so unbind() can
 * remove those listeners later. unbind() can succeed only once: it clears the target first and
 * throws IllegalStateException on any later call.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddPostMainButtonDialog_ViewBinding implements Unbinder {
  private AddPostMainButtonDialog target;

  /**
   * Held only so unbind() can remove the listener set on action_1; viewSource1 to viewSource3 do
   * the same for action_2 to action_4.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public AddPostMainButtonDialog_ViewBinding(final AddPostMainButtonDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method, so a missing view shows up at bind time.
    target.fl_root = Utils.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    view = Utils.findRequiredView(source, R.id.action_1, "field 'action_1' and method 'onAction'");
    target.action_1 = view;
    viewSource = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so one tap
    // produces one onAction call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_2, "field 'action_2' and method 'onAction'");
    target.action_2 = view;
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_3, "field 'action_3' and method 'onAction'");
    target.action_3 = view;
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_4, "field 'action_4' and method 'onAction'");
    target.action_4 = view;
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostMainButtonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields are reset is what makes a second unbind() reach the
    // exception above.
    this.target = null;

    target.fl_root = null;
    target.action_1 = null;
    target.action_2 = null;
    target.action_3 = null;
    target.action_4 = null;
    target.fab = null;

    // Removing the listeners means the views can no longer call back into a dialog whose fields
    // have been cleared.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
