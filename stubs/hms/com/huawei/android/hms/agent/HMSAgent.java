/* Stand-in for Huawei HMS push 2.x (HMS agent): no Huawei services. connect always succeeds; Push.getToken hands the
   app's PushReceiver (by the PushReceiver.ACTION_TOKEN broadcast) this install's token, a random id made once and
   kept in the app's preferences. */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public final class HMSAgent {

    private static Context appContext;

    public static void connect(Activity activity, ConnectHandler handler) {
        appContext = activity.getApplicationContext();
        if (handler != null) {
            handler.onConnect(0);
        }
    }

    public static final class Push {

        /** connect 之前答 -1（未连接） */
        public static void getToken(GetTokenHandler handler) {
            Context context = appContext;
            if (context == null) {
                if (handler != null) {
                    handler.onResult(-1);
                }
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
            String token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("token", token).apply();
            }
            context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN)
                    .setPackage(context.getPackageName())
                    .putExtra("deviceToken", token));
            if (handler != null) {
                handler.onResult(0);
            }
        }
    }
}
