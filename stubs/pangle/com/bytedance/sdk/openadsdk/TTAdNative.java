/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): the ad loader; a splash load reports no ad (see
   TTAdSdk). */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeOut);
}
