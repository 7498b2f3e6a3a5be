/*
 * Shows short, transparent snackbars whose body is a custom success, message, failure or reward
 * layout, placed near the vertical middle of the screen. Each show method builds and shows the
 * snackbar through SnackbarUtils, adds its layout, then fills that layout's text views.
 * showRequest666 reads reward counts from an Intent and calls showPostSucceed after a delay, and
 * one shared instance holds the Context used to resolve colours.
 */
package com.pelritix.androidlib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pelritix.androidlib.R;

/**
 * snack bar帮助类
 */
public class SnackbarHelper {

    /**
     * Created once by with; the Context from that first call is kept, and contexts passed on later
     * calls are ignored.
     */
    private static SnackbarHelper instance;
    private Context context;

    public static SnackbarHelper with(Context context) {
        if (instance == null) {
            // Double-checked creation under a lock on PageStatusUtil.class; the second null check
            // stops two threads that both saw null from building two instances.
            synchronized (PageStatusUtil.class) {
                if (instance == null) {
                    instance = new SnackbarHelper(context);
                }
            }
        }
        return instance;
    }

    private SnackbarHelper() {
    }


    private SnackbarHelper(Context context) {
        this.context = context;
    }


    public void showSucceed(View view, String succeed, String fail) {
        // The transparent background lets the added layout draw its own card. The bottom margin is
        // half the screen height minus half of 200dp, e.g. a 2000 px screen at density 3 gives
        // 1000 - 300 = 700 px, which roughly centres a 200dp-tall body.
        SnackbarUtils.with(view).
                setBgColor(Color.TRANSPARENT).
                setDuration(SnackbarUtils.LENGTH_SHORT)
                .setBottomMargin(ScreenUtils.getScreenHeight() / 2 - ConvertUtils.dp2px(200) / 2)
                .show();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addView and getView work on the snackbar created by the show call above, so this order
        // is required.
        SnackbarUtils.addView(R.layout.common_view_snackbar_succeed, lp);
        View snackView = SnackbarUtils.getView();
        if (snackView != null) {

            final TextView tvSucceed = snackView.findViewById(R.id.tv_msg);
            // An empty argument leaves the text the layout already defines, and tv_tips is only
            // made visible when fail has text.
            if (!StringUtils.isEmpty(succeed)) {
                tvSucceed.setText(succeed);
            }
            if (!StringUtils.isEmpty(fail)) {
                final TextView tvTips = snackView.findViewById(R.id.tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(fail);
            }


        }
    }

    /**
     * Same flow as showSucceed but with no tips line, so only tv_msg can change.
     */
    public void showMsg(View view, String succeed) {
        SnackbarUtils.with(view).
                setBgColor(Color.TRANSPARENT).
                setDuration(SnackbarUtils.LENGTH_SHORT)
                .setBottomMargin(ScreenUtils.getScreenHeight() / 2 - ConvertUtils.dp2px(200) / 2)
                .show();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SnackbarUtils.addView(R.layout.common_view_snackbar_succeed, lp);
        View snackView = SnackbarUtils.getView();
        if (snackView != null) {

            final TextView tvSucceed = snackView.findViewById(R.id.tv_msg);
            if (!StringUtils.isEmpty(succeed)) {
                tvSucceed.setText(succeed);
            }


        }
    }

    /**
     * Same flow as showSucceed using the failure layout; succeed fills tv_msg and fail fills the
     * tips line.
     */
    public void showFail(View view, String succeed, String fail) {
        SnackbarUtils.with(view).
                setBgColor(Color.TRANSPARENT).setDuration(SnackbarUtils.LENGTH_SHORT)
                .setBottomMargin(ScreenUtils.getScreenHeight() / 2 - ConvertUtils.dp2px(200) / 2)
                .show();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SnackbarUtils.addView(R.layout.common_view_snackbar_fail, lp);
        View snackView = SnackbarUtils.getView();
        if (snackView != null) {

            final TextView tvSucceed = snackView.findViewById(R.id.tv_msg);
            if (!StringUtils.isEmpty(succeed)) {
                tvSucceed.setText(succeed);
            }
            if (!StringUtils.isEmpty(fail)) {
                final TextView tvTips = snackView.findViewById(R.id.tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(fail);
            }


        }
    }

    public void showPostSucceed(View view, String xp, String coin) {
        SnackbarUtils.with(view).
                setBgColor(Color.TRANSPARENT).
                setDuration(SnackbarUtils.LENGTH_SHORT)
                .setBottomMargin(ScreenUtils.getScreenHeight() / 2 - ConvertUtils.dp2px(200) / 2)
                .show();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SnackbarUtils.addView(R.layout.common_view_snackbar_post_succeed, lp);
        View snackView = SnackbarUtils.getView();
        // When both values are empty the snackbar still shows, but tv_tips is left untouched.
        if (snackView != null && (!StringUtils.isEmpty(xp) || !StringUtils.isEmpty(coin))) {
            TextView tvTips = snackView.findViewById(R.id.tv_tips);
            tvTips.setVisibility(View.VISIBLE);
            SpanUtils tipsSpanUtils = new SpanUtils();
            // Each non-empty value adds one line, a white label followed by a common_c3-coloured
            // "+value", e.g. xp "5" gives 好孕值+5.
            if (!StringUtils.isEmpty(xp)) {
                tipsSpanUtils.append("好孕值").setForegroundColor(context.getResources().getColor(R.color.white))
                        .append("+" + xp).setForegroundColor(context.getResources().getColor(R.color.common_c3)).appendLine();
            }
            if (!StringUtils.isEmpty(coin)) {
                tipsSpanUtils.append("好孕币").setForegroundColor(context.getResources().getColor(R.color.white))
                        .append("+" + coin).setForegroundColor(context.getResources().getColor(R.color.common_c3)).appendLine();
            }
            tvTips.setText(tipsSpanUtils.create());
        }
    }

    /**
     * 根据返回数据中的经验值和金币，延迟显示提示
     */
    public void showRequest666(Intent data, final View view) {
        if (data != null) {
            // The extras are read only when the delayed task runs on the view's message queue, 300
            // ms later.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int coin = data.getIntExtra("coin", 0);
                    int xp = data.getIntExtra("exp", 0);
                    // Missing extras default to 0, and 0 becomes an empty string so that line is
                    // left out; with both at 0 the snackbar shows without tips.
                    SnackbarHelper.with(context).showPostSucceed(view, xp == 0 ? "" : xp + "", coin == 0 ? "" : coin + "");
                }
            }, 300);
        }
    }


}
