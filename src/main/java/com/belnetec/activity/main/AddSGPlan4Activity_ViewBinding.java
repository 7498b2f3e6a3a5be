/*
 * Connects AddSGPlan4Activity to its layout for ButterKnife. The constructor looks up each
 * required view in source, stores it in the activity's fields and attaches debounced click
 * listeners that call the activity's handlers. The clickable views are also kept here so that
 * unbind can detach their listeners. unbind then clears every field the constructor set.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.belnetec.R;

public class AddSGPlan4Activity_ViewBinding implements Unbinder {
  private AddSGPlan4Activity target;

  private View categoryRowView;
  private View hcgRow1View;
  private View hcgRow2View;
  private View hcgRow3View;
  private View hcgRow4View;
  private View hcgRow5View;
  private View contactView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before
   * binding.
   */
  public AddSGPlan4Activity_ViewBinding(AddSGPlan4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSGPlan4Activity_ViewBinding(final AddSGPlan4Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, or, for
    // typed lookups, if the view has another class.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll1 is both a field and a click target. Its listener calls ll1() until the activity sets its
    // own listener on the same view.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'll1'");
    target.ll1 = view;
    categoryRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll1();
      }
    });
    target.tv_hcg_title = Utils.findRequiredViewAsType(source, R.id.tv_hcg_title, "field 'tv_hcg_title'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", HorizontalBarChart.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // Rows ll2 to ll6 all call ll2 with the clicked view, and ll2 switches on its id to pick the
    // slot.
    view = Utils.findRequiredView(source, R.id.ll2, "method 'll2'");
    hcgRow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "method 'll2'");
    hcgRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "method 'll2'");
    hcgRow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll5, "method 'll2'");
    hcgRow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6, "method 'll2'");
    hcgRow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2(p0);
      }
    });
    // The contact button calls iv_contact, which posts an event and finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'iv_contact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_contact();
      }
    });
  }

  @Override
  public void unbind() {
    AddSGPlan4Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.tv_title = null;
    target.ll1 = null;
    target.tv_hcg_title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.mChart = null;
    target.tv_tips = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    categoryRowView.setOnClickListener(null);
    categoryRowView = null;
    hcgRow1View.setOnClickListener(null);
    hcgRow1View = null;
    hcgRow2View.setOnClickListener(null);
    hcgRow2View = null;
    hcgRow3View.setOnClickListener(null);
    hcgRow3View = null;
    hcgRow4View.setOnClickListener(null);
    hcgRow4View = null;
    hcgRow5View.setOnClickListener(null);
    hcgRow5View = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
