/*
 * Pull-to-refresh header for EasyRefreshLayout, built in code from an arrow, a small spinner and a
 * text label. The layout drives it through reset, refreshing, onPositionChange and complete. The
 * spinner's visibility doubles as the refreshing state, so drag feedback is ignored while the
 * spinner shows.
 */
package com.belnetec.widget.easyrefreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ajguan.library.IRefreshHeader;
import com.ajguan.library.State;
import com.belnetec.yinkai.utils.DensityUtil;

/**
 * EasyRefreshLayout 下拉刷新头：箭头 + 提示文字，刷新中换成转圈
 */
public class SimpleRefreshHeaderView extends FrameLayout implements IRefreshHeader {
    private final ImageView arrow;
    private final ProgressBar progressBar;
    private final TextView textView;

    public SimpleRefreshHeaderView(Context context) {
        super(context);
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding, 0, padding);

        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        content.addView(arrow);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        content.addView(progressBar);

        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        textView.setPadding(padding / 2, 0, 0, 0);
        content.addView(textView);

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the idle state: arrow shown, spinner hidden, idle prompt.
        reset();
    }

    @Override
    public void reset() {
        textView.setText("下拉刷新");
        arrow.setRotation(0);
        arrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Nothing happens on pull; drag feedback comes from onPositionChange.
     */
    @Override
    public void pull() {
    }

    @Override
    public void refreshing() {
        textView.setText("正在刷新…");
        // The arrow gives way to the spinner; reset brings it back later.
        arrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state) {
        // 手指还按着时，按是否拉过刷新位置切换提示（刷新中不变）
        if (isTouch && progressBar.getVisibility() != VISIBLE) {
            // Pulling to or past refreshPos flips the arrow and shows the release prompt; pulling
            // back short of it restores the idle look.
            boolean over = currentPos >= refreshPos;
            textView.setText(over ? "释放立即刷新" : "下拉刷新");
            arrow.setRotation(over ? 180 : 0);
        }
    }

    @Override
    public void complete() {
        textView.setText("刷新完成");
        // Arrow and spinner are both hidden, so only the done text shows until reset.
        arrow.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
