/* Stand-in for BadgeView (q.rorbin.badgeview): draws a rounded badge with a number (or a dot) in a corner of the bound
   target view, on the target's overlay. It cannot be dragged away, so the drag listener is kept but never called. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View mTargetView;
    private int mBadgeNumber;
    private boolean mExact;
    private boolean mShowShadow = true;
    private int mBackgroundColor = 0xffe84e40;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mTextSize, mPadding, mOffsetX, mOffsetY;
    private OnDragStateChangedListener mDragStateChangedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final RectF mBadgeRect = new RectF();

    private final Drawable mBadgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener mTargetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mBadgeDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mTextSize = px(11, TypedValue.COMPLEX_UNIT_SP);
        mPadding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        mOffsetX = mOffsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /**
     * The badge is drawn as a drawable on the target's overlay, and the view tree is left as it
     * is. QBadgeView itself is never attached or drawn. The library's QBadgeView instead puts the
     * target into a container with the badge view in the target's parent.
     */
    public Badge bindTarget(View targetView) {
        if (mTargetView == targetView) return this;
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(mBadgeDrawable);
            mTargetView.removeOnLayoutChangeListener(mTargetLayoutListener);
        }
        mTargetView = targetView;
        if (targetView != null) {
            mBadgeDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(mBadgeDrawable);
            targetView.addOnLayoutChangeListener(mTargetLayoutListener);
        }
        return this;
    }

    private void drawBadge(Canvas canvas, Rect area) {
        if (mBadgeNumber == 0) return;
        String text = mBadgeNumber < 0 ? "" : !mExact && mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int height = (int) (text.isEmpty() ? textHeight / 2 : textHeight + mPadding);
        int width = (int) Math.max(height, mPaint.measureText(text) + mPadding);
        Gravity.apply(mGravity, width, height, area, (int) mOffsetX, (int) mOffsetY, mBounds, mTargetView.getLayoutDirection());
        mBadgeRect.set(mBounds);
        mPaint.setColor(mBackgroundColor);
        if (mShowShadow) {
            mPaint.setShadowLayer(px(1, TypedValue.COMPLEX_UNIT_DIP), 0, px(1, TypedValue.COMPLEX_UNIT_DIP), 0x33000000);
        } else {
            mPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mPaint);
        mPaint.clearShadowLayer();
        mPaint.setColor(0xffffffff);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, mBadgeRect.centerX(), mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, mPaint);
    }

    private Badge changed() {
        if (mTargetView != null) mTargetView.invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        return changed();
    }

    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        return changed();
    }

    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        return changed();
    }

    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        return changed();
    }

    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        return changed();
    }

    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextSize = isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size;
        return changed();
    }

    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        return changed();
    }

    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        mOffsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        return changed();
    }

    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragStateChangedListener = listener;
        return this;
    }
}
