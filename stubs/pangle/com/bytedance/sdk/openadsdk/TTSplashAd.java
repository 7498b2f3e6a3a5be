/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): a splash ad; the stand-in never loads one. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    int getInteractionType();

    void setSplashInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);
}
