/*
 * Draws a horizontal bar split at progress over max, with the left part in the progress colour and
 * the rest in the other colour. The position value comes from the first styleable attribute, or
 * defaults to 1. It chooses which corners are rounded: the filled part's left ends, none, or the
 * whole bar's right ends. Size comes straight from the measure specs, and each setter stores its
 * value and calls invalidate so onDraw repaints.
 */
package com.belnetec.yinkai.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.yinkai.utils.L;

/**
 * 横向进度条
 */
public class HomeHorProgressView extends View {
    private Paint mPaint;
    private int mWidth,mHeight;
    /**
     * Position codes compared in drawProgress; any value other than LEFT or CENTER falls into the
     * right-rounded branch.
     */
    public static int LEFT = 1; //有进度在左侧，没进度在右侧
    public static int CENTER = 2; //两侧都不画圆角
    public static int RIGHT = 3;  //圆角在右侧


    private int colorProgress = Color.rgb(235,104,119); //有进度的颜色
    private int colorNotProgress = Color.rgb(231,76,131); //没有进度的颜色

    private int position = 1; //默认有进度的在左侧
    private int radius = 20; //圆角半径

    private float progress = 10; //默认百分之10

    private float max = 100;

    public HomeHorProgressView(Context context) {
        super(context);
        init();
    }

    public HomeHorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeHorProgressView);
        position = array.getInt(0,1);
        array.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw spec sizes are kept instead of the size super measured, so drawing fills whatever
        // the parent offered.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        // Truncated to whole pixels, e.g. mWidth 300, progress 10, max 100 gives 30.
        int proWidth = (int) (mWidth * (progress/max)); //进度的宽度
        L.i("HomeHorView   mWidth = " + mWidth + "   proWidth = " + proWidth);
        /** 有进度的画圆角在左**/
        if (position == LEFT) {
            Path proPath = new Path();
            int leftRadiusPx = DensityUtil.dip2px(getContext(),radius);
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the filled part's left corners are rounded; the unfilled part after it is a plain
            // rectangle.
            proPath.addRoundRect(new RectF(0, 0, proWidth, mHeight), new float[]{
                    leftRadiusPx ,leftRadiusPx,0,0,0,0,
                    leftRadiusPx, leftRadiusPx},Path.Direction.CCW);
            mPaint.setColor(colorProgress);
            canvas.drawPath(proPath,mPaint);

            mPaint.setColor(colorNotProgress);
            canvas.drawRect(proWidth,0,mWidth,mHeight,mPaint);
        }

        /** 两侧都不画圆角 */
        else if (position == CENTER){
            mPaint.setColor(colorProgress);
            canvas.drawRect(new RectF(0,0,proWidth,mHeight),mPaint);

            mPaint.setColor(colorNotProgress);
            canvas.drawRect(new RectF(proWidth,0,mWidth,mHeight),mPaint);
        }
        /** 没有进度的画圆角在右**/
        else {
            int radiusPx = DensityUtil.dip2px(getContext(),radius);
            float[] radii = new float[]{0,0, radiusPx,radiusPx, radiusPx,radiusPx, 0,0};
            Path proNoPath = new Path();
            // The whole bar is painted in the progress colour first, with right corners rounded,
            // then the unfilled tail is painted over it.
            proNoPath.addRoundRect(new RectF(0, 0, mWidth, mHeight), radii, Path.Direction.CCW);
            mPaint.setColor(colorProgress);
            canvas.drawPath(proNoPath,mPaint);

            if (mWidth-proWidth >0) {
                L.i("mWidth - proWidth  " + (mWidth - proWidth));
                Path path = new Path();
                // A tail narrower than the radius cannot be its own rounded rectangle without
                // losing the outer curve, e.g. mWidth 300, proWidth 280, radiusPx 40 leaves 20 px,
                // so a layer is used.
                if (mWidth - proWidth < radiusPx) { //进度之后的距离小于圆角半径时，用图层叠加来画
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    canvas.saveLayer(0, 0, mWidth, mHeight, paint);
                    mPaint.setColor(colorNotProgress);
                    path.addRoundRect(new RectF(0, 0, mWidth, mHeight), radii, Path.Direction.CCW);
                    canvas.drawPath(path, mPaint);
                    // SRC_IN keeps new pixels only where the layer already holds the rounded
                    // shape, so the progress rectangle is clipped to the bar outline and the tail
                    // keeps its curved corners.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // 设置颜色
                    paint.setColor(colorProgress);
                    canvas.drawRect(new Rect(0, 0, proWidth, mHeight),paint);
                }else {
                    // Same radii as the bar, so the tail's left edge at proWidth stays straight
                    // and only its right corners curve.
                    path.addRoundRect(new RectF(proWidth, 0, mWidth, mHeight), radii, Path.Direction.CCW);
                    mPaint.setColor(colorNotProgress);
                    canvas.drawPath(path,mPaint);
                }
            }
        }

    }

    public void setColorProgress(int colorProgress) {
        this.colorProgress = colorProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }
}
