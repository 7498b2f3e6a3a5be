/*
 * Shows the page-loading drawable and spins it continuously while the view is attached, at a fixed
 * size of 80dp square plus padding.
 */
package com.pelritix.androidlib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelritix.androidlib.R;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.ViewUtils;

public class LoadingGifView extends AppCompatImageView {

    private ObjectAnimator objectAnimator;

    public LoadingGifView(Context context) {
        this(context, null);
    }

    public LoadingGifView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.common_icon_page_status_loading);
        // Spins one full turn every second, from construction on, until the view is detached.
        objectAnimator = ObjectAnimator
                .ofFloat(this, "rotation", 0f, 360f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel on detach clears isStarted, so reattaching restarts the spin from 0 degrees,
        // while the check skips a second start right after the constructor's.
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, e.g. at density 2 with 10 px padding on each
        // side, both sides measure 160 + 20 = 180 px.
        int dip2px = ViewUtils.dip2px(getContext(), 80);
        setMeasuredDimension(dip2px + getPaddingLeft() + getPaddingRight(), dip2px + getPaddingTop() + getPaddingBottom());
    }
}
