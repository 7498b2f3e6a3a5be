/*
 * Binds AddSGPlan3Activity's annotated fields to views in its window by id; ButterKnife's required
 * lookups throw if a view is missing. It also wires iv_contact to the activity's iv_contact method
 * through a debouncing listener. unbind reverses all of this once, nulling every field and
 * removing the listener.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.belnetec.R;

public class AddSGPlan3Activity_ViewBinding implements Unbinder {
  private AddSGPlan3Activity target;

  /**
   * Keeps the iv_contact view so unbind can detach the click listener set in the constructor.
   */
  private View view2131296634;

  public AddSGPlan3Activity_ViewBinding(AddSGPlan3Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddSGPlan3Activity_ViewBinding(final AddSGPlan3Activity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
    target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
    target.tv_item_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tv_item_3'", TextView.class);
    target.tv_item_4 = Utils.findRequiredViewAsType(source, R.id.tv_item_4, "field 'tv_item_4'", TextView.class);
    target.ll1 = Utils.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll2 = Utils.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll3 = Utils.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll4 = Utils.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'iv_contact'");
    view2131296634 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so quick double taps do
    // not post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_contact();
      }
    });
  }

  @Override
  public void unbind() {
    AddSGPlan3Activity target = this.target;
    // Bindings can be cleared once only; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_item_1 = null;
    target.tv_item_2 = null;
    target.tv_item_3 = null;
    target.tv_item_4 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.chart = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // class.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
