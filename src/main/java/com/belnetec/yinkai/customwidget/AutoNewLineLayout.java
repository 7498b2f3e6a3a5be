/*
 * Lays children out in rows and moves to a new row when the next child would pass the right
 * padding edge, with 10dp gaps between children and between rows. onMeasure and onLayout apply the
 * same wrap rule, so the measured height matches where onLayout places the children; GONE children
 * are skipped in both.
 */
package com.belnetec.yinkai.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belnetec.yinkai.utils.DensityUtil;

/**
 * 流式布局：子 View 从左到右排，放不下就换行
 */
public class AutoNewLineLayout extends ViewGroup {
    private final int horizontalSpace;
    private final int verticalSpace;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpace = DensityUtil.dip2px(context, 10);
        verticalSpace = DensityUtil.dip2px(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, every child stays on one line.
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wraps only after at least one child is on the line, so a child wider than the whole
            // row still gets a line of its own. Example with a 300 px limit, a 10 px gap and three
            // 120 px children: the line is 120, then 250, then 380, which exceeds 300, so the
            // third child starts a second row.
            if (lineWidth > 0 && lineWidth + horizontalSpace + w > maxWidth) {
                height += lineHeight + verticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the height of the last line, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as onMeasure, because x already includes the gap after the previous child.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
