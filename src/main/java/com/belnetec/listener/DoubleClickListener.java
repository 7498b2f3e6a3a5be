/*
 * Turns two clicks less than 500 ms apart into a call to onDoubleClick.
 */
package com.belnetec.listener;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 500;
    /**
     * Static, so every instance shares it; clicks on two different views within 500 ms also count
     * as a double click.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        }
        lastClickTime = currentTimeMillis;
    }

    public abstract void onDoubleClick(View v);
}
