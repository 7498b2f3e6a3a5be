/* Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): what a controller may ask of its player. */
package com.xiao.nicevideoplayer;

public interface INiceVideoPlayer {

    void start();

    void start(long position);

    void restart();

    void pause();

    void release();

    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPaused();

    boolean isBufferingPlaying();

    boolean isCompleted();

    void seekTo(long pos);

    long getDuration();

    long getCurrentPosition();
}
