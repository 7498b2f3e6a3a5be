/*
 * Checks whether a given Activity class is the one currently at the top of the app's activity
 * stack.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 界面前后台判断
 */
public class ActivityUtils {

    /**
     * 栈顶界面是否为 className；activity 已结束时一律为 false
     */
    public static boolean isForeground(Activity activity, String className) {
        // The activity argument only serves this finishing check. The comparison below does not
        // use it.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(className)) {
            return false;
        }
        // Compares the full class name of the topmost activity, so the caller must pass getName()
        // form, including the package.
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top != null && className.equals(top.getClass().getName());
    }
}
