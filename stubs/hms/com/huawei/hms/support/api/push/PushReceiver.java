/* Stand-in for Huawei HMS push 2.x (com.huawei.hms.support.api.push): the base of the app's push receiver. It turns the
   push broadcasts (actions below; extras: "deviceToken" String, "msgData" byte[], "pushMsg" String) into onToken,
   onPushMsg and onEvent. The token comes from HMSAgent.Push.getToken; there is no push server, so no message comes. */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";

    /**
     * HMS's Event also has NOTIFICATION_CLICK_BTN and PLUGINRSP; only the opened event exists
     * here.
     */
    public enum Event {NOTIFICATION_OPENED}

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, extras.getString("deviceToken"), extras);
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, extras.getByteArray("msgData"), extras);
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
