/*
 * Binds AddTimeRemindFragment's annotated fields to views in the inflated root, and routes clicks
 * on the back image, the done text and the time label to finish, result and chooseDate. The
 * constructor looks up each required view and fails if an id is missing or has the wrong type.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.belnetec.yinkai.main.addtimeremind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class AddTimeRemindFragment_ViewBinding implements Unbinder {
    private AddTimeRemindFragment target;

    /**
     * These three views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View titleLeftImgView;
    private View titleRightTextView;
    private View timeShowView;

    public AddTimeRemindFragment_ViewBinding(final AddTimeRemindFragment target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source,R.id.title_layout,"field 'rlTitle'", RelativeLayout.class);
        // Uses findRequiredView plus castView rather than findRequiredViewAsType because the
        // untyped view is also needed to attach the listener. The description names both the field
        // and the method for the error message.
        View view1 = Utils.findRequiredView(source,R.id.title_left_img,"field 'ivTitleLeft' and method 'finish'");
        target.ivTitleLeft = Utils.castView(view1,R.id.title_left_img,"field 'ivTitleLeft'", ImageView.class);
        this.titleLeftImgView = view1;
        // DebouncingOnClickListener ignores a click that follows another too closely, and only
        // then calls the fragment method.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        target.ivTitleRight = Utils.findRequiredViewAsType(source,R.id.title_right_img,"field 'ivTitleRight'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source,R.id.title_text,"field 'tvTitleText'", TextView.class);
        View view2 = Utils.findRequiredView(source,R.id.title_right_text,"field 'tvTitleRight' and method 'result'");
        target.tvTitleRight = Utils.castView(view2,R.id.title_right_text,"field 'tvTitleRight'", TextView.class);
        this.titleRightTextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.result();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source,R.id.name_edit,"field 'etName'", EditText.class);
        View view3 = Utils.findRequiredView(source,R.id.time_show,"field 'tvTime' and method 'chooseDate'");
        target.tvTime = Utils.castView(view3,R.id.time_show,"field 'tvTime'", TextView.class);
        this.timeShowView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseDate();
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source,R.id.remark_edit,"field 'etRemark'", EditText.class);
    }

    @Override
    public void unbind() {
        AddTimeRemindFragment addTimeRemindFragment = this.target;
        // A second call throws because the first call nulls target. Nulling target before the
        // fields keeps that check meaningful.
        if (addTimeRemindFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        addTimeRemindFragment.rlTitle = null;
        addTimeRemindFragment.ivTitleLeft = null;
        addTimeRemindFragment.ivTitleRight = null;
        addTimeRemindFragment.tvTitleText = null;
        addTimeRemindFragment.tvTitleRight = null;
        addTimeRemindFragment.etName = null;
        addTimeRemindFragment.tvTime = null;
        addTimeRemindFragment.etRemark = null;

        // Each listener captures the fragment, so detaching it lets the fragment be released even
        // while its views stay alive.
        this.titleLeftImgView.setOnClickListener(null);
        this.titleLeftImgView = null;

        this.titleRightTextView.setOnClickListener(null);
        this.titleRightTextView = null;

        this.timeShowView.setOnClickListener(null);
        this.timeShowView = null;
    }
}
