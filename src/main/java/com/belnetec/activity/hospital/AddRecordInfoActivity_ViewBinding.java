/*
 * Connects AddRecordInfoActivity to its layout. Each required view is found by id and stored in
 * the activity's fields. The commit button and the name and birthday rows get debounced click
 * listeners that call commit_1, fl_add_record_name and fl_birthday. The clickable views are also
 * kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddRecordInfoActivity_ViewBinding implements Unbinder {
  private AddRecordInfoActivity target;

  private View commitView;
  private View flAddRecordNameView;
  private View flBirthdayView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public AddRecordInfoActivity_ViewBinding(AddRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRecordInfoActivity_ViewBinding(final AddRecordInfoActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name_msg = Utils.findRequiredViewAsType(source, R.id.tv_name_msg, "field 'tv_name_msg'", TextView.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    // Found once as a View so the same reference serves both the Button field and the click
    // listener.
    commitView = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit_1'");
    target.commit = Utils.castView(commitView, R.id.commit, "field 'commit'", Button.class);
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_1();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_birthday_msg = Utils.findRequiredViewAsType(source, R.id.tv_birthday_msg, "field 'tv_birthday_msg'", TextView.class);
    // The name and birthday rows have no activity field; their references exist only here so
    // unbind can reach them.
    flAddRecordNameView = Utils.findRequiredView(source, R.id.fl_add_record_name, "method 'fl_add_record_name'");
    flAddRecordNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl_add_record_name();
      }
    });
    flBirthdayView = Utils.findRequiredView(source, R.id.fl_birthday, "method 'fl_birthday'");
    flBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl_birthday();
      }
    });
  }

  @Override
  public void unbind() {
    AddRecordInfoActivity target = this.target;
    // Throws on a second call instead of clearing a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_name_msg = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.commit = null;
    target.tv_title = null;
    target.tv_birthday_msg = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    commitView.setOnClickListener(null);
    commitView = null;
    flAddRecordNameView.setOnClickListener(null);
    flAddRecordNameView = null;
    flBirthdayView.setOnClickListener(null);
    flBirthdayView = null;
  }
}
