/*
 * Connects AddSGPlan1Activity's annotated fields to views in its layout and wires the contact
 * button to iv_contact, then undoes all of it in unbind. The constructor looks up each id under
 * the given root view and assigns the activity's fields directly. unbind clears the stored target
 * first, then nulls every field and detaches the button's click listener.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddSGPlan1Activity_ViewBinding implements Unbinder {
    private AddSGPlan1Activity target;

    public AddSGPlan1Activity_ViewBinding(AddSGPlan1Activity target) {
        // With no root given, the window's decor view is searched. The layout must already be set,
        // which is why initViews calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AddSGPlan1Activity_ViewBinding(AddSGPlan1Activity target, View source) {
        this.target = target;

        // A required lookup fails at bind time, with a message naming the field, if the id is
        // missing from the layout. This replaces leaving a null field to fail later.
        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        target.iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.tv_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
        target.tv_item_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
        target.tv_item_3 = Utils.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tv_item_3'", TextView.class);
        target.tv_item_4 = Utils.findRequiredViewAsType(source, R.id.tv_item_4, "field 'tv_item_4'", TextView.class);
        target.tv_item_5 = Utils.findRequiredViewAsType(source, R.id.tv_item_5, "field 'tv_item_5'", TextView.class);
        target.ll1 = Utils.findRequiredView(source, R.id.ll1, "field 'll1'");
        target.ll2 = Utils.findRequiredView(source, R.id.ll2, "field 'll2'");
        target.ll3 = Utils.findRequiredView(source, R.id.ll3, "field 'll3'");
        target.ll4 = Utils.findRequiredView(source, R.id.ll4, "field 'll4'");
        target.ll5 = Utils.findRequiredView(source, R.id.ll5, "field 'll5'");
        // The contact button has no field on the activity. Its view is kept in ivContactView only
        // so unbind can remove the listener. The debouncing listener drops rapid repeat taps, so
        // one burst calls iv_contact once.
        View view = Utils.findRequiredView(source, R.id.iv_contact, "method 'iv_contact'");
        ivContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_contact();
            }
        });
    }

    private View ivContactView;

    @Override
    public void unbind() {
        AddSGPlan1Activity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running the
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_status_bar_place = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_item_1 = null;
        target.tv_item_2 = null;
        target.tv_item_3 = null;
        target.tv_item_4 = null;
        target.tv_item_5 = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.ll4 = null;
        target.ll5 = null;

        // Removing the listener stops a late tap from calling iv_contact on a target whose
        // bindings are already cleared.
        ivContactView.setOnClickListener(null);
        ivContactView = null;
    }
}
