/*
 * Lays out three image views with fixed drawables at diagonal pixel offsets and animates the first
 * one back and forth without end. onMeasure takes size from the parent spec or from defaults,
 * derives a center, and computes start, end and overshoot points around it. A Handler reposts a
 * message every two seconds while the view is attached, and attach and detach restart or clear
 * that loop. onLayout starts the translation only when no set is already running.
 */
package com.belnetec.yinkai.customwidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnetec.R;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态布局
 */
public class ChangeStateViewGroup extends ViewGroup {

    private int mWidth;
    private int mHeight;

    private int mCenterX;
    private int mCenterY;

    /**
     * Child size in dp, turned into pixels by DensityUtil.dip2px in init.
     */
    private int mImageWidth = 100;
    private int mImageHeight = 100;


    private ImageView image1;
    private ImageView image2;
    private ImageView image3;

    private boolean isStarting = true;
    private boolean isForward = true;

    private Bitmap mBitmap1 = null;
    private Bitmap mBitmap2 = null;
    private Bitmap mBitmap3 = null;

    /**
     * Pixel offsets for initPosition: end points sit 40 px from the center, and overshoot points
     * sit 20 px back toward it.
     */
    private int mXOffset = 40;
    private int mYOffset = 40;
    private int mOffset = 20;

    public ChangeStateViewGroup(Context context) {
        super(context);
        init();
    }

