/*
 * Keeps one notification-bar entry for incoming chat messages. Each onNewMesg call adds to the
 * distinct-sender set and the message count, asks the optional NotificationInfoProvider for title,
 * text, ticker, icon and click target, and applies sound and vibration according to UIProvider's
 * SettingsProvider. It then posts under one fixed id, so each post replaces the last. reset clears
 * the counters and removes the entry. Both methods are synchronized because they share fromUsers
 * and messageNum.
 */
package com.pelritix.mac.kefu_easeui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belnetec.R;
import com.hyphenate.chat.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 新消息通知：通知栏里一条通知显示最新的消息和未读的条数，reset 时清除
 */
public class Notifier {
    /**
     * Every post and cancel uses this one id, so the bar holds at most one entry from this class.
     * It is also the request code of the launch PendingIntent.
     */
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat_message";

    /**
     * 通知的标题、文字、图标和点击后打开的页面
     */
    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);

        PendingIntent getPendingIntent(Message message);
    }

    private final Context appContext;
    private final NotificationManager notificationManager;
    /**
     * Holds the distinct sender names since the last reset. Its size is the fromUsersNum passed to
     * getLatestText.
     */
    private final Set<String> fromUsers = new HashSet<>();
    /**
     * Holds the running message total since the last reset, shown as the notification number.
     */
    private int messageNum;
    private NotificationInfoProvider notificationInfoProvider;

    Notifier(Context appContext) {
        this.appContext = appContext;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later, notifications must be posted to a channel, so the channel is
        // created here with high importance before any post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.ease_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    public synchronized void onNewMesg(List<Message> messages) {
        if (messages.isEmpty()) {
            return;
        }
        // Only the last message of the batch drives the settings checks and the title, text, icon
        // and intent.
        Message message = messages.get(messages.size() - 1);
        UIProvider.SettingsProvider settings = UIProvider.getInstance().getSettingsProvider();
        // A blocked batch returns before anything is counted, so its messages never add to
        // messageNum or fromUsers.
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        for (Message m : messages) {
            fromUsers.add(m.getUserName());
        }
        // For example, batches of 2 and then 3 messages, all from sender A, leave messageNum at 5
        // and fromUsers at size 1.
        messageNum += messages.size();

        String title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        String text = appContext.getString(R.string.ease_new_message);
        String ticker = text;
        int smallIcon = 0;
        PendingIntent pendingIntent = null;
        NotificationInfoProvider provider = notificationInfoProvider;
        if (provider != null) {
            // Each value the provider returns replaces the default only when it is non-null.
            title = orDefault(provider.getTitle(message), title);
            text = orDefault(provider.getLatestText(message, fromUsers.size(), messageNum), text);
            // The ticker falls back to the text already resolved above, not to the default
            // new-message string.
            ticker = orDefault(provider.getDisplayedText(message), text);
            smallIcon = provider.getSmallIcon(message);
            pendingIntent = provider.getPendingIntent(message);
            // The launch Intent is asked for only when the provider gave no PendingIntent.
            Intent intent = pendingIntent == null ? provider.getLaunchIntent(message) : null;
            if (intent != null) {
                // FLAG_UPDATE_CURRENT makes repeated posts refresh the extras of the one
                // PendingIntent keyed by NOTIFY_ID. FLAG_IMMUTABLE is added only from API M, where
                // the flag first exists.
                pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
            }
        }
        // An icon of 0 means none was given. The fallback is the app icon, then the system chat
        // icon.
        if (smallIcon == 0) {
            smallIcon = appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        int defaults = 0;
        // With no settings provider, both sound and vibration are on.
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setNumber(messageNum)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Must be called to start counting from zero again.
     */
    public synchronized void reset() {
        fromUsers.clear();
        messageNum = 0;
        notificationManager.cancel(NOTIFY_ID);
    }

    private static String orDefault(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
