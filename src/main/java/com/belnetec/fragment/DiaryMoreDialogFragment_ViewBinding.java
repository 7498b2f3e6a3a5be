/*
 * Connects DiaryMoreDialogFragment to its inflated layout: the constructor, reached through
 * ButterKnife.bind, looks up five views by id, stores three of them in the fragment's fields and
 * wires each one to a fragment click method. unbind reverses this by clearing the fragment fields
 * and every listener, and it may run only once per binding.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class DiaryMoreDialogFragment_ViewBinding implements Unbinder {
  private DiaryMoreDialogFragment target;

  /**
   * All five clickable views are kept here, including delete and close, which the fragment has no
   * fields for, so unbind can remove their listeners.
   */
  private View tvOpenView;

  private View tvJhView;

  private View tvTopView;

  private View tvDelView;

  private View tvCloseView;

  @UiThread
  public DiaryMoreDialogFragment_ViewBinding(final DiaryMoreDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'open'");
    target.tv_open = view;
    tvOpenView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run its re-enable post, so a fast double tap reaches open only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jh, "field 'tv_jh' and method 'jh'");
    target.tv_jh = view;
    tvJhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tv_top' and method 'top'");
    target.tv_top = view;
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'del'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMoreDialogFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_open = null;
    target.tv_jh = null;
    target.tv_top = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvJhView.setOnClickListener(null);
    tvJhView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
