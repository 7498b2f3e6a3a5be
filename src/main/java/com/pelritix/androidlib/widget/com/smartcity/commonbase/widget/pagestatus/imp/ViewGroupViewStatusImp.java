/*
 * Default way to swap in a status view for any ViewGroup parent. On the first call it appends the
 * status view at match-parent size, with padding that is either computed to center it or taken
 * from the caller. Each call then hides the old view and shows the new one, and showContentView
 * reverses that. The subclasses for the other layout types either inherit this or override
 * addStatusView.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp;

import android.view.View;
import android.view.ViewGroup;

import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.LayoutParams;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.ViewUtils;

public class ViewGroupViewStatusImp implements ViewStatusInterface{


    @Override
    public void addStatusView(View oldView, View newView, LayoutParams layoutContainerParams) {
        ViewGroup parent = (ViewGroup) oldView.getParent();
        // The padding is computed only when the view is first added. If the old view is later
        // resized, the centering is not updated.
        if (parent.indexOfChild(newView) == -1) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
            // The view is appended without an index, so it comes after all existing children. In a
            // FrameLayout, for example, that draws it on top.
            parent.addView(newView, layoutParams);
        }
        oldView.setVisibility(View.INVISIBLE);
        newView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView(View oldView, View newView) {
        oldView.setVisibility(View.VISIBLE);
        newView.setVisibility(View.GONE);
    }

}
