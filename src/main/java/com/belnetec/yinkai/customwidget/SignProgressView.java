/*
 * Draws a horizontal line of evenly spaced dots, colours the dots up to the current progress
 * differently from the rest, and raises a round-framed bitmap above the current dot. onDraw calls
 * drawLine, drawPoint and drawIndicator in that order because each step leaves values in fields
 * for the next. drawLine sets mLineY, drawPoint computes mSpacing and mFirstPointX/Y from it, and
 * drawIndicator places itself from those. All three share one Paint, so each sets colour, style or
 * stroke width again before drawing. The setters only store a field and call invalidate.
 */
package com.belnetec.yinkai.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.utils.BitmapUtil;
import com.pelritix.androidlib.utils.LogUtils;

public class SignProgressView extends View {

    private int COLOR_RING_ARRIVE = Color.WHITE;
    private int COLOR_RING_FILL_ARRIVE = Color.rgb(0xf0, 0xc7, 0xec); // 未到达节点的内圈
    private int COLOR_RING = Color.WHITE; // 节点外圈
    private int COLOR_RING_FILL = Color.rgb(0xff, 0xa6, 0x75); // 已到达节点的内圈

    private int mCount = 5; // 节点数量
    /**
     * 1-based index of the current dot; a value of 0 or less, or above mCount, hides the
     * indicator.
     */
    private int mProgress = 2; // 当前进度

    /**
     * These sizes are in dp, and every draw converts them with DensityUtil.dip2px before use.
     */
    private float mIndImageWidth = 26f; // 当前点图标宽度
    private float mIndImageHeight = 26f; // 当前点图标高度
    private float mIndLineWidth = 1f; // 当前点竖线宽度
    private float mIndLineHeight = 14f; // 当前点竖线高度
    private float mImagePadding = 2f;
    private float mPointRadius = 5.2f; // 小节点半径
    private float mRingSize = 1.2f; // 外圈线宽
    private float mLineWidth = 1.3f; // 线宽
    private int lineMarginLR = 20; // 线距离左右边距
    /**
     * drawLine writes this on every frame and drawPoint reads it, so it stays 0 until the first
     * draw.
     */
    private int mLineY = 0; // 线的Y坐标

    private int mIndicatorRes = R.drawable.wawa;

    private Bitmap mBitmap = null;

    private Paint mPaint = new Paint();
    private int mWidth; // 控件宽度
    private int mHeight; // 控件高度
    /**
     * drawPoint recomputes this and drawIndicator reads it, so drawIndicator must run after
     * drawPoint.
     */
    private int mSpacing; // 节点间距
    private int mFirstPointX;
    private int mFirstPointY;

    public SignProgressView(Context context) {
        super(context, null);
        init(null);
    }

