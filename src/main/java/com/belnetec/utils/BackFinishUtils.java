/*
 * Closes an activity through ActivityCompat.finishAfterTransition, which plays any exit transition
 * first, then hides the soft keyboard using the window token of the activity's root view.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;

/**
 * @describe 退出当前Activity,看不到软键盘的
 */
public class BackFinishUtils {

    /**
     * 返回
     */
    public static void backFinish(Activity activity) {
        ActivityCompat.finishAfterTransition(activity);
        // Runs after the finish request, while the activity still has its window.
        hideSoft(activity);
    }

    /**
     * 关闭软键盘
     */
    public static void hideSoft(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
