/*
 * Looks up the refresh layout and the recycler view in the fragment's inflated view and stores
 * them in the fragment's fields, throwing if either id is missing or has the wrong type. unbind
 * sets both fields to null and drops the target, so a second call throws because the target is
 * already cleared. Both methods are meant for the UI thread, and a subclass overriding unbind must
 * call super.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class TestTubeCountryFragment_ViewBinding implements Unbinder {
  private TestTubeCountryFragment target;

  @UiThread
  public TestTubeCountryFragment_ViewBinding(TestTubeCountryFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTubeCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
