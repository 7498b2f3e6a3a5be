/*
 * Wires PlanCostDialog to its views. It fills tvTitle and etCost, routes clicks on the cancel and
 * confirm views to the dialog's methods through debouncing listeners, and undoes all of that in
 * unbind.
 */
package com.belnetec.yinkai.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanCostDialog_ViewBinding implements Unbinder {
    private PlanCostDialog target;
    private View cancelView;
    private View confirmView;

    /**
     * With no view given, lookups run against the dialog window's decor view, which holds the
     * content only after setContentView.
     */
    public PlanCostDialog_ViewBinding(PlanCostDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanCostDialog_ViewBinding(final PlanCostDialog target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.cost_edit, "field 'etCost'", EditText.class);
        View view;
        // These two views are only click targets, and they are kept so unbind can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        PlanCostDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etCost = null;

        // Removing the listeners stops later clicks from reaching the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
