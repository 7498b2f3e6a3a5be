/*
 * Toast shortcuts for text or a string resource, in short or long duration, each creating and
 * showing a new Toast at once; SHOW_TOAST gates them all.
 */
package com.belnetec.yinkai.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹窗工具类
 */

public class T {
    // 是否显示土丝
    private static final boolean SHOW_TOAST = true;

    public static final void showShortToast(Context context, CharSequence text) {
        if (SHOW_TOAST) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static final void showLongToast(Context context, CharSequence text) {
        if (SHOW_TOAST) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static final void showShortToast(Context context, int resId) {
        if (SHOW_TOAST) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static final void showLongToast(Context context, int resId) {
        if (SHOW_TOAST) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

}
