/*
 * Draws a square ring centered in the view. A light full-circle rim comes first, then a colored,
 * round-capped arc of mDegrees running clockwise from twelve o'clock, with mText centered inside.
 * The setters clamp or default their input and invalidate, so onDraw only reads state.
 */
package com.belnetec.widget.progresviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnetec.R;
import com.belnetec.yinkai.utils.DensityUtil;

/**
 * 圆环进度：灰色底环上从顶部顺时针画进度弧，中间显示文字（如好孕概率 "56%"）
 */
public class ProgressWheel extends View {
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mDegrees;
    private String mText = "";

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float barWidth = DensityUtil.dip2px(context, 6);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(barWidth);
        mRimPaint.setColor(0xFFEEEEEE);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(barWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(color);
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * 进度弧的角度，0~360
     */
    public void setPercentage(int degrees) {
        // Takes degrees, not percent, clamped to 0-360: 180 draws half the ring and 400 draws a
        // full ring.
        mDegrees = Math.max(0, Math.min(360, degrees));
        invalidate();
    }

    public void setStepCountText(String text) {
        // Null becomes an empty string, so drawText always gets a string.
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBarPaint.getStrokeWidth() / 2;
        // The ring fits the largest square inside the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        // Centers the square: a 200×300 px view with no padding gives a size of 200 and a top of
        // 50.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the stroke stays inside the square; with an 18 px stroke,
        // the example gives bounds from 9,59 to 191,241.
        mBounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mBounds, -90, mDegrees, false, mBarPaint);
        // The text scales with the ring at a quarter of its size, which is 50 px in the example.
        mTextPaint.setTextSize(size / 4);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mText, mBounds.centerX(), mBounds.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
