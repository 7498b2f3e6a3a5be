package com.belnetec.yinkai.main.planselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

/**
 * Binds the plan selector's title bar, list and hint text, and the title bar's back and done clicks.
 */
public class PlanSelectorFragment_ViewBinding implements Unbinder {
  private PlanSelectorFragment target;

  private View viewTitleLeftText;

  private View viewTitleRightText;

  public PlanSelectorFragment_ViewBinding(final PlanSelectorFragment target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'tvTitleRight' and method 'onFinish'");
    target.tvTitleRight = Utils.castView(view, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
    viewTitleRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_text, "method 'finish'");
    viewTitleLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    PlanSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleText = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.recyclerView = null;
    target.textView = null;

    viewTitleLeftText.setOnClickListener(null);
    viewTitleLeftText = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
  }
}
