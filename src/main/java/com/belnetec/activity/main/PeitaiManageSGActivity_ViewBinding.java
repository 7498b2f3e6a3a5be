/*
 * Connects a PeitaiManageSGActivity to its views. Five views are looked up into the activity's
 * fields. btn_add also sends clicks to btn_add(), while tv_submit sends clicks to tv_submit()
 * without being stored on the activity. unbind() clears the fields and detaches both listeners,
 * and it throws if called a second time.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Binds the embryo-transfer list screen's views and its add and submit clicks.
 */
public class PeitaiManageSGActivity_ViewBinding implements Unbinder {
  private PeitaiManageSGActivity target;

  private View viewBtnAdd;

  private View viewTvSubmit;

  public PeitaiManageSGActivity_ViewBinding(PeitaiManageSGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeitaiManageSGActivity_ViewBinding(final PeitaiManageSGActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // btn_add is found once and serves as both the activity field and the click source, so it is
    // stored as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = view;
    viewBtnAdd = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches btn_add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add();
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tv_submit'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind() {
    PeitaiManageSGActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind() fails fast
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.btn_add = null;
    target.ll_content = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
