/*
 * Connects the dialog's @BindView fields and click handlers to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view and casts it to the field's
 * type. For each clickable view it installs a debouncing listener that forwards to onCommit, tv1,
 * tv2, tv3, addImage or onClose. unbind nulls the fields and removes those listeners, and it may
 * run only once per instance.
 */
package com.belnetec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class EditTextWebDialog_ViewBinding implements Unbinder {
    private EditTextWebDialog target;

    /**
     * Views that carry a listener are kept so that unbind can clear them; tvClose has no field in
     * the dialog, so only this reference reaches it.
     */
    private View view7f0a0097;

    private View view7f0a0226;

    private View view7f0a0228;

    private View view7f0a022a;

    private View view7f0a060d;

    private View view7f0a005a;

    @UiThread
    public EditTextWebDialog_ViewBinding(EditTextWebDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so a layout change that
        // drops a bound view fails at bind time rather than later.
        target.et_large_msg = Utils.findRequiredViewAsType(source, R.id.et_large_msg, "field 'et_large_msg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onCommit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        view7f0a0097 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick burst of taps calls
        // onCommit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'tv1'");
        target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
        view7f0a0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'tv2'");
        target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
        view7f0a0228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'tv3'");
        target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
        view7f0a022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv3();
            }
        });
        // The three badges are bound without a click handler; the dialog only changes their
        // visibility.
        target.iv1x = Utils.findRequiredViewAsType(source, R.id.iv1x, "field 'iv1x'", ImageView.class);
        target.iv2x = Utils.findRequiredViewAsType(source, R.id.iv2x, "field 'iv2x'", ImageView.class);
        target.iv3x = Utils.findRequiredViewAsType(source, R.id.iv3x, "field 'iv3x'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'addImage'");
        target.add_img = Utils.castView(view, R.id.add_img, "field 'add_img'", ImageView.class);
        view7f0a005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage();
            }
        });
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // tvClose is bound only for its click, with no field assignment.
        view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClose'");
        view7f0a060d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTextWebDialog target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_large_msg = null;
        target.btnSubmit = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv1x = null;
        target.iv2x = null;
        target.iv3x = null;
        target.add_img = null;
        target.tv_count = null;

        // Clearing the listeners drops the handlers' references to target, so views that outlive
        // the fragment do not keep it reachable.
        view7f0a0097.setOnClickListener(null);
        view7f0a0097 = null;
        view7f0a0226.setOnClickListener(null);
        view7f0a0226 = null;
        view7f0a0228.setOnClickListener(null);
        view7f0a0228 = null;
        view7f0a022a.setOnClickListener(null);
        view7f0a022a = null;
        view7f0a005a.setOnClickListener(null);
        view7f0a005a = null;
        view7f0a060d.setOnClickListener(null);
        view7f0a060d = null;
    }
}
