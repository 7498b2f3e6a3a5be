/*
 * Fills seventeen view fields of UserInfoActivity from a root view by id, with each lookup
 * requiring the view to exist and to match the stated type, so a missing or mismatched id fails
 * while the binding is built. The one-argument constructor uses the activity window's decor view
 * as the root. unbind nulls every field and the target reference, and it can succeed only once.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Delegates to the two-argument constructor with the decor view, so every lookup searches
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        // Stored before any lookup.
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.level_image = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'level_image'", ImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.iv_user_info_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_info_bg, "field 'iv_user_info_bg'", ImageView.class);
        target.btn_chat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btn_chat'", TextView.class);
        target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", TextView.class);
        // AppBarLayout, Toolbar, RecyclerView and SmartRefreshLayout come from their libraries, so
        // the layout must use those exact view types for these ids.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.iv_sf = Utils.findRequiredViewAsType(source, R.id.iv_sf, "field 'iv_sf'", ImageView.class);
        target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The bottom bar is bound as a LinearLayout, so the layout's ll_bottom must be one or a
        // subclass of it.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Reading target into a local first lets the fields be cleared after the member is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is cleared so the activity holds no view references after unbinding.
        target.tv_name = null;
        target.level_image = null;
        target.iv_head = null;
        target.tv_status = null;
        target.tv_fans = null;
        target.tv_focus = null;
        target.iv_user_info_bg = null;
        target.btn_chat = null;
        target.btn_follow = null;
        target.appbar = null;
        target.iv_sf = null;
        target.iv_identity = null;
        target.tv_toolbar_title = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.ll_bottom = null;
    }
}
