/*
 * Builds a loading dialog in code without a layout file. A vertical box holds a spinner and a
 * white message line on a rounded, translucent black card. The window background is made
 * transparent so only the card shows. Both setMessage forms return the dialog, so calls chain, as
 * in create(context).setMessage(text).show().
 */
package com.belnetec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.belnetec.yinkai.utils.DensityUtil;

/**
 * 加载中对话框：圆角深色背景上一个转圈和一行提示
 */
public class ProgressDialog extends Dialog {

    private final TextView tvMessage;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Has to come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels is used as the card padding on every side, and half of it, 8dp, as the
        // gap above the message.
        int padding = DensityUtil.dip2px(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth(DensityUtil.dip2px(context, 120));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        content.addView(tvMessage);

        setContentView(content);
        // Clears the theme's own window background, which would otherwise show as a frame around
        // the rounded card.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static ProgressDialog create(Context context) {
        // Theme id 0 lets Dialog fall back to the context's default dialog theme.
        return new ProgressDialog(context, 0);
    }

    public ProgressDialog setMessage(@StringRes int resId) {
        tvMessage.setText(resId);
        return this;
    }

    public ProgressDialog setMessage(CharSequence message) {
        tvMessage.setText(message);
        return this;
    }
}
