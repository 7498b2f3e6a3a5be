/*
 * Plays voice messages through one static MediaPlayer. Every playSound first releases whatever is
 * playing, so a new clip stops the old one. The player is released again when the clip finishes or
 * fails to start.
 */
package com.pelritix.mac.kefu_easeui.recorder;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelritix.mac.kefu_easeui.UIProvider;

import java.io.IOException;

/**
 * 语音消息的播放：同一时间只播一条；扬声器关闭时用听筒播放
 */
public class MediaManager {
    /**
     * Null whenever nothing is playing. It is shared by all calls.
     */
    private static MediaPlayer mediaPlayer;

    public static void playSound(String filePath, final MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        UIProvider.SettingsProvider settings = UIProvider.getInstance().getSettingsProvider();
        mediaPlayer = new MediaPlayer();
        // With no settings provider, playback uses the loudspeaker music stream.
        mediaPlayer.setAudioStreamType(settings == null || settings.isSpeakerOpened() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before the caller's listener runs, so the listener may
                // start another clip at once.
                release();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
