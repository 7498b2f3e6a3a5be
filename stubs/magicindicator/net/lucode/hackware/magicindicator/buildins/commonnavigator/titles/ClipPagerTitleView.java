/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a text title drawn in its text colour, with the part
   the indicator covers drawn in the clip colour. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    // the covered part, as fractions of the width
    private float mClipStart, mClipEnd;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = textWidth() + getPaddingLeft() + getPaddingRight();
        int height = textHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - textWidth()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        if (mClipEnd > mClipStart) {
            canvas.save();
            canvas.clipRect(getWidth() * mClipStart, 0, getWidth() * mClipEnd, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    private void setClip(float start, float end) {
        mClipStart = start;
        mClipEnd = end;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(0, 1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0, 0);
    }

    // the indicator moves from this (left) title to the next one: it leaves from the left edge
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leftToRight argument is ignored here, so the covered part always grows from the
        // left. The library uses it to cover the title from whichever side the indicator comes
        // from.
        setClip(leavePercent, 1);
    }

    // ... and covers the next (right) title from its left edge
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setClip(0, enterPercent);
    }

    private int textWidth() {
        return (int) mPaint.measureText(mText);
    }

    private int textHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + (getWidth() - textWidth()) / 2;
    }

    @Override
    public int getContentTop() {
        return getTop() + (getHeight() - textHeight()) / 2;
    }

    @Override
    public int getContentRight() {
        return getContentLeft() + textWidth();
    }

    @Override
    public int getContentBottom() {
        return getContentTop() + textHeight();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }
}
