/*
 * Countdown on the main looper. start posts a runnable that reschedules itself every mDelay ms,
 * reports the current count and then decrements it. Once the count drops below zero it stops and
 * calls onFinish. A count of 3 reports 3, 2, 1 and 0, then finishes. start calls stop first, so
 * repeated starts do not stack ticks, but the count itself is not reset.
 */
package com.belnetec.yinkai.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时器
 */

public class TimerUtil {

    private int mCountDown;
    private long mDelay;
    private Handler mHandler;
    private Callback mCallback = null;
    private CountDownRunnable countDownRunnable;

    public TimerUtil(int mCountDown, int mDelay, Callback callback) {
        this.mHandler = new Handler(Looper.getMainLooper());
        // The fields are zeroed first and then filled from the arguments; a null callback throws
        // RuntimeException.
        this.mDelay = 0;
        this.mCallback = null;
        this.mCountDown = 0;
        this.countDownRunnable = new CountDownRunnable();

        if (callback == null) {
            throw new RuntimeException("TimerUtil Callback not is null");
        } else {
            this.mCountDown = mCountDown;
            this.mDelay = (long) mDelay;
            this.mCallback = callback;
        }
    }

    public void setDelay(int mDelay) {
        this.mDelay = (long) mDelay;
    }

    public void start() {
        this.stop();
        // The first tick runs as soon as the main handler reaches it, with no initial delay.
        this.mHandler.post(this.countDownRunnable);
    }

    public void stop() {
        this.mHandler.removeCallbacks(this.countDownRunnable);
    }

    public interface Callback {
        void onCountDown(int count);

        void onFinish();
    }

    private class CountDownRunnable implements Runnable {
        private CountDownRunnable() {
        }

        public void run() {
            // The next tick is queued before the callback runs, so stop(), whether called below or
            // from inside the callback, removes it.
            mHandler.postDelayed(this, mDelay);
            mCallback.onCountDown(mCountDown);
            --mCountDown;
            // With a count of 2 the ticks report 2, 1 and 0; the count then reaches -1 and
            // onFinish runs once.
            if (mCountDown < 0) {
                stop();
                mCallback.onFinish();
            }

            L.i("倒计时： " + mCountDown);
        }
    }
}
