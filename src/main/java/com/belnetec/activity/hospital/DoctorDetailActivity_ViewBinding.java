/*
 * Connects DoctorDetailActivity's annotated fields and click methods to the views of its layout,
 * in the form ButterKnife.bind uses. The constructor looks up each required view under the given
 * root, assigns it to the target's field, and hooks the two "more" rows to their handler methods.
 * unbind undoes all of that. The target and the two clickable views are kept in fields so unbind
 * can detach the listeners and can tell a repeat call from the first one.
 */
package com.belnetec.activity.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnetec.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings were already released.
     */
    private DoctorDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener of the consultations "more" row.
     */
    private View view7f0a02f3;

    /**
     * Plays the same role for the reviews "more" row.
     */
    private View view7f0a0309;

    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        // Uses the window's decor view as the search root, so every bound id must appear in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type. A layout change therefore fails at bind time instead of showing
        // up later as a null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.iv_doctor_main = Utils.findRequiredViewAsType(source, R.id.iv_doctor_main, "field 'iv_doctor_main'", ImageView.class);
        target.tv_doctor_info_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info_name, "field 'tv_doctor_info_name'", TextView.class);
        target.v_doctor_info_job = Utils.findRequiredViewAsType(source, R.id.v_doctor_info_job, "field 'v_doctor_info_job'", TextView.class);
        target.iv_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'iv_star_1'", ImageView.class);
        target.iv_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'iv_star_2'", ImageView.class);
        target.iv_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'iv_star_3'", ImageView.class);
        target.iv_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'iv_star_4'", ImageView.class);
        target.iv_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'iv_star_5'", ImageView.class);
        target.tv_doctor_info_grade = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info_grade, "field 'tv_doctor_info_grade'", TextView.class);
        target.tv_hospital_and_good_job = Utils.findRequiredViewAsType(source, R.id.tv_hospital_and_good_job, "field 'tv_hospital_and_good_job'", TextView.class);
        // This view is both a field and a click source, so its description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.ll_advisory_more, "field 'll_advisory_more' and method 'll_advisory_more'");
        target.ll_advisory_more = view;
        view7f0a02f3 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not open the
        // list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_advisory_more();
            }
        });
        target.ll_advisory = Utils.findRequiredViewAsType(source, R.id.ll_advisory, "field 'll_advisory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_evaluate_more, "field 'll_evaluate_more' and method 'll_evaluate_more'");
        target.ll_evaluate_more = view;
        view7f0a0309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_evaluate_more();
            }
        });
        target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
        target.tv_op_1 = Utils.findRequiredViewAsType(source, R.id.tv_op_1, "field 'tv_op_1'", TextView.class);
        // ll_op_1 is bound as a plain view with no listener. Its click handler is set later, when
        // the activity fills in its data.
        target.ll_op_1 = Utils.findRequiredView(source, R.id.ll_op_1, "field 'll_op_1'");
    }

    @Override
    public void unbind() {
        DoctorDetailActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_title = null;
        target.appbar = null;
        target.iv_doctor_main = null;
        target.tv_doctor_info_name = null;
        target.v_doctor_info_job = null;
        target.iv_star_1 = null;
        target.iv_star_2 = null;
        target.iv_star_3 = null;
        target.iv_star_4 = null;
        target.iv_star_5 = null;
        target.tv_doctor_info_grade = null;
        target.tv_hospital_and_good_job = null;
        target.ll_advisory_more = null;
        target.ll_advisory = null;
        target.ll_evaluate_more = null;
        target.ll_evaluate = null;
        target.tv_op_1 = null;
        target.ll_op_1 = null;

        // Removing the listeners drops their references to the activity, which both listeners hold
        // through target.
        view7f0a02f3.setOnClickListener(null);
        view7f0a02f3 = null;
        view7f0a0309.setOnClickListener(null);
        view7f0a0309 = null;
    }
}
