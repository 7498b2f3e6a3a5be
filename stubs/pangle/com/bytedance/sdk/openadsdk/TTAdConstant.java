/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): ad interaction types. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
