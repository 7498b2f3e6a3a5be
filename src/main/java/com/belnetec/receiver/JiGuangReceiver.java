/*
 * Handles JPush broadcasts according to their action. Every broadcast first has its whole extras
 * bundle dumped to the log by printBundle. Registration and custom-message broadcasts are only
 * logged. A received notification is logged field by field, and its extra JSON, alert text and
 * title go to ReceiverHelper.handleExtra. An opened notification hands its title and extra to
 * ReceiverHelper.openNotification. Any other action is logged as unhandled.
 */
package com.belnetec.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelritix.androidlib.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光消息接收者
 */

public class JiGuangReceiver extends BroadcastReceiver {
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            // Fetched once and cached on this receiver instance for later broadcasts.
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        LogUtils.d( "onReceive - " + intent.getAction() + ", extras: "
                + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.d("JPush用户注册成功 ID: " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("接受到推送下来的通知");
            // Only logs the title, alert and extra; the real handling follows below.
            receivingNotification(context, bundle);

            String customJson = bundle.getString("cn.jpush.android.EXTRA");
            String message = bundle.getString("cn.jpush.android.ALERT");
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            // handleExtra returns at once when customJson is empty, so a plain notification with
            // no extra triggers nothing beyond logging.
            ReceiverHelper.with(context).handleExtra(customJson,title,message);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.d("用户点击打开了通知");
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String customJson = bundle.getString("cn.jpush.android.EXTRA");
            // Title and extra are passed without checks. openNotification decides which screen
            // opens, and falls back to the notification list when the extra is not valid JSON.
            ReceiverHelper.with(context).openNotification(title, customJson);

        } else {
            LogUtils.d("Unhandled intent - " + intent.getAction());
        }

    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.d( " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.d( "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.d( "extras : " + extras);
    }

    /**
     * Builds one log line per bundle key and reads each value with the getter for its type,
     * because the notification id is an int and the connection flag is a boolean rather than
     * strings.
     */
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i("This message has no Extra data");
                    // An empty extra adds no line at all, not even its key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line; for example, extra
                        // {"push_type":"notice"} yields key:cn.jpush.android.EXTRA, value:
                        // [push_type - notice].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is logged and skipped, and lines already appended stay in the
                    // output.
                    LogUtils.e( "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }



}