    public ChangeStateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates three same-size image views that share one LayoutParams object and adds them in
     * order, so child indices 0–2 in onLayout are image1–image3.
     */
    private void init() {
        try {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), mImageWidth), DensityUtil.dip2px(getContext(), mImageHeight));

            image1 = new ImageView(getContext());
            image1.setLayoutParams(params);
            image1.setScaleType(ImageView.ScaleType.FIT_XY);

            image2 = new ImageView(getContext());
            image2.setLayoutParams(params);
            image2.setScaleType(ImageView.ScaleType.FIT_XY);

            image3 = new ImageView(getContext());
            image3.setLayoutParams(params);
            image3.setScaleType(ImageView.ScaleType.FIT_XY);

            image1.setImageResource(R.drawable.state_shiguan_2x);
            image2.setImageResource(R.drawable.state_huaiyun_2x);
            image3.setImageResource(R.drawable.state_beiyun_2x);

            addView(image1);
            addView(image2);
            addView(image3);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // handler is already set here because field initializers run before the constructor body
        // calls init.
        isStarting = true;
        isForward = true;
        // Starts a message loop that reposts itself every 2000 ms until the view is detached.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops any pending message first, so reattaching does not start a second repost loop.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing all messages stops the loop; onAttachedToWindow starts it again.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private AnimatorSet mTranslateSet;

    /**
     * Handler() binds to the looper of the thread that constructs the view. Any incoming message
     * schedules another message 1 after 2000 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    };

    /**
     * Places the children at fixed pixel offsets (0,0), (100,100) and (200,200), each sized by its
     * measured size, and ignores l, t, r and b. It relies on init having added three children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        L.i("childCount = " + getChildCount());
        View child = getChildAt(0);
        child.layout(0, 0, image1.getMeasuredWidth(), image1.getMeasuredHeight());
        L.i("width = " + image1.getWidth() + "  measuredWidth = " + image1.getMeasuredWidth());
        child = getChildAt(1);
        child.layout(100, 100, image2.getMeasuredWidth() + 100, image2.getMeasuredHeight() + 100);
        child = getChildAt(2);
        child.layout(200, 200, image3.getMeasuredWidth() + 200, image3.getMeasuredHeight() + 200);


        // Starts the endless animation on a layout pass only when none is already running.
        if (mTranslateSet == null || !mTranslateSet.isStarted())
        translation(image1, 0f, 0f, 500f, 500f, true, 3000, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * super.onMeasure records a default measured size; mWidth and mHeight come from the spec, or
     * 1080 and 500 when it is UNSPECIFIED, e.g. a 1080 width gives mCenterX = 540.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getSize(1080, widthMeasureSpec);
        mHeight = getSize(getMeasureHeight(), heightMeasureSpec);

        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;

        initPosition();

        // Measures each child against its 100 dp LayoutParams so onLayout can read measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    private int startC1X;
    private int startC1Y;

    private int startC2X;
    private int startC2Y;

    private int startC3X;
    private int startC3Y;


    private int endC1X;
    private int endC1Y;

    private int endC2X;
    private int endC2Y;

    private int endC3X;
    private int endC3Y;

    private int exceedC1X;
    private int exceedC1Y;

    private int exceedC2X;
    private int exceedC2Y;

    private int exceedC3X;
    private int exceedC3Y;

    /**
     * With 1080x500 the center is (540,250). Start points spread by half the height: C1 (290,500),
     * C2 (540,-250), C3 (790,500). End points: C1 (500,290), C2 (580,290), C3 (540,210). Overshoot
     * points: C1 (520,270), C2 (560,270), C3 (540,230).
     */
    private void initPosition() {
        startC1X = mCenterX - mHeight / 2;
        startC1Y = mCenterY + mHeight / 2;

        startC2X = mCenterX;
        startC2Y = mCenterY - mHeight;

        startC3X = mCenterX + mHeight / 2;
        startC3Y = mCenterY + mHeight / 2;

        //----------

        endC1X = mCenterX - mXOffset;
        endC1Y = mCenterY + mYOffset;

        endC2X = mCenterX + mXOffset;
        endC2Y = mCenterY + mYOffset;

        endC3X = mCenterX;
        endC3Y = mCenterY - mYOffset;

        //--------------

        exceedC1X = mCenterX - mXOffset + mOffset;
        exceedC1Y = mCenterY + mYOffset - mOffset;

        exceedC2X = mCenterX + mXOffset - mOffset;
        exceedC2Y = mCenterY + mYOffset - mOffset;

        exceedC3X = mCenterX;
        exceedC3Y = mCenterY - mYOffset + mOffset;

    }

    /**
     * AT_MOST and EXACTLY both take the parent's size, so wrap_content fills the available space;
     * only UNSPECIFIED falls back to defaultSize.
     */
    private int getSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return defaultSize;
    }

    private int getMeasureHeight() {
        return 500;
    }

    private void startTranslate() {
    }

    /**
     * Moves the view between two translations at once on both axes. From onLayout this moves
     * image1 from 0 to 500 px on each axis over 3000 ms.
     */
    private void translation(View view, float startX, float startY, float endX, float endY, boolean isInfinite, int duration, Animator.AnimatorListener listener) {
        view.clearAnimation();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        xAnim.setDuration(duration);
        // Repeat count 1 with REVERSE plays forward and then back once; INFINITE keeps
        // oscillating.
        xAnim.setRepeatCount(isInfinite ? ValueAnimator.INFINITE : 1);
        xAnim.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        yAnim.setDuration(duration);
        yAnim.setRepeatCount(isInfinite ? ValueAnimator.INFINITE : 1);
        yAnim.setRepeatMode(ValueAnimator.REVERSE);


        AnimatorSet set = new AnimatorSet();
        set.play(xAnim).with(yAnim);
        // The set's duration overrides both children's durations, so the axes stay in step.
        set.setDuration(duration);
        set.start();
        // Kept so onLayout can skip a restart while this set is still started.
        mTranslateSet = set;

        set.addListener(listener);
    }

    //上下浮动
    private void floatAnim(View target, int duration, float startX, float startY, float endX, float endY) {
        // Both animators oscillate forever between start and end. Each is started on its own, then
        // again through the set after a 1000 ms start delay.
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(target, "translationX", startX, endX);
        xAnim.setDuration(duration);
        xAnim.setRepeatCount(ObjectAnimator.INFINITE);
        xAnim.setRepeatMode(ObjectAnimator.REVERSE);
        xAnim.start();
        animators.add(xAnim);

        ObjectAnimator yAnim = ObjectAnimator.ofFloat(target, "translationY", startY, endY);
        yAnim.setDuration(duration);
        yAnim.setRepeatCount(ObjectAnimator.INFINITE);
        yAnim.setRepeatMode(ObjectAnimator.REVERSE);
        yAnim.start();
        animators.add(yAnim);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(1000);
        set.start();
    }
}
