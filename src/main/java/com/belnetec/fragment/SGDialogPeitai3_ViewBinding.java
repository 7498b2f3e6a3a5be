/*
 * Connects SGDialogPeitai3 to its inflated layout. The constructor looks up ll_content and
 * tv_commit, failing if either id is missing or has the wrong type. It routes taps on tv_commit to
 * the dialog's tv_commit() through a DebouncingOnClickListener. unbind clears both fields and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class SGDialogPeitai3_ViewBinding implements Unbinder {
  private SGDialogPeitai3 target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view7f0a0673;

  @UiThread
  public SGDialogPeitai3_ViewBinding(final SGDialogPeitai3 target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'tv_commit'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view7f0a0673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SGDialogPeitai3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tv_commit = null;

    view7f0a0673.setOnClickListener(null);
    view7f0a0673 = null;
  }
}
