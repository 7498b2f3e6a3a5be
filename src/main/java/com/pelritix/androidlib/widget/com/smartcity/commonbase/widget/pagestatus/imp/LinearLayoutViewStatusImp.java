/*
 * Shows a status view inside a LinearLayout. It inserts the view just after the old view with
 * wrap-content size and either centering or caller-given padding. Later calls only swap
 * visibility.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp;

import android.view.View;
import android.view.ViewGroup;

import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.LayoutParams;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.ViewUtils;

/**
 * Inside a LinearLayout the status view is added right after the old view, so the old view is set
 * to GONE to free its space.
 */
public class LinearLayoutViewStatusImp extends ViewGroupViewStatusImp{


    @Override
    public void addStatusView(View oldView, View newView, LayoutParams layoutContainerParams) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        if (parent.indexOfChild(newView) == -1) {

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centering is done with padding, not gravity. For example, an old view of 400x300 and
            // a new view of 100x50 give 150 px left and right and 125 px top and bottom. A new
            // view larger than the old one gives negative values.
            if (layoutContainerParams.centerInParent) {
        int[] newViewMetrics = ViewUtils.getViewMetrics(newView);
        int newVieWidth = newViewMetrics[0];
        int newViewHeight = newViewMetrics[1];

        int[] oldViewMetrics = ViewUtils.getViewMetrics(oldView);
        int oldVieWidth = oldViewMetrics[0];
        int oldViewHeight = oldViewMetrics[1];

                int padingLeft = (oldVieWidth - newVieWidth) / 2;
                int padingTop = (oldViewHeight - newViewHeight) / 2;
                newView.setPadding(padingLeft, padingTop, padingLeft, padingTop);
            } else {
                newView.setPadding(layoutContainerParams.paddingLeft, layoutContainerParams.paddingTop,
                        layoutContainerParams.paddingRight, layoutContainerParams.paddingBottom);
            }
            // Inserting at the old view's index plus one puts the status view where the old view
            // sits in the linear order.
            parent.addView(newView, parent.indexOfChild(oldView) + 1, layoutParams);
        }

        oldView.setVisibility(View.GONE);
        newView.setVisibility(View.VISIBLE);
    }
}
