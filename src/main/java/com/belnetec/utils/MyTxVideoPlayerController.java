/*
 * A video controller that builds its whole layout in code over a NiceVideoPlayer. The layout is a
 * cover image, a title line, a large centre play button and a bottom bar with play or pause,
 * elapsed time, a seek bar and total time. The centre button and the bar button share onClick,
 * which starts, pauses or resumes depending on the player's state. The player calls
 * onPlayStateChanged on every change, which shows or hides the parts. While playback runs, the
 * same method keeps a once-a-second task refreshing the progress. reset cancels that task and puts
 * the initial screen back.
 */
package com.belnetec.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnetec.yinkai.utils.DensityUtil;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

import java.util.Locale;

/**
 * 视频页播放控制：封面、标题、中间播放键，底部播放/暂停、进度和时长
 */
public class MyTxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private final ImageView mImage;
    private final TextView mTitle;
    private final ImageView mCenterStart;
    private final LinearLayout mBottom;
    private final ImageView mRestartPause;
    private final TextView mPosition;
    private final SeekBar mSeek;
    private final TextView mDuration;

    /**
     * The progress task runs on the main thread, so it can update the views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every second until onPlayStateChanged or reset removes it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            refreshProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public MyTxVideoPlayerController(Context context) {
        super(context);
        // 8 dp in pixels, the base unit for the paddings and sizes below.
        int dp8 = DensityUtil.dip2px(context, 8);

        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added first, so the title, the centre button and the bottom bar are drawn
        // over it.
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setSingleLine(true);
        mTitle.setPadding(dp8 * 2, dp8, dp8 * 2, dp8);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        // A 48 dp square play button, centred over the video.
        addView(mCenterStart, new LayoutParams(dp8 * 6, dp8 * 6, Gravity.CENTER));

        mBottom = new LinearLayout(context);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(0x66000000);
        // The bottom bar stays hidden until playback has started.
        mBottom.setVisibility(GONE);
        mRestartPause = new ImageView(context);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause, new LinearLayout.LayoutParams(dp8 * 5, dp8 * 5));
        mPosition = timeView(context);
        mBottom.addView(mPosition);
        mSeek = new SeekBar(context);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A paused player is restarted first, so seeking also resumes playback.
                if (mNiceVideoPlayer.isPaused()) {
                    mNiceVideoPlayer.restart();
                }
                // The seek bar uses its default range of 0 to 100 as a percentage. For example,
                // progress 25 on a 200000 ms video seeks to 50000 ms.
                mNiceVideoPlayer.seekTo(mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
            }
        });
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mDuration = timeView(context);
        mBottom.addView(mDuration);
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView timeView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setPadding(DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8), 0);
        tv.setText(formatTime(0));
        return tv;
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a player is attached do nothing.
        if (mNiceVideoPlayer == null) {
            return;
        }
        // An idle player starts, a playing or buffering one pauses, and any other state resumes
        // through restart.
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.start();
        } else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
            mNiceVideoPlayer.pause();
        } else {
            // 暂停、播放完成后都从这里继续
            mNiceVideoPlayer.restart();
        }
    }

    /**
     * 播放器状态变化时由播放器回调，按当前状态刷新界面
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // Started means neither idle nor completed, so after completion the cover and the centre
        // button come back.
        boolean playing = mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying();
        boolean started = !mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isCompleted();
        mImage.setVisibility(started ? GONE : VISIBLE);
        mCenterStart.setVisibility(playing ? GONE : VISIBLE);
        mBottom.setVisibility(started ? VISIBLE : GONE);
        mRestartPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Always removed before the task might be posted again, so at most one refresh loop runs
        // at a time.
        mHandler.removeCallbacks(mProgressTask);
        if (playing) {
            mHandler.post(mProgressTask);
        }
    }

    /**
     * 播放器释放时回到初始界面
     */
    @Override
    protected void reset() {
        // Stops the progress loop. Without this, it would keep reading a released player.
        mHandler.removeCallbacks(mProgressTask);
        mImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(VISIBLE);
        mBottom.setVisibility(GONE);
        mSeek.setProgress(0);
        mPosition.setText(formatTime(0));
    }

    private void refreshProgress() {
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        // Computed in long before the cast. For example, 30000 ms of 120000 ms gives 25. A zero
        // duration shows 0 instead of dividing by zero.
        mSeek.setProgress(duration > 0 ? (int) (100 * position / duration) : 0);
        mPosition.setText(formatTime(position));
        mDuration.setText(formatTime(duration));
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Whole seconds as minutes:seconds. 125000 ms gives 02:05. Minutes are not capped at 59,
        // so 3725 s shows 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
