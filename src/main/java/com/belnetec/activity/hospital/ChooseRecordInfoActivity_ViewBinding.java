/*
 * Wires a ChooseRecordInfoActivity to its layout. The constructor looks up three views into the
 * activity's fields and sends clicks on the add and commit views to the activity's add() and
 * commit() methods. unbind() undoes all of it. Every lookup is required, so binding fails at once
 * if any of these ids is missing from the layout. unbind() may run only once.
 */
package com.belnetec.activity.hospital;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ChooseRecordInfoActivity_ViewBinding implements Unbinder {
  private ChooseRecordInfoActivity target;

  private View tvAddView;

  private View commitView;

  public ChooseRecordInfoActivity_ViewBinding(ChooseRecordInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRecordInfoActivity_ViewBinding(final ChooseRecordInfoActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept in tvAddView only so unbind() can detach its listener later; the activity itself gets
    // no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'add'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseRecordInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.recyclerView = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
