/*
 * Wires a MainSGFragment's view fields to the views of an inflated layout, and clears them again.
 * The constructor looks up each required id in the source view, casts it where a type is given,
 * and stores the result in the fragment's field. It also attaches a debounced click handler that
 * calls the fragment's v_todo method, and keeps that view so unbind can later detach the listener.
 * unbind must run at most once, after construction, and it nulls every bound field so the fragment
 * no longer holds the layout's views.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.belnetec.R;

public class MainSGFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; once it is null, the binding counts as cleared.
   */
  private MainSGFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View vTodoView;

  public MainSGFragment_ViewBinding(final MainSGFragment target, View source) {
    this.target = target;

    View view;
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    // Looked up once as a plain View, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.v_todo, "field 'v_todo' and method 'v_todo'");
    target.v_todo = Utils.castView(view, R.id.v_todo, "field 'v_todo'", ImageView.class);
    vTodoView = view;
    // The debouncing listener forwards taps to target.v_todo() through doClick rather than
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.v_todo();
      }
    });
    target.cl1 = Utils.findRequiredView(source, R.id.cl1, "field 'cl1'");
    target.tv_cl1_1 = Utils.findRequiredViewAsType(source, R.id.tv_cl1_1, "field 'tv_cl1_1'", TextView.class);
    target.tv_cl1_2 = Utils.findRequiredViewAsType(source, R.id.tv_cl1_2, "field 'tv_cl1_2'", TextView.class);
    target.tv_cl1_3 = Utils.findRequiredViewAsType(source, R.id.tv_cl1_3, "field 'tv_cl1_3'", TextView.class);
    target.tv_cl1_4 = Utils.findRequiredViewAsType(source, R.id.tv_cl1_4, "field 'tv_cl1_4'", TextView.class);
    target.tv_cl1_5 = Utils.findRequiredViewAsType(source, R.id.tv_cl1_5, "field 'tv_cl1_5'", TextView.class);
    target.cl2 = Utils.findRequiredView(source, R.id.cl2, "field 'cl2'");
    target.cl2_tv_2 = Utils.findRequiredViewAsType(source, R.id.cl2_tv_2, "field 'cl2_tv_2'", TextView.class);
    target.cl2_tv_pb = Utils.findRequiredViewAsType(source, R.id.cl2_tv_pb, "field 'cl2_tv_pb'", TextView.class);
    target.cl2_pb = Utils.findRequiredViewAsType(source, R.id.cl2_pb, "field 'cl2_pb'", ProgressBar.class);
    target.cl2_tv_5 = Utils.findRequiredView(source, R.id.cl2_tv_5, "field 'cl2_tv_5'");
    target.cl3 = Utils.findRequiredView(source, R.id.cl3, "field 'cl3'");
    // Field and id names differ here: chart is bound to chart2, and mChart to chart1.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart'", PieChart.class);
    target.cl3_tv_5 = Utils.findRequiredView(source, R.id.cl3_tv_5, "field 'cl3_tv_5'");
    target.cl4 = Utils.findRequiredView(source, R.id.cl4, "field 'cl4'");
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", HorizontalBarChart.class);
    target.cl4_tv_4 = Utils.findRequiredView(source, R.id.cl4_tv_4, "field 'cl4_tv_4'");
  }

  @Override
  public void unbind() {
    MainSGFragment target = this.target;
    // A second unbind call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_bg = null;
    target.v_todo = null;
    target.cl1 = null;
    target.tv_cl1_1 = null;
    target.tv_cl1_2 = null;
    target.tv_cl1_3 = null;
    target.tv_cl1_4 = null;
    target.tv_cl1_5 = null;
    target.cl2 = null;
    target.cl2_tv_2 = null;
    target.cl2_tv_pb = null;
    target.cl2_pb = null;
    target.cl2_tv_5 = null;
    target.cl3 = null;
    target.chart = null;
    target.cl3_tv_5 = null;
    target.cl4 = null;
    target.mChart = null;
    target.cl4_tv_4 = null;

    // Detaching the listener drops its reference to the fragment.
    vTodoView.setOnClickListener(null);
    vTodoView = null;
  }
}
