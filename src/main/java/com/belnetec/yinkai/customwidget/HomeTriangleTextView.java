/*
 * Sizes and draws a white speech-bubble label: a rounded box around one line of black text, with a
 * small triangle below its bottom edge. initRealWidthHeight derives the size from the text plus
 * fixed dp and sp paddings, and onMeasure applies it whatever the parent's specs. onDraw then
 * paints background, triangle and text in that order with one shared paint. setText stores new
 * text and requests layout so the size is recomputed.
 */
package com.belnetec.yinkai.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.util.DensityUtil;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.TextUtil;

public class HomeTriangleTextView extends View {
    private Paint mPaint;
    private float radius = 7; //背景的圆角半径
    private float textSize = 10;
    private float paddingLR = 8; //左右的间距
    private float paddingTB = 4; //上下的间距
    private float triangleWidth = 10; //三角形的宽度
    private float triangleHeight = 5; //三角形的高度

    /**
     * mContentHeight is the box alone; mHeight adds the triangle height below it.
     */
    private float mWidth,mHeight,mContentHeight; //真实的宽高

    private String text = "月经期 预测经期8天后排卵";

    public HomeTriangleTextView(Context context) {
        super(context);
        init();
    }

    public HomeTriangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initRealWidthHeight();
        // The specs only feed super; the final size always comes from the text.
        setMeasuredDimension((int) mWidth,(int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawTriangle(canvas);
        drawText(canvas);
    }

    /**
     * 绘制背景
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // Colour is reset here because drawText leaves the shared paint black from the previous
        // frame.
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0,0,mWidth,mContentHeight), DensityUtil.dip2px(getContext(),radius),DensityUtil.dip2px(getContext(),radius),mPaint);
    }

    /**
     * 绘制三角形
     * @param canvas
     */
    private void drawTriangle(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        Path path = new Path();
        int w = DensityUtil.dip2px(getContext(),triangleWidth);
        int h = DensityUtil.dip2px(getContext(),triangleHeight);
        // The triangle's left corner starts at the horizontal centre and spans w to the right,
        // with its apex w/2 along and h below the box.
        path.moveTo(mWidth / 2,mContentHeight);
        path.lineTo(mWidth/2 + w/2,mContentHeight + h);
        path.lineTo(mWidth/2 + w,mContentHeight);
        path.close();
        canvas.drawPath(path,mPaint);

    }


    private void drawText(Canvas canvas) {
        mPaint.setColor(Color.BLACK);
        // Set again before reading font metrics so they match the text size actually drawn.
        mPaint.setTextSize(DensityUtil.sp2px(getContext(),textSize));
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // fmi.top is negative, so this centres the text vertically, e.g. box 40, top -20, bottom 5
        // gives 55, halved in int to 27.
        int baseLine = (int) (mContentHeight - fmi.bottom - fmi.top)/2;
        canvas.drawText(text,DensityUtil.dip2px(getContext(),paddingLR),baseLine,mPaint);
        L.i("中心高度： " + mContentHeight + "   文字高度： " + TextUtil.getTextHeight(mPaint,text));
    }

    /**
     * 获得View 真实的宽高
     */
    private void initRealWidthHeight() {
        // Empty or null text gives a 0x0 view; mContentHeight keeps its previous value.
        if (TextUtils.isEmpty(text)){
            mWidth = 0;
            mHeight = 0;
            return;
        }
        mPaint.setTextSize(DensityUtil.sp2px(getContext(),textSize));
        mWidth = TextUtil.getTextWidth(mPaint,text) + DensityUtil.dip2px(getContext(),paddingLR*2);
        mContentHeight = TextUtil.getTextHeight(mPaint,text) + DensityUtil.dip2px(getContext(),paddingTB*2);
        L.i("文字高度： " + TextUtil.getTextHeight(mPaint,text));
        mHeight = mContentHeight + DensityUtil.dip2px(getContext(),triangleHeight);
    }

    public void setText(String text) {
        this.text = text;
        // Text size sets the view size, so a new layout pass is needed besides the redraw.
        requestLayout();
        invalidate();
    }
}
