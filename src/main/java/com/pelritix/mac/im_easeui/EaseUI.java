/*
 * A process-wide singleton holding the chat UI's providers. One looks up a user profile by
 * username; the other answers whether notification, sound and vibration are allowed for a message
 * and whether the speaker is on. Callers register them through the setters and read the profile
 * provider back. init does no work.
 */
package com.pelritix.mac.im_easeui;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.pelritix.mac.im_easeui.domain.EaseUser;

/**
 * 即时通讯界面的设置：消息行的用户、通知与扬声器的开关
 */
public class EaseUI {

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final EaseUI instance = new EaseUI();

    /**
     * Null until setUserProfileProvider is called; getUserProfileProvider returns it as is.
     */
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * options 为 null 时沿用已初始化的 SDK（客服的 ChatClient 已初始化），界面本身无需初始化
     */
    public synchronized boolean init(Context context, EMOptions options) {
        // Both arguments are ignored, and the result is always true.
        return true;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
}
