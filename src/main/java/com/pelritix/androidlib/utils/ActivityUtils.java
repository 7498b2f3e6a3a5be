/*
 * One static check that a possibly null Activity is neither finishing nor destroyed.
 */
package com.pelritix.androidlib.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * 页面还在（未结束、未销毁）
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
