/* Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): base of a player's control overlay; told of the player's state changes. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected INiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** playState 为 NiceVideoPlayer.STATE_* 之一 */
    protected abstract void onPlayStateChanged(int playState);

    /** 播放器释放后，控制器回到初始样子 */
    protected abstract void reset();
}
