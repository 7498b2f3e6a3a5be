/* Stand-in for Huawei HMS push 2.x (HMS agent): result of asking for the push token, 0 for success; the token itself
   comes to the app's PushReceiver.onToken. */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
