/*
 * Binds EditTextDialog to its layout through ButterKnife: the title and the three EditText fields
 * are looked up and cast to their types, and the cancel and commit views are wired to onCancel and
 * onCommit. unbind clears those fields and listeners and fails if it is called a second time.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  /**
   * The two button views are held only here, because the dialog keeps no fields for them, so
   * unbind can detach their listeners.
   */
  private View cancelView;

  private View commitView;

  @UiThread
  public EditTextDialog_ViewBinding(final EditTextDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_large_msg = Utils.findRequiredViewAsType(source, R.id.et_large_msg, "field 'et_large_msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_msg = null;
    target.et_phone = null;
    target.et_large_msg = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
