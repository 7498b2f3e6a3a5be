/*
 * Collapses and expands a LinearLayout by animating its layout height between 0 and its measured
 * content height. Only one animator runs at a time: a new toggle cancels it and starts from the
 * current height. After a finished expand, the height returns to WRAP_CONTENT.
 */
package com.belnetec.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开/收起的内容区（帮助页答案），高度带动画变化
 */
public class UMExpandLayout extends LinearLayout {
    private static final long DURATION = 300;

    private boolean isExpand = true;
    private ValueAnimator animator;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设定初始状态，不做动画
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        setViewHeight(isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void toggleExpand() {
        // Cancelling first lets a toggle during an animation reverse from the current height
        // instead of jumping.
        if (animator != null) {
            animator.cancel();
        }
        isExpand = !isExpand;
        int target = 0;
        if (isExpand) {
            // Measures at the current width with unbounded height to learn the full content
            // height. Collapsing targets 0 and stays at a fixed 0.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            target = getMeasuredHeight();
        }
        animator = ValueAnimator.ofInt(getHeight(), target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag is per animation because a cancelled ValueAnimator still calls
            // onAnimationEnd, and a cancelled run must not reset the height.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 展开后恢复自适应高度，内容变化时仍能完整显示
                if (!canceled && isExpand) {
                    setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, new ones with match_parent width are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
    }
}
