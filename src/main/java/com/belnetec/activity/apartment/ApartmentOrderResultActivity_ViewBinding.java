/*
 * Connects ApartmentOrderResultActivity's fields and click methods to the views under a root view.
 * The constructor looks up the image, the two texts, the title and the toolbar, and wires the two
 * clickable views to tv_1 and tv_2 through debouncing listeners. unbind clears all of this once
 * and throws if called again.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ApartmentOrderResultActivity_ViewBinding implements Unbinder {
  private ApartmentOrderResultActivity target;

  /**
   * Stores the clickable views so their listeners can be removed in unbind.
   */
  private View viewTv1;

  private View viewTv2;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ApartmentOrderResultActivity_ViewBinding(ApartmentOrderResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApartmentOrderResultActivity_ViewBinding(final ApartmentOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view cannot be cast to the
    // field's type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'tv_1'");
    viewTv1 = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap opens the dialer
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'tv_2'");
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_2();
      }
    });
  }

  @Override
  public void unbind() {
    ApartmentOrderResultActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, and that is how a
    // second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv_title = null;
    target.toolbar = null;

    // Detaching the listeners keeps the views from holding the activity once the bindings are
    // cleared.
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
