/*
 * Process-wide holder, reached through getInstance, for a Notifier and two optional callbacks that
 * other classes read when they need them. For example, Notifier and MediaManager look up the
 * SettingsProvider on every use. init must run before getNotifier returns non-null. The fields are
 * plain, so a setter takes effect at the next read.
 */
package com.pelritix.mac.kefu_easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

/**
 * 客服界面的设置：新消息通知、消息行的昵称头像、通知与扬声器的开关
 */
public class UIProvider {

    /**
     * 给消息行设置昵称和头像
     */
    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernameView);
    }

    public interface SettingsProvider {
        boolean isMsgNotifyAllowed(Message message);

        boolean isMsgSoundAllowed(Message message);

        boolean isMsgVibrateAllowed(Message message);

        /**
         * MediaManager uses this to choose the audio stream: false plays voice messages on the
         * call stream instead of the music stream.
         */
        boolean isSpeakerOpened();
    }

    private static final UIProvider instance = new UIProvider();

    private Notifier notifier;
    private UserProfileProvider userProfileProvider;
    private SettingsProvider settingsProvider;

    public static UIProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the Notifier holds no Activity. Calling init
        // again replaces the Notifier and drops its counters.
        notifier = new Notifier(context.getApplicationContext());
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public UserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        this.userProfileProvider = userProfileProvider;
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
}
