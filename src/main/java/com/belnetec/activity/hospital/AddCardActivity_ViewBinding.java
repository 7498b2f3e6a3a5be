/*
 * Connects AddCardActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches debounced click listeners that forward to
 * the activity's commit, ll_name, ll_bank_name and ll_contact_way methods. The clickable views are
 * kept in this object's own fields so unbind can later detach their listeners. unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View commitView;
  private View llNameView;
  private View llBankNameView;
  private View llContactWayView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name_tips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tv_name_tips'", TextView.class);
    target.et_no_tips = Utils.findRequiredViewAsType(source, R.id.et_no_tips, "field 'et_no_tips'", EditText.class);
    target.tv_bank_name_tips = Utils.findRequiredViewAsType(source, R.id.tv_bank_name_tips, "field 'tv_bank_name_tips'", TextView.class);
    target.tv_contact_way_tips = Utils.findRequiredViewAsType(source, R.id.tv_contact_way_tips, "field 'tv_contact_way_tips'", TextView.class);
    // The commit view is both a field and a click target. It is found once as a plain View, cast
    // to Button for the activity field, and kept here for unbind.
    commitView = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(commitView, R.id.commit, "field 'commit'", Button.class);
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // These rows only receive clicks and no activity field holds them, so their references live
    // only in this binding.
    llNameView = Utils.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    llNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_name();
      }
    });
    llBankNameView = Utils.findRequiredView(source, R.id.ll_bank_name, "method 'll_bank_name'");
    llBankNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_bank_name();
      }
    });
    llContactWayView = Utils.findRequiredView(source, R.id.ll_contact_way, "method 'll_contact_way'");
    llContactWayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_contact_way();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_name_tips = null;
    target.et_no_tips = null;
    target.tv_bank_name_tips = null;
    target.tv_contact_way_tips = null;
    target.commit = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llBankNameView.setOnClickListener(null);
    llBankNameView = null;
    llContactWayView.setOnClickListener(null);
    llContactWayView = null;
  }
}
