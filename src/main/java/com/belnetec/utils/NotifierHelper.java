/*
 * Holds the application context and a caller-supplied provider that decides the text, title, icon
 * and tap intent of each chat message notification. init must be called before use.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.Message;

/**
 * 客服/聊天消息的本地通知配置
 */
public class NotifierHelper {
    private Context appContext;
    private NotificationInfoProvider notificationInfoProvider;

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity is not
        // retained.
        appContext = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * 通知的文字、标题、图标和点击意图；返回 null/0 时用默认值
     */
    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int number);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }
}
