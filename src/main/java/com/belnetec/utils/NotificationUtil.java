/*
 * Creates PendingIntents for taps on chat notifications. One kind opens the target page directly;
 * the other stacks the main page under it so Back returns there. Both kinds share the same
 * request-code scheme and flags.
 */
package com.belnetec.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belnetec.activity.main.MainActivity;

/**
 * 聊天通知的点击意图
 */
public class NotificationUtil {
    private static NotificationUtil instance;

    private NotificationUtil() {
    }

    /**
     * Creates the single instance lazily; synchronized so two concurrent first calls cannot create
     * two instances.
     */
    public static synchronized NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    /**
     * 首页已在栈中：直接打开目标页
     */
    public PendingIntent getPendingIntentWithSpecial(Context context, Intent launchIntent) {
        if (launchIntent == null) {
            return null;
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the current time truncated to int, so each notification gets its own
        // PendingIntent instead of updating an earlier one with a matching intent.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), launchIntent, flags());
    }

    /**
     * 首页不在栈中：先垫一个首页，返回时回到首页
     */
    public PendingIntent getPendingIntentWithParent(Context context, Intent launchIntent) {
        if (launchIntent == null) {
            return null;
        }
        Intent mainIntent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK wipes the existing task, so the stack becomes exactly
        // the main page with the target on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivities(context, (int) System.currentTimeMillis(), new Intent[]{mainIntent, launchIntent}, flags());
    }

    private static int flags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
