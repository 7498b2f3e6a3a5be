/*
 * Contract for swapping a content view for a status view and back. The swap is implemented
 * separately for each type of parent layout.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp;

import android.view.View;

import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.LayoutParams;

public interface ViewStatusInterface {

    void addStatusView(View oldView, View newView, LayoutParams layoutContainerParams);

    void showContentView(View oldView, View newView);

}
