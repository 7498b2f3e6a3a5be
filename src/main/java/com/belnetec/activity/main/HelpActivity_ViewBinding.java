/*
 * Binds HelpActivity's layout views into its fields with ButterKnife, wires four question rows to
 * click handlers, and undoes both in unbind. The constructor looks up the status-bar spacer, the
 * toolbar and four UMExpandLayout sections. It attaches a debouncing click listener to each of
 * tv_q_1 to tv_q_4, and all four forward to the same onQ1 with the clicked view. The row views are
 * kept in private fields so that unbind can detach their listeners, and unbind may be called only
 * once per binding.
 */
package com.belnetec.activity.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.UMExpandLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the flag that rejects a second unbind.
   */
  private HelpActivity target;

  private View tvQ1View;

  private View tvQ2View;

  private View tvQ3View;

  private View tvQ4View;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.el_1 = Utils.findRequiredViewAsType(source, R.id.el_1, "field 'el_1'", UMExpandLayout.class);
    target.el_2 = Utils.findRequiredViewAsType(source, R.id.el_2, "field 'el_2'", UMExpandLayout.class);
    target.el_3 = Utils.findRequiredViewAsType(source, R.id.el_3, "field 'el_3'", UMExpandLayout.class);
    target.el_4 = Utils.findRequiredViewAsType(source, R.id.el_4, "field 'el_4'", UMExpandLayout.class);
    View view;
    // The four rows share one handler, and passing p0 gives onQ1 the clicked row as its argument.
    view = Utils.findRequiredView(source, R.id.tv_q_1, "method 'onQ1'");
    tvQ1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQ1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_q_2, "method 'onQ1'");
    tvQ2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQ1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_q_3, "method 'onQ1'");
    tvQ3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQ1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_q_4, "method 'onQ1'");
    tvQ4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQ1(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_bar_place = null;
    target.toolbar = null;
    target.el_1 = null;
    target.el_2 = null;
    target.el_3 = null;
    target.el_4 = null;

    // The listeners are removed from the kept views so the anonymous callbacks, which capture
    // target, stop holding the activity after unbinding.
    tvQ1View.setOnClickListener(null);
    tvQ1View = null;
    tvQ2View.setOnClickListener(null);
    tvQ2View = null;
    tvQ3View.setOnClickListener(null);
    tvQ3View = null;
    tvQ4View.setOnClickListener(null);
    tvQ4View = null;
  }
}
