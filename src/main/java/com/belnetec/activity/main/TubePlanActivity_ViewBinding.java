/*
 * Binds TubePlanActivity's title, indicator and pager views, after the base toolbar-activity
 * binding has filled its own fields from the same root. unbind clears this class's fields and then
 * hands off to the base unbind. The one-argument constructor roots the lookups at the window's
 * decor view.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.belnetec.R;
import com.belnetec.activity.other.AppToolBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TubePlanActivity_ViewBinding extends AppToolBarActivity_ViewBinding {
    private TubePlanActivity target;

    @UiThread
    public TubePlanActivity_ViewBinding(TubePlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TubePlanActivity_ViewBinding(TubePlanActivity target, View source) {
        // Runs first, as Java requires, so the base activity's bindings exist before these three
        // are looked up.
        super(target, source);

        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TubePlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a repeated unbind throw before anything is cleared twice.
        this.target = null;

        target.tv_title = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // The base fields are cleared last, after this class's own.
        super.unbind();
    }
}
