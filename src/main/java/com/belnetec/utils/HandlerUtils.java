/*
 * Delays a Runnable on the main thread through ThreadManager's main Handler.
 */
package com.belnetec.utils;

/**
 * 主线程延时执行
 */
public class HandlerUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadManager.getMainHandler().postDelayed(runnable, delayMillis);
    }
}
