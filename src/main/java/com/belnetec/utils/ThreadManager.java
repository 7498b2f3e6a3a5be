/*
 * Lazily creates one Handler bound to the main looper. The method is synchronized so concurrent
 * first calls share the same instance.
 */
package com.belnetec.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换
 */
public class ThreadManager {
    private static Handler mainHandler;

    /**
     * 主线程 Handler，供子线程回调（分享等）切回主线程
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
