/*
 * Assigns SGStatusReportActivity's view fields from a source view and wires the btn_commit view to
 * call the activity's btn_commit through ButterKnife's debouncing click listener. The one-argument
 * constructor searches the window's decor view, so it must follow setContentView. The commit view
 * is kept in a field so that unbind can detach its listener, and unbind also nulls every bound
 * field. Missing ids throw an exception naming the field or method.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SGStatusReportActivity_ViewBinding implements Unbinder {
  private SGStatusReportActivity target;

  private View viewBtnCommit;

  public SGStatusReportActivity_ViewBinding(SGStatusReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SGStatusReportActivity_ViewBinding(final SGStatusReportActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sv = Utils.findRequiredView(source, R.id.sv, "field 'sv'");
    target.btn_jump = Utils.findRequiredView(source, R.id.btn_jump, "field 'btn_jump'");
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The description names the method rather than a field, so a missing btn_commit id fails with
    // a message pointing at btn_commit.
    viewBtnCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    viewBtnCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_commit();
      }
    });
  }

  @Override
  public void unbind() {
    SGStatusReportActivity target = this.target;
    // A binding can be cleared only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.sv = null;
    target.btn_jump = null;
    target.ll_content = null;

    // Detaching the listener stops later clicks on the commit view from reaching the activity
    // after unbind.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
