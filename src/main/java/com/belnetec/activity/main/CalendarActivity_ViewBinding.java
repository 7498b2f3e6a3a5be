/*
 * ButterKnife-style binding for CalendarActivity: the constructor looks up each required view
 * under a root view and writes it into the activity's fields, then wires the back row's click to
 * the activity's ll_back method. unbind reverses this by nulling the same fields and removing the
 * click listener, and it can run only once per binding because the cleared target field is the
 * guard.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.belnetec.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private CalendarActivity target;

    /**
     * Kept only so unbind can remove the click listener it installs; it is not a field of the
     * activity.
     */
    private View llBackView;

    public CalendarActivity_ViewBinding(CalendarActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent under source; the quoted text names the
        // field in that error.
        target.ll_events = Utils.findRequiredView(source, R.id.ll_events, "field 'll_events'");
        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        // The typed lookup also fails if the found view is not an instance of the given class,
        // such as Toolbar here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.monthPager = Utils.findRequiredViewAsType(source, R.id.monthPager, "field 'monthPager'", MonthPager.class);
        target.tv_show_date = Utils.findRequiredViewAsType(source, R.id.tv_show_date, "field 'tv_show_date'", TextView.class);
        target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.switch_menstrual = Utils.findRequiredViewAsType(source, R.id.switch_menstrual, "field 'switch_menstrual'", Switch.class);
        target.ll_sex = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.ll_temperature = Utils.findRequiredView(source, R.id.ll_temperature, "field 'll_temperature'");
        target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
        target.ll_vitamin_b9 = Utils.findRequiredView(source, R.id.ll_vitamin_b9, "field 'll_vitamin_b9'");
        target.tv_vitamin_b9 = Utils.findRequiredViewAsType(source, R.id.tv_vitamin_b9, "field 'tv_vitamin_b9'", TextView.class);
        target.ll_leukorrhea = Utils.findRequiredView(source, R.id.ll_leukorrhea, "field 'll_leukorrhea'");
        target.tv_leukorrhea = Utils.findRequiredViewAsType(source, R.id.tv_leukorrhea, "field 'tv_leukorrhea'", TextView.class);
        target.ll_status_words = Utils.findRequiredView(source, R.id.ll_status_words, "field 'll_status_words'");
        target.tv_status_words = Utils.findRequiredViewAsType(source, R.id.tv_status_words, "field 'tv_status_words'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);

        // The back row has no field on the activity; it is looked up only to attach the click
        // handler.
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'll_back'");
        llBackView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so ll_back
        // runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_back();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_events = null;
        target.view_status_bar_place = null;
        target.toolbar = null;
        target.monthPager = null;
        target.tv_show_date = null;
        target.iv_left_arrow = null;
        target.iv_right_arrow = null;
        target.switch_menstrual = null;
        target.ll_sex = null;
        target.tv_sex = null;
        target.ll_temperature = null;
        target.tv_temperature = null;
        target.ll_vitamin_b9 = null;
        target.tv_vitamin_b9 = null;
        target.ll_leukorrhea = null;
        target.tv_leukorrhea = null;
        target.ll_status_words = null;
        target.tv_status_words = null;
        target.tv_tips = null;

        // Removing the listener drops the anonymous class's reference to the old activity held by
        // the view.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
