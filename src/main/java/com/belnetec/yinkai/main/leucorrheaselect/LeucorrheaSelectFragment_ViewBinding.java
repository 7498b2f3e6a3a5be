/*
 * Connects the fragment's fields and click handlers to views in an inflated layout, and later
 * disconnects them. The constructor looks up each view by id and assigns it to the target's
 * package-visible fields. It wires the back arrow to finish and the confirm text to result. unbind
 * must then be called once to clear those fields and listeners.
 */
package com.belnetec.yinkai.main.leucorrheaselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class LeucorrheaSelectFragment_ViewBinding implements Unbinder {
    private LeucorrheaSelectFragment target;

    /**
     * Kept so unbind can detach the click listeners set in the constructor.
     */
    private View titleLeftView;
    private View titleRightView;

    @UiThread
    public LeucorrheaSelectFragment_ViewBinding(LeucorrheaSelectFragment target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
        // A required lookup throws an exception naming the field when the id is absent from
        // source, rather than leaving the field null.
        View view = Utils.findRequiredView(source, R.id.title_left_img, "field 'ivTitleLeft' and method 'finish'");
        target.ivTitleLeft = Utils.castView(view, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
        titleLeftView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_text, "field 'tvTitleRight' and method 'result'");
        target.tvTitleRight = Utils.castView(view, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.result();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeucorrheaSelectFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlTitle = null;
        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.tvTitleText = null;
        target.tvTitleRight = null;
        target.recyclerView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
