package com.belnetec.yinkai.main.reservation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ReservationActivity_ViewBinding implements Unbinder {
  private ReservationActivity target;

  private View tvTimeView;

  private View tvAreaView;

  private View commitView;

  public ReservationActivity_ViewBinding(ReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationActivity_ViewBinding(final ReservationActivity target, View source) {
    this.target = target;

    View view;
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onTime'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onArea'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArea();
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
    ReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.et_name = null;
    target.et_tel = null;
    target.tv_time = null;
    target.tv_area = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
