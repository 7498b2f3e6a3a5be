/* Stand-in for JPush (cn.jpush.android): no push server. init registers this install once under a random registration
   id, kept in the app's preferences, and sends the app the "cn.jpush.android.intent.REGISTRATION" broadcast with it;
   no push message ever arrives, so there is no notification of its own to clear. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            preferences(context).edit().putString("registration_id", id).apply();
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    /** init 之前为 "" */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString("registration_id", "");
    }

    /**
     * Does nothing here; in JPush it restarts a push service that stopPush stopped.
     */
    public static void resumePush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
