/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): no ad service. Every splash load ends with no ad:
   the listener's onError is called on the main thread, so the launch goes on. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        adManager = new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeOut) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(20001, "no ad");
                            }
                        });
                    }
                };
            }
        };
        return adManager;
    }

    /** init 之前为 null */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
