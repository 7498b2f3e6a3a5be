/*
 * Connects ApartmentSearchActivity to its layout. The two-argument constructor looks up each
 * required view by resource id and assigns it to the activity's matching field. It also attaches
 * debounced click listeners that forward taps on the date, status, sort and area views to the
 * activity's handler methods. Those four views are kept here so unbind can later detach their
 * listeners. Binding needs the activity's content view to be in place already, and unbind reverses
 * everything once: it clears the activity's fields and removes the listeners.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class ApartmentSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ApartmentSearchActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove the click listeners set
   * on them.
   */
  private View viewFlDate;

  private View viewLlStatus;

  private View viewLlSort;

  private View viewLlArea;

  @UiThread
  public ApartmentSearchActivity_ViewBinding(ApartmentSearchActivity target) {
    // Searches the window's decor view, so every id looked up below must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApartmentSearchActivity_ViewBinding(final ApartmentSearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is
    // missing. The AsType variant also fails when the view has a different class, so a layout
    // mismatch shows up at bind time instead of as a later null.
    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.ll_filter = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewFlDate = Utils.findRequiredView(source, R.id.fl_date, "method 'fl_date'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // one quick double tap does not run fl_date twice.
    viewFlDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fl_date();
      }
    });
    viewLlStatus = Utils.findRequiredView(source, R.id.ll_status, "method 'll_status'");
    viewLlStatus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_status();
      }
    });
    viewLlSort = Utils.findRequiredView(source, R.id.ll_sort, "method 'll_sort'");
    viewLlSort.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_sort();
      }
    });
    viewLlArea = Utils.findRequiredView(source, R.id.ll_area, "method 'll_area'");
    viewLlArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_area();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentSearchActivity target = this.target;
    // target is cleared right after this check, so any repeat call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_area = null;
    target.iv_status = null;
    target.iv_sort = null;
    target.ll_filter = null;
    target.v_mask = null;
    target.tv_status = null;
    target.tv_sort = null;
    target.tv_area = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // Each anonymous listener holds the activity. Leaving them on the views would keep the
    // activity reachable after unbinding.
    viewFlDate.setOnClickListener(null);
    viewFlDate = null;
    viewLlStatus.setOnClickListener(null);
    viewLlStatus = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
  }
}
