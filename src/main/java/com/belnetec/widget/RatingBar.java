/*
 * Draws five stars from one reusable path. Each star is painted in a base colour, then partly
 * overpainted in a fill colour clipped to its share of the rating, so 3.5 fills three stars and
 * half of the fourth. Star size comes from density defaults or an exact height. Touches map the
 * finger position to half-star steps, update the value and notify the listener.
 */
package com.belnetec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belnetec.yinkai.utils.DensityUtil;

/**
 * 五角星评分，支持半星；设置了 OnRatingChangeListener 后可点击/滑动打分，否则只显示
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int mStarSize;
    private int mStarSpacing;
    /**
     * Current rating, always kept within 0 to 5 by setStar.
     */
    private float mStar;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = DensityUtil.dip2px(context, 16);
        mStarSpacing = DensityUtil.dip2px(context, 4);
    }

    /**
     * 0~5，超出范围取边界
     */
    public void setStar(float starCount) {
        mStar = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height the stars fill it: 40px with no padding gives 40px stars, 10px gaps
        // and a wanted width of 5*40+4*10 = 240.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            if (size > 0) {
                mStarSize = size;
                mStarSpacing = size / 4;
            }
        }
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            // The single path is rebuilt for each star because every star sits at a different left
            // edge.
            buildStar(left, top);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStarPath, mPaint);
            // Portion of star i covered by the rating: for 3.5, i=3 gives 0.5 and i=4 gives 0.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left fraction of the star's box draws a partial star without a
                // second path.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            // Places ten points 36 degrees apart, starting straight up and alternating between
            // outer radius r and inner radius 0.4r. y is subtracted because screen y grows
            // downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy - radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // 按半星取整，最少半颗
            float x = event.getX() - getPaddingLeft();
            // Each step spans a star plus its gap: with 48px stars and 12px gaps, x = 70 gives
            // ceil(70/60*2)/2 = 1.5.
            float star = (float) Math.ceil(x / (mStarSize + mStarSpacing) * 2) / 2f;
            star = Math.max(0.5f, Math.min(STAR_COUNT, star));
            // Only a changed value redraws and notifies, so moving within the same half step stays
            // quiet.
            if (star != mStar) {
                setStar(star);
                mListener.onRatingChange(star);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
