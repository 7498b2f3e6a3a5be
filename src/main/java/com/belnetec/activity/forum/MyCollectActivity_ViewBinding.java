/*
 * Binds and releases the four views that MyCollectActivity marks with @BindView. The constructor
 * with a source view looks each one up by id and assigns it, casting where a type is given; a
 * missing id throws an exception naming the field. unbind nulls the fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.belnetec.activity.forum;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCollectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_status_bar_place = null;
        target.toolbar = null;
        target.magic_indicator = null;
        target.view_pager = null;
    }
}