    public SignProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SignProgressView);
            // An XML-inflated view falls back to 7 when the count attribute is absent, while the
            // code-only constructor keeps the field default of 5.
            mCount = a.getInt(R.styleable.SignProgressView_count, 7);
            a.recycle();
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // The bitmap is decoded and scaled here, once; if this throws, mBitmap stays null and
        // drawIndicator draws nothing.
        try {
            mBitmap = BitmapFactory.decodeResource(getResources(),
                    mIndicatorRes);
            mBitmap = BitmapUtil.scale(getContext(), mBitmap,
                    (int) mIndImageWidth);
        } catch (Exception e) {
            mBitmap = null;
            e.printStackTrace();
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize returns the parent's size for AT_MOST and EXACTLY and uses 1080 px only for
        // UNSPECIFIED, so wrap_content fills the available width.
        mWidth = getSize(1080, widthMeasureSpec);
        // The height comes from the indicator stack above the dots and does not depend on mCount.
        mHeight = getSize(getMeasureHeight(), heightMeasureSpec);
        LogUtils.i(mWidth + "  " + mHeight);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawPoint(canvas);
        drawIndicator(canvas);
    }

    private void drawIndicator(Canvas canvas) {
        // The indicator is drawn only for a progress from 1 to mCount, and only when a bitmap was
        // decoded.
        if (mBitmap != null && mProgress > 0 && mProgress <= mCount) {
            int imgWidth = DensityUtil.dip2px(getContext(), mIndImageWidth);
            int imgHeight = DensityUtil.dip2px(getContext(), mIndImageHeight);
            // Centres on the dot at index mProgress − 1: with the first dot at 60 px and a spacing
            // of 160 px, progress 2 gives centerX 220.
            int centerX = mFirstPointX + mSpacing * (mProgress - 1);
            Rect src = new Rect(0, 0, imgWidth, imgHeight);

            // The frame radius is half the larger image side plus the padding and the frame width:
            // 26 / 2 + 2 + 1 = 16 dp.
            int ringRadius = (imgWidth > imgHeight ? imgWidth : imgHeight) / 2
                    + DensityUtil.dip2px(getContext(), mImagePadding + mIndLineWidth);
            int left = centerX - imgWidth / 2;
            // Before rounding, top sits one full frame diameter plus (14 − 2 − 1) dp above the dot
            // centre, which is 2·16 + 11 = 43 dp above mLineY.
            int top = mFirstPointY - ringRadius * 2 - DensityUtil.dip2px(getContext(), mIndLineHeight - mImagePadding - mIndLineWidth);
            int right = left + imgWidth;
            int bottom = top + imgHeight;
            mPaint.setColor(COLOR_RING);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), mLineWidth));

            // 绘制竖线
            mPaint.setColor(COLOR_RING);
            // The stem runs from the top edge of the dot (centre minus mPointRadius) up to
            // mIndLineHeight above the centre, so from 5.2 dp to 14 dp.
            canvas.drawLine(centerX, mFirstPointY - DensityUtil.dip2px(getContext(), mPointRadius), centerX, mFirstPointY - DensityUtil.dip2px(getContext(), mIndLineHeight), mPaint);

            // 绘制图标外圈
            canvas.drawCircle(centerX, top + imgHeight / 2, ringRadius, mPaint);
            // 绘制图标内圈
            mPaint.setColor(COLOR_RING_FILL);
            // The inner disc is smaller by mIndLineWidth, which leaves a COLOR_RING border of that
            // width around the image. It shares its centre with the bitmap's destination rect.
            canvas.drawCircle(centerX, top + imgHeight / 2, ringRadius - DensityUtil.dip2px(getContext(), mIndLineWidth), mPaint);
            // 绘制图标
            Rect dst = new Rect(left, top, right, bottom);
            // src and dst have the same pixel size, so the bitmap region maps one to one with no
            // stretching.
            canvas.drawBitmap(mBitmap, src, dst, mPaint);

        }

    }

    /**
     * 绘制点
     *
     * @param canvas
     */
    private void drawPoint(Canvas canvas) {
        // Spreads mCount dots between the two margins. At density 3, with a width of 1080 and a 20
        // dp (60 px) margin, 7 dots give (1080 − 120) / 6 = 160 px. Integer division drops the
        // remainder, so the last dot can sit slightly left of the line's end.
        mSpacing = (mWidth - DensityUtil.dip2px(getContext(), lineMarginLR) * 2)
                / (mCount - 1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        int marginLR = DensityUtil.dip2px(getContext(), lineMarginLR);
        int smallRadius = DensityUtil.dip2px(getContext(), mPointRadius);
        // Whatever its name, this is the inner radius: 5.2 − 1.2 = 4 dp. The outer disc therefore
        // shows as a 1.2 dp ring around it.
        int bigRadius = DensityUtil.dip2px(getContext(), mPointRadius - mRingSize);
        for (int i = 0; i < mCount; i++) {
            int x = marginLR + mSpacing * i;
            int y = mLineY;
            // Recorded so that drawIndicator can measure its position from dot 0.
            if (i == 0) {
                mFirstPointX = x;
                mFirstPointY = y;
            }
            int colorRing = COLOR_RING;
            int colorRingFill = COLOR_RING_FILL;
            // With progress 2 of 5, dots 0 and 1 keep COLOR_RING_FILL and dots 2 to 4 use
            // COLOR_RING_FILL_ARRIVE. A progress of 0 or less, or of mCount or more, leaves every
            // dot in COLOR_RING_FILL.
            if (mProgress > 0 && mProgress < mCount) {
                if (mProgress < i + 1) {
                    colorRingFill = COLOR_RING_FILL_ARRIVE;
                }
            }
            mPaint.setColor(colorRing);
            canvas.drawCircle(x, y, smallRadius, mPaint); // 外圈
            mPaint.setColor(colorRingFill);
            canvas.drawCircle(x, y, bigRadius, mPaint); // 内圈
        }
    }

    /**
     * 绘制线
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        int lineWidth = DensityUtil.dip2px(getContext(), mLineWidth);
        int pointRadius = DensityUtil.dip2px(getContext(), mPointRadius);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.FILL);
        int marginLR = DensityUtil.dip2px(getContext(), lineMarginLR);
        // Puts the line one dot radius above the bottom, so the dots touch the bottom edge of the
        // view.
        mLineY = mHeight - pointRadius;
        canvas.drawLine(marginLR, mLineY, mWidth - marginLR, mLineY, mPaint);
    }

    /**
     * 设置当前进度
     * @param progress
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 设置最大进度
     * @param progress
     */
    public void setMaxProgress(int progress) {
        // Only the dot count changes here; the spacing is recomputed from it on the next draw.
        this.mCount = progress;
        invalidate();
    }

    /**
     * 设置当前点位图
     * @param res
     */
    public void setIndicatorRes(int res) {
        this.mIndicatorRes = res;
        invalidate();
    }

    /**
     * 设置当前点宽度
     * @param width
     */
    public void setIndImageWidth(float width) {
        // Takes dp, and the value feeds the destination rect and the frame radius on the next
        // draw.
        this.mIndImageWidth = width;
        invalidate();
    }

    /**
     * 设置当前点高度
     * @param width
     */
    public void setIndImageHeight(float width) {
        this.mIndImageHeight = width;
        invalidate();
    }

    private int getMeasureHeight() {
        // The sum in dp is 26 image + 4 padding + 2 frame + 14 stem + 5.2 dot = 51.2 dp, converted
        // by dip2px.
        int imgWidth = DensityUtil.dip2px(getContext(), (mIndImageHeight + mImagePadding * 2f + 2f * mIndLineWidth + mIndLineHeight + mPointRadius)); // 图标高度 + 竖线 + 圆
        return imgWidth;
    }

    private int getSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:// 未指定大小
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
}
