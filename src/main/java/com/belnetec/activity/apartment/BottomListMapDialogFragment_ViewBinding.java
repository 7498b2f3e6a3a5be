/*
 * Binds the three app rows and the cancel button of BottomListMapDialogFragment and forwards their
 * clicks to tv1(), tv2(), tv3() and ll_cancel(). unbind() nulls the row fields and removes all
 * four click listeners; a second call throws.
 */
package com.belnetec.activity.apartment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class BottomListMapDialogFragment_ViewBinding implements Unbinder {
    private BottomListMapDialogFragment target;

    private View llBaiduView;
    private View llQqView;
    private View llGaodeView;
    private View cancelView;

    /**
     * The only constructor takes the search root explicitly, which is the view inflated in the
     * fragment's onCreateView.
     */
    public BottomListMapDialogFragment_ViewBinding(final BottomListMapDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each row is stored both on the fragment, so it can be hidden, and in a local field, so
        // unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'tv1'");
        target.ll1 = view;
        llBaiduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv1();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'tv2'");
        target.ll2 = view;
        llQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'tv3'");
        target.ll3 = view;
        llGaodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv3();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'll_cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_cancel();
            }
        });
    }

    @Override
    public void unbind() {
        BottomListMapDialogFragment target = this.target;
        // Clearing target first makes any later unbind() call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;

        llBaiduView.setOnClickListener(null);
        llBaiduView = null;
        llQqView.setOnClickListener(null);
        llQqView = null;
        llGaodeView.setOnClickListener(null);
        llGaodeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
