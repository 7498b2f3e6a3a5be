/*
 * Binds ChooseLabelFragment's annotated fields to views in an inflated layout and routes the two
 * title-bar clicks to the fragment's finish and result methods. The constructor looks up each
 * required view by id and casts it. It keeps the two clickable views so unbind can later detach
 * their listeners. unbind clears every bound field and both listeners, and it may run only once.
 */
package com.belnetec.yinkai.main.chooselabel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.belnetec.yinkai.customwidget.AutoNewLineLayout;

public class ChooseLabelFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ChooseLabelFragment target;

    private View titleLeftImgView;

    private View titleRightTextView;

    public ChooseLabelFragment_ViewBinding(final ChooseLabelFragment target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
        // The same view serves as both a field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.title_left_img, "field 'ivTitleLeft' and method 'finish'");
        target.ivTitleLeft = Utils.castView(view, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
        titleLeftImgView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_text, "field 'tvTitleRight' and method 'result'");
        target.tvTitleRight = Utils.castView(view, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
        titleRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.result();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.autoNewLineLayout = Utils.findRequiredViewAsType(source, R.id.anl_tags, "field 'autoNewLineLayout'", AutoNewLineLayout.class);
    }

    @Override
    public void unbind() {
        ChooseLabelFragment target = this.target;
        // A second unbind call fails at once instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.tvTitleText = null;
        target.tvTitleRight = null;
        target.refreshLayout = null;
        target.autoNewLineLayout = null;

        // Listeners are removed so the views no longer hold the fragment after unbinding.
        titleLeftImgView.setOnClickListener(null);
        titleLeftImgView = null;
        titleRightTextView.setOnClickListener(null);
        titleRightTextView = null;
    }
}
