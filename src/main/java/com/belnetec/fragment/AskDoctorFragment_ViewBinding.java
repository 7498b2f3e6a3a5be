/*
 * Binds AskDoctorFragment's refresh layout and recycler view by resource id from the inflated
 * root, failing if either view is missing or of the wrong type. unbind later clears both fields.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;

public class AskDoctorFragment_ViewBinding implements Unbinder {
    private AskDoctorFragment target;

    public AskDoctorFragment_ViewBinding(AskDoctorFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AskDoctorFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
