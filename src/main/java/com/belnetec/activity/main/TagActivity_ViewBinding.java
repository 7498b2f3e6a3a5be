/*
 * Fills TagActivity's five bound view fields by id from a root view, and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup requires the view to exist and, except for the status-bar placeholder, to have the stated
 * type. unbind works only once.
 */
package com.belnetec.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TagActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private TagActivity target;

    @UiThread
    public TagActivity_ViewBinding(TagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagActivity_ViewBinding(TagActivity target, View source) {
        this.target = target;

        // Bound as a plain View, so no type check applies to this id.
        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.fbl_content = Utils.findRequiredViewAsType(source, R.id.fbl_content, "field 'fbl_content'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_status_bar_place = null;
        target.toolbar = null;
        target.magic_indicator = null;
        target.view_pager = null;
        target.fbl_content = null;
    }
}
