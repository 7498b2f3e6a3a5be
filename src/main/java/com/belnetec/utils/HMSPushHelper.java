/*
 * Connects to HMS and asks for a push token, but only on phones whose manufacturer is Huawei or
 * Honor. On other phones, both public methods return at once. Both calls only log the result codes
 * they receive. connectHMS needs an Activity and would normally run before getHMSPushToken.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * 华为推送：只在华为/荣耀手机上连接 HMS 并申请 token，token 由 HUAWEIPushReceiver.onToken 收到
 */
public class HMSPushHelper {
    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    /**
     * Synchronized lazy creation, so every caller gets the same instance.
     */
    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void connectHMS(Activity activity) {
        if (!isHuaweiDevice()) {
            return;
        }
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                // rst is only logged. Nothing retries or reports a failed connection.
                LogUtils.d("HMS connect end: " + rst);
            }
        });
    }

    public void getHMSPushToken() {
        if (!isHuaweiDevice()) {
            return;
        }
        // The handler receives only a result code. The token itself does not arrive here.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                LogUtils.d("HMS get token end: " + rst);
            }
        });
    }

    private boolean isHuaweiDevice() {
        // Case-insensitive, so "HUAWEI" and "Huawei" both match.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
