/*
 * ButterKnife binding for TestTubeRecommendFragment. The constructor copies three required views
 * into the fragment's fields and wires the iv_advisory view to call iv_advisory(); unbind undoes
 * both.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class TestTubeRecommendFragment_ViewBinding implements Unbinder {
  private TestTubeRecommendFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0a0234;

  public TestTubeRecommendFragment_ViewBinding(final TestTubeRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only the click listener needs this view, so it is held here rather than in a field of the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_advisory, "method 'iv_advisory'");
    view7f0a0234 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_advisory();
      }
    });
  }

  @Override
  public void unbind() {
    TestTubeRecommendFragment target = this.target;
    // Because target is nulled just below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Clearing the listener stops the view from keeping a path to the fragment after unbind.
    view7f0a0234.setOnClickListener(null);
    view7f0a0234 = null;
  }
}
