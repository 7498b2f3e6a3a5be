/*
 * Logging wrappers over android.util.Log, one pair per level: one overload takes a tag and the
 * other uses the fixed tag "YinKai". Every method is gated by PRINT_LOG.
 */
package com.belnetec.yinkai.utils;

import android.util.Log;

/**
 * 日志打印工具类
 */

public class L {

    private static final String TAG = "YinKai";
    /**
     * As a compile-time constant, setting this to false turns off output from every method below
     * at once.
     */
    private static final boolean PRINT_LOG = true;


    public static final void e(String tag, String msg) {
        if (PRINT_LOG) {
            Log.e(tag, msg);
        }
    }

    public static final void w(String tag, String msg) {
        if (PRINT_LOG) {
            Log.w(tag, msg);
        }
    }

    public static final void i(String tag, String msg) {
        if (PRINT_LOG) {
            Log.i(tag, msg);
        }
    }

    public static final void d(String tag, String msg) {
        if (PRINT_LOG) {
            Log.d(tag, msg);
        }
    }

    public static final void v(String tag, String msg) {
        if (PRINT_LOG) {
            Log.v(tag, msg);
        }
    }

    public static final void e(String msg) {
        if (PRINT_LOG) {
            Log.e(TAG, msg);
        }
    }

    public static final void w(String msg) {
        if (PRINT_LOG) {
            Log.w(TAG, msg);
        }
    }

    public static final void i(String msg) {
        if (PRINT_LOG) {
            Log.i(TAG, msg);
        }
    }

    public static final void d(String msg) {
        if (PRINT_LOG) {
            Log.d(TAG, msg);
        }
    }

    public static final void v(String msg) {
        if (PRINT_LOG) {
            Log.v(TAG, msg);
        }
    }

}
