/*
 * ButterKnife binding for ShowImageActivity. The constructor finds image and view_status_bar_place
 * under a root view and sets them on the activity, and unbind clears those fields.
 */
package com.belnetec.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnetec.R;
import com.pelritix.mac.kefu_easeui.photoview.PhotoView;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Uses the window decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
        target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        // target is cleared after the first unbind, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.view_status_bar_place = null;
    }
}
