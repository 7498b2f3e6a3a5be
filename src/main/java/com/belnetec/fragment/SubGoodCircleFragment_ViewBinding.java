/*
 * Wires a SubGoodCircleFragment's views after its layout is inflated. The constructor looks up the
 * refresh layout, the list and the create-event button by id, stores them in the fragment's
 * fields, and routes debounced button clicks to the fragment's fab_createevent method. unbind must
 * be called exactly once to drop those references and the click listener; a second call throws
 * because the target reference is already cleared.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class SubGoodCircleFragment_ViewBinding implements Unbinder {
  private SubGoodCircleFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after the
   * fragment's own fields have been nulled.
   */
  private View fabCreateeventView;

  @UiThread
  public SubGoodCircleFragment_ViewBinding(final SubGoodCircleFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_createevent, "field 'fab_createevent' and method 'fab_createevent'");
    target.fab_createevent = view;
    fabCreateeventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_createevent();
      }
    });
  }

  @Override
  public void unbind() {
    SubGoodCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.fab_createevent = null;

    fabCreateeventView.setOnClickListener(null);
    fabCreateeventView = null;
  }
}
