/*
 * Draws group titles for a RecyclerView whose data list runs parallel to its items after
 * mHeaderViewCount leading rows. getItemOffsets opens a gap of mTitleHeight above each item that
 * starts a group, and onDraw paints the title into that gap. onDrawOver paints the current group's
 * title pinned at the top and pushes it up as the next group arrives. All three read the same data
 * list, so it must stay in step with the adapter; setmDatas swaps it.
 */
package com.belnetec.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分组标题：每组第一项上方画标题，列表顶部悬停当前组标题，下一组到顶时把它顶上去
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private List<? extends BaseIndexPinyinBean> mDatas;
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEFEFEF;
    private int mColorTitleFont = 0xFF999999;
    private int mHeaderViewCount;
    private final int mPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are a 30 dp title bar, a 16 dp text inset and 16 sp text.
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (16 * density);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    /**
     * Paint text size is in pixels, unlike the sp default set in the constructor.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * 数据前面不属于任何分组的列表头个数
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * 该位置是否是一组的第一项
     */
    private boolean isGroupStart(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        // A group starts where the suspension tag differs from the previous item's. Items with
        // isShowSuspension false or a null tag never start one, and positions outside the list,
        // such as header rows, return false.
        return tag != null && (position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header rows get negative positions and so get no gap.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (isGroupStart(position)) {
                // The title sits directly above the child's top margin, in the gap that
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        // onDrawOver runs after the children are drawn, so the pinned title covers them.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        if (tag == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        int top = parent.getPaddingTop();
        // 当前组最后一项滑出时，悬停标题跟着往上走
        if (holder != null && isGroupStart(position + 1) && holder.itemView.getBottom() < top + mTitleHeight) {
            // For example, with a 90 px title and that item's bottom at 60 px, top becomes -30, so
            // a third of the title is cut off above.
            top = holder.itemView.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        // One paint serves both the bar and the text, so its color is set before each draw.
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the rect's center plus half the measured text height, which centers
        // capital-height glyphs; descenders hang below.
        c.drawText(tag, left + mPaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
