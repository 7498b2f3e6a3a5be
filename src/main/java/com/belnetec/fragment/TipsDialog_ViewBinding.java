/*
 * Connects TipsDialog's annotated fields and click handler to the views of an inflated layout, and
 * undoes that on unbind. ButterKnife.bind finds and builds it by class name; the constructor
 * assigns the four view fields and hooks the submit click, while unbind clears them.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View tvSubmitView;

  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    // The submit view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept in tvSubmitView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit();
      }
    });
  }

  @Override
  public void unbind() {
    TipsDialog target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.tv_submit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
