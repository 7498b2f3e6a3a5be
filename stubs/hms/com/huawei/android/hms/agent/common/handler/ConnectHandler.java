/* Stand-in for Huawei HMS push 2.x (HMS agent): result of HMSAgent.connect, 0 for success. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
