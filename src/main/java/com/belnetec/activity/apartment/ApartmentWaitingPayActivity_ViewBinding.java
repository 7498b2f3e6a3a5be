/*
 * Binds the ApartmentWaitingPayActivity's view fields to views in its layout and connects two
 * click-only views to the activity's ll_mx() and ll_mx2() methods. The constructor looks up every
 * ID under one root view and stores the results straight into the activity's fields. unbind()
 * reverses this: it nulls each field, removes the two click listeners and clears the target. The
 * constructor must run after the layout is set, and unbind() may run only once per binding.
 */
package com.belnetec.activity.apartment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ApartmentWaitingPayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); when it is null, the binding counts as
     * already released.
     */
    private ApartmentWaitingPayActivity target;

    /**
     * These two views have no field on the activity, so they are kept here only so unbind() can
     * detach their click listeners.
     */
    private View payMenuView;
    private View detailView;

    /**
     * Uses the window's decor view as the search root, so any ID anywhere in the activity's window
     * can be found; the content view must already be set when this runs.
     */
    public ApartmentWaitingPayActivity_ViewBinding(ApartmentWaitingPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApartmentWaitingPayActivity_ViewBinding(final ApartmentWaitingPayActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the ID is absent or the view has the
        // wrong type, and the quoted description names the field in that message, so the layout
        // must contain every ID bound here.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.fl_kf = Utils.findRequiredView(source, R.id.fl_kf, "field 'fl_kf'");
        target.fl_map = Utils.findRequiredView(source, R.id.fl_map, "field 'fl_map'");
        target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_cancel_order = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        target.tv_pay_order = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tv_pay_order'", TextView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        target.ll_time = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time'");
        target.ll_op = Utils.findRequiredView(source, R.id.ll_op, "field 'll_op'");
        target.ll_ydcg = Utils.findRequiredView(source, R.id.ll_ydcg, "field 'll_ydcg'");
        target.tv_service2 = Utils.findRequiredView(source, R.id.tv_service2, "field 'tv_service2'");
        target.ll_rz = Utils.findRequiredView(source, R.id.ll_rz, "field 'll_rz'");
        target.tv_evaluate1 = Utils.findRequiredViewAsType(source, R.id.tv_evaluate1, "field 'tv_evaluate1'", TextView.class);
        target.tv_service1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tv_service1'", TextView.class);
        target.ll_tk = Utils.findRequiredView(source, R.id.ll_tk, "field 'll_tk'");
        target.tv_service3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tv_service3'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // ll_mx is bound only as a click source; ButterKnife's DebouncingOnClickListener
        // suppresses rapid repeated clicks before forwarding one to the activity method.
        view = Utils.findRequiredView(source, R.id.ll_mx, "method 'll_mx'");
        payMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_mx();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mx2, "method 'll_mx2'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_mx2();
            }
        });
    }

    @Override
    public void unbind() {
        ApartmentWaitingPayActivity target = this.target;
        // A second unbind() fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_price = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_distance = null;
        target.fl_kf = null;
        target.fl_map = null;
        target.tv_real_name = null;
        target.tv_phone = null;
        target.tv_order = null;
        target.tv_order_time = null;
        target.tv_cancel_order = null;
        target.tv_pay_order = null;
        target.tv_timer = null;
        target.tv_bar_title = null;
        target.ll_time = null;
        target.ll_op = null;
        target.ll_ydcg = null;
        target.tv_service2 = null;
        target.ll_rz = null;
        target.tv_evaluate1 = null;
        target.tv_service1 = null;
        target.ll_tk = null;
        target.tv_service3 = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity, from views that may outlive the binding.
        payMenuView.setOnClickListener(null);
        payMenuView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
