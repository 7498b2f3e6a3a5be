/*
 * Connects SGBalanceUpdateActivity's layout to its fields and click methods, and undoes that on
 * unbind. The constructor finds each required view under a source view and stores it in the
 * activity's field, cast where a type is declared. It attaches debouncing listeners that call
 * commit, del, ll_name and ll_time. unbind refuses to run twice, nulls the activity's fields and
 * detaches the four listeners.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.MoneyEditText;

public class SGBalanceUpdateActivity_ViewBinding implements Unbinder {
  private SGBalanceUpdateActivity target;

  private View commitView;

  private View delView;

  private View llNameView;

  private View llTimeView;

  /**
   * Uses the window's decor view as the search root for every id.
   */
  public SGBalanceUpdateActivity_ViewBinding(SGBalanceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SGBalanceUpdateActivity_ViewBinding(final SGBalanceUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MoneyEditText.class);
    // A single lookup supplies both the commit field and its click method, so the bound button and
    // the clickable view are the same instance.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the current
    // one, so a double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'del'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", Button.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tv_time_tips'", TextView.class);
    target.tv_name_tips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tv_name_tips'", TextView.class);
    // ll_name and ll_time are bound for clicks only, so their views are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'll_name'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'll_time'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_time();
      }
    });
  }

  @Override
  public void unbind() {
    SGBalanceUpdateActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et = null;
    target.commit = null;
    target.del = null;
    target.tv_title = null;
    target.tv_time_tips = null;
    target.tv_name_tips = null;

    // Removing the listeners stops them, since each one holds the activity, from calling into it
    // after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    delView.setOnClickListener(null);
    delView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
