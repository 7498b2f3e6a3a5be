/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a (rounded) line under the selected title that
   slides with the pager; it spans the title, the title's text (MODE_WRAP_CONTENT) or a set width (MODE_EXACTLY). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) return;
        PositionData current = positionAt(mPosition);
        PositionData next = positionAt(mPosition + 1);
        float left1, right1, left2, right2;
        if (mMode == MODE_WRAP_CONTENT) {
            left1 = current.mContentLeft; right1 = current.mContentRight;
            left2 = next.mContentLeft; right2 = next.mContentRight;
        } else if (mMode == MODE_EXACTLY) {
            left1 = (current.mLeft + current.mRight - mLineWidth) / 2; right1 = left1 + mLineWidth;
            left2 = (next.mLeft + next.mRight - mLineWidth) / 2; right2 = left2 + mLineWidth;
        } else {
            left1 = current.mLeft; right1 = current.mRight;
            left2 = next.mLeft; right2 = next.mRight;
        }
        // Both ends move linearly with the offset; MagicIndicator can ease each end with its own
        // start and end interpolators, and has an x offset that insets the line.
        mLineRect.set(left1 + (left2 - left1) * mPositionOffset, getHeight() - mLineHeight - mYOffset,
                right1 + (right2 - right1) * mPositionOffset, getHeight() - mYOffset);
        if (mColors != null && !mColors.isEmpty()) {
            int color1 = mColors.get(mPosition % mColors.size());
            int color2 = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) ARGB.evaluate(mPositionOffset, color1, color2));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private PositionData positionAt(int index) {
        // Clamps to the first or last title, so past either end the line stays on that title;
        // MagicIndicator instead makes up a position beyond the end title.
        return mPositions.get(Math.max(0, Math.min(index, mPositions.size() - 1)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
