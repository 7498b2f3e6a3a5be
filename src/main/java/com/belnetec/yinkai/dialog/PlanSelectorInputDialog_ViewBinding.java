/*
 * Connects PlanSelectorInputDialog's annotated fields and click methods to views found in a source
 * view, and undoes that in unbind. The one-argument constructor uses the dialog window's decor
 * view as the source. Both the unit label and the select image call selectDanWei, while confirm
 * and cancel call the matching dialog methods. Each clickable view is kept so that unbind can
 * remove its listener.
 */
package com.belnetec.yinkai.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class PlanSelectorInputDialog_ViewBinding implements Unbinder {
    private PlanSelectorInputDialog target;

    private View viewDanWeiShow;
    private View viewSelectImage;
    private View viewConfirm;
    private View viewCancel;

    public PlanSelectorInputDialog_ViewBinding(PlanSelectorInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanSelectorInputDialog_ViewBinding(final PlanSelectorInputDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is missing or has the wrong
        // type, so the layout and the dialog must agree.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'etInput'", EditText.class);
        // danwei_show is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.danwei_show, "field 'tvDanWei' and method 'selectDanWei'");
        target.tvDanWei = Utils.castView(view, R.id.danwei_show, "field 'tvDanWei'", TextView.class);
        viewDanWeiShow = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDanWei();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_image, "method 'selectDanWei'");
        viewSelectImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDanWei();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        PlanSelectorInputDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.etInput = null;
        target.tvDanWei = null;

        // Listeners are removed as well as the references, so the views no longer call into the
        // dialog.
        viewDanWeiShow.setOnClickListener(null);
        viewDanWeiShow = null;
        viewSelectImage.setOnClickListener(null);
        viewSelectImage = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
