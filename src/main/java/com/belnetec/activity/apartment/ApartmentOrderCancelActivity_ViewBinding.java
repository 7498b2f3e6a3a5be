/*
 * Binds the cancel activity's four checkboxes, its text field and its toolbar to the activity's
 * fields by resource id. It routes debounced clicks on two views to tv_service and tv_evaluate.
 * unbind nulls those fields and detaches both listeners, and throws if it is called a second time.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ApartmentOrderCancelActivity_ViewBinding implements Unbinder {
  private ApartmentOrderCancelActivity target;

  /**
   * The two click views have no activity fields; these references exist only so unbind can clear
   * their listeners.
   */
  private View viewTvService;

  private View viewTvEvaluate;

  public ApartmentOrderCancelActivity_ViewBinding(ApartmentOrderCancelActivity target) {
    // Searches the whole window from the decor view, so setContentView must run first, as the
    // activity does just before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  public ApartmentOrderCancelActivity_ViewBinding(final ApartmentOrderCancelActivity target,
      View source) {
    this.target = target;

    View view;
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'tv_service'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'tv_evaluate'");
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_evaluate();
      }
    });
  }

  @Override
  public void unbind() {
    ApartmentOrderCancelActivity target = this.target;
    // Clearing the target on the first call makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.et = null;
    target.toolbar = null;

    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
  }
}
