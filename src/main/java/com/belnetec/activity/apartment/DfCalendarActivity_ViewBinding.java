/*
 * Finds the calendar screen's status-bar placeholder, toolbar, calendar and date label and assigns
 * them to the activity, then routes taps on tv_commit to commit(). The commit view is kept only so
 * unbind() can remove its listener. unbind() clears all references and throws if it is called
 * twice.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class DfCalendarActivity_ViewBinding implements Unbinder {
  private DfCalendarActivity target;

  private View tvCommitView;

  public DfCalendarActivity_ViewBinding(DfCalendarActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DfCalendarActivity_ViewBinding(final DfCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Found without a type check because the field is a plain View.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    DfCalendarActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.calendarView = null;
    target.tv_date = null;

    // Removing the listener drops its captured reference to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
