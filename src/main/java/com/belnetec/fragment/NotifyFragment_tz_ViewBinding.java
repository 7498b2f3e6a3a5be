/*
 * Connects NotifyFragment_tz to its two views. The constructor looks up each one by id and fails
 * if it is missing or of the wrong type, and unbind clears both fields. A second unbind throws an
 * exception because the target has already been set to null.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class NotifyFragment_tz_ViewBinding implements Unbinder {
    private NotifyFragment_tz target;

    @UiThread
    public NotifyFragment_tz_ViewBinding(NotifyFragment_tz target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotifyFragment_tz target = this.target;
        // Setting the target to null afterwards is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
