/*
 * Called with the tapped view when the error or network-error view is clicked.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus;

import android.view.View;

public interface OnErrorClickListener {
    void onErrorClick(View errorView);
}
