/* Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a player view that keeps its url, headers, controller and play state;
   it decodes and shows no video. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements INiceVideoPlayer {
    public static final int TYPE_NATIVE = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_BUFFERING_PAUSED = 3;

    private int mPlayerType = TYPE_NATIVE;
    private String mUrl;
    private Map<String, String> mHeaders;
    private long mStartPosition;
    private int mCurrentState = STATE_IDLE;
    private NiceVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        mController.reset();
        addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void start() {
        // Goes straight from idle to playing; NiceVideoPlayer opens and prepares a media player
        // first.
        if (mCurrentState == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void start(long position) {
        mStartPosition = position;
        start();
    }

    @Override
    public void restart() {
        // A buffering pause resumes as plain playing here; NiceVideoPlayer resumes it as
        // buffering-playing.
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void release() {
        mCurrentState = STATE_IDLE;
        if (mController != null) {
            mController.reset();
        }
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    /** 不解码视频：不会缓冲，也不会播完 */
    @Override
    public boolean isBufferingPlaying() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public void seekTo(long pos) {
        // Only records the position for getCurrentPosition; NiceVideoPlayer seeks its media
        // player.
        mStartPosition = pos;
    }

    /** 时长未知 */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return mStartPosition;
    }
}
