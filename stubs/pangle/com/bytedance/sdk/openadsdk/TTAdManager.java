/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): makes the ad loader (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
