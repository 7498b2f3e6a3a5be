/*
 * Binds the views of an activity's layout to that activity's fields and routes clicks on five
 * views to its handler methods. The constructor looks up each view by resource id under a root
 * view, stores it into the matching target field, and attaches a listener to the clickable ones.
 * Each lookup throws an exception naming the field or method in its message if the id is absent,
 * so the layout must contain all of them. unbind reverses the work: it nulls every target field,
 * detaches each listener and can run only once.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ApartmentEnterInfoActivity_ViewBinding implements Unbinder {
  private ApartmentEnterInfoActivity target;

  /**
   * These five fields hold only the clickable views, so unbind can remove their listeners; three
   * of them (name, phone, tv_mx) have no field on the activity at all.
   */
  private View viewFlPersonalNikeName;

  private View viewTvXy;

  private View viewTvCommit;

  private View viewFlPersonalTel;

  private View viewTvMx;

  public ApartmentEnterInfoActivity_ViewBinding(ApartmentEnterInfoActivity target) {
    // Uses the window's decor view as the root so that lookups search the whole window; the
    // activity's content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ApartmentEnterInfoActivity_ViewBinding(final ApartmentEnterInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.cl_root = Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_count = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tv_time_count'", TextView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_personal_nike_name_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_nike_name_msg, "field 'tv_personal_nike_name_msg'", TextView.class);
    target.tv_personal_tel_msg = Utils.findRequiredViewAsType(source, R.id.tv_personal_tel_msg, "field 'tv_personal_tel_msg'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // to TextView for the field and kept in viewTvXy for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'tv_xy'");
    target.tv_xy = Utils.castView(view, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    viewTvXy = view;
    // The debouncing listener drops further clicks that arrive while one is being handled, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_xy();
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Same pattern as tv_xy: this submit view is stored as a field and also forwards its clicks to
    // the activity's tv_commit method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'tv_commit'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_commit();
      }
    });
    target.iv_mx = Utils.findRequiredViewAsType(source, R.id.iv_mx, "field 'iv_mx'", ImageView.class);
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_extend = Utils.findRequiredViewAsType(source, R.id.ll_extend, "field 'll_extend'", LinearLayout.class);
    // Bound for its click only: the activity keeps no reference, so viewFlPersonalNikeName is the
    // sole handle for removing the listener later.
    view = Utils.findRequiredView(source, R.id.fl_personal_nike_name, "method 'fl_personal_nike_name'");
    viewFlPersonalNikeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fl_personal_nike_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_personal_tel, "method 'fl_personal_tel'");
    viewFlPersonalTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fl_personal_tel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mx, "method 'tv_mx'");
    viewTvMx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_mx();
      }
    });
  }

  @Override
  public void unbind() {
    ApartmentEnterInfoActivity target = this.target;
    // The target is nulled on the first call, so a second call finds null and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.toolbar = null;
    target.iv = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_time_count = null;
    target.tv_join = null;
    target.tv_personal_nike_name_msg = null;
    target.tv_personal_tel_msg = null;
    target.cb = null;
    target.tv_xy = null;
    target.tv_price = null;
    target.tv_commit = null;
    target.iv_mx = null;
    target.v_mask = null;
    target.ll_bottom = null;
    target.ll_extend = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity, after unbinding.
    viewTvXy.setOnClickListener(null);
    viewTvXy = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewFlPersonalNikeName.setOnClickListener(null);
    viewFlPersonalNikeName = null;
    viewFlPersonalTel.setOnClickListener(null);
    viewFlPersonalTel = null;
    viewTvMx.setOnClickListener(null);
    viewTvMx = null;
  }
}
