package com.belnetec.listener;

import android.view.View;

/**
 * Throttles clicks so that onAppClick runs only when more than 800 ms have passed since the last
 * accepted click.
 */
public abstract class OnAppClickListener implements View.OnClickListener {
    private long firstBackPressedTime;
    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - firstBackPressedTime > 800) {
            onAppClick(v);
            // Updated only on accepted clicks, so rapid tapping cannot extend the blocked window.
            firstBackPressedTime = currentTimeMillis;
        }
    }
    protected abstract void onAppClick(View v);
}
