/*
 * Connects SGDialog to its inflated layout. The constructor fills et as a MoneyEditText, sp as a
 * Spinner and tv_commit as a TextView, failing if an id is missing or has another type. It
 * forwards taps on tv_commit to SGDialog.tv_commit() through a DebouncingOnClickListener. unbind
 * nulls the three fields and removes the listener.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.widget.MoneyEditText;

public class SGDialog_ViewBinding implements Unbinder {
  private SGDialog target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view7f0a0673;

  @UiThread
  public SGDialog_ViewBinding(final SGDialog target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MoneyEditText.class);
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", Spinner.class);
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
    SGDialog target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeated call with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.sp = null;
    target.tv_commit = null;

    view7f0a0673.setOnClickListener(null);
    view7f0a0673 = null;
  }
}
