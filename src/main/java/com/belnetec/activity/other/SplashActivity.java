/*
 * Shows the cached splash image full screen and counts down once a second from the stored number
 * of seconds, then opens MainActivity. initVariables reads the timer and the link, which initViews
 * needs for the first label. loadData starts the countdown. Tapping skip leaves at once. Tapping
 * the image opens MainActivity with the browser page on top, but only when a link exists. Every
 * way out removes the pending tick, so it cannot fire after the activity is gone.
 */
package com.belnetec.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.storage.sp.SplashShared;
import com.blankj.utilcode.util.ActivityUtils;
import com.pelritix.androidlib.utils.GlideApp;

import java.io.File;

/**
 * 开屏图页面：显示 LaunchActivity 缓存的开屏图，倒计时（SplashShared 的秒数）结束或点“跳过”进入首页，点图片打开其链接
 */
public class SplashActivity extends AppBaseActivity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * Seconds left. With a stored value of 3 the label reads 3, then 2, then 1, and the third tick
     * reaches 0 and leaves after three seconds. A stored value of 0 or less leaves on the first
     * tick.
     */
    private int timer;
    private String url;
    private final Handler handler = new Handler();
    /**
     * Runs on the main thread. Each run lowers the count, updates the label and reposts itself one
     * second later, until the count reaches zero.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            timer--;
            if (timer <= 0) {
                gotoMain();
            } else {
                tv_skip.setText("跳过 " + timer);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initVariables() {
        timer = SplashShared.with(this).getSplashTimer();
        url = SplashShared.with(this).getSplashUrl();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), null);
        GlideApp.with(this).load(new File(SplashShared.with(this).getSplashImg())).into(iv_splash);
        tv_skip.setText("跳过 " + timer);
    }

    @Override
    protected void loadData() {
        handler.postDelayed(countDown, 1000);
    }

    @OnClick(R.id.tv_skip)
    public void gotoMain() {
        // Removing the tick first means a tick already queued cannot call gotoMain a second time
        // after a skip.
        handler.removeCallbacks(countDown);
        navigateTo("com.belnetec.activity.main.MainActivity", new Intent());
        finish();
    }

    @OnClick(R.id.iv_splash)
    public void onSplash() {
        // Without a link the tap is ignored and the countdown keeps running.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        handler.removeCallbacks(countDown);
        // MainActivity comes first in the array, so it sits under the browser page and pressing
        // back from the page lands on it.
        ActivityUtils.startActivities(new Intent[]{new Intent().setClassName(this, "com.belnetec.activity.main.MainActivity"),
                new Intent().setClassName(this, "com.belnetec.activity.main.BrowserBridgeX5Activity").putExtra("Extras_URL", url)});
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving by the back key, where neither click handler runs.
        handler.removeCallbacks(countDown);
    }
}
