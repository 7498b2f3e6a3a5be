/*
 * Pins a copy of the current section header at the top of a RecyclerView and can also draw
 * dividers; a header is any item whose view type equals mPinnedHeaderType. onDrawOver finds the
 * nearest header at or before the first visible child and draws it from one cached ViewHolder.
 * That holder is rebound only when the header position or the data structure changes, and it is
 * shifted up when the next header reaches it. getItemOffsets and onDraw share a divider loaded
 * lazily from the builder's drawable id.
 */
package com.belnetec.widget.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组头吸顶：列表顶部一直显示当前分组的头，下一个分组头到顶时把它顶上去；可选在各项右侧和下方画分割线
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPinnedHeaderType;
    private final boolean mEnableDivider;
    private final int mDividerId;
    private Drawable mDivider;

    /**
     * The pinned header is drawn from this holder, not from an attached child, so it stays visible
     * after the real header scrolls away; the holder is never added to the RecyclerView.
     */
    private RecyclerView.ViewHolder mPinnedHolder;
    /**
     * The adapter position the holder is bound to; NO_POSITION forces a rebind.
     */
    private int mPinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedHeaderType = builder.pinnedHeaderType;
        mEnableDivider = builder.enableDivider;
        mDividerId = builder.dividerId;
    }

    private Drawable getDivider(RecyclerView parent) {
        // Loaded on first use because the context comes from the RecyclerView. It stays null
        // unless enableDivider is set and the id is nonzero, which turns dividers off everywhere.
        if (mDivider == null && mEnableDivider && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDivider(parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        boolean header = position != RecyclerView.NO_POSITION && parent.getAdapter().getItemViewType(position) == mPinnedHeaderType;
        // Every item reserves the divider's height below it, but headers reserve no width on the
        // right, so a header row carries only the bottom line.
        outRect.set(0, 0, header ? 0 : divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDivider(parent);
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            int right = child.getRight() + params.rightMargin;
            // The bottom line runs past the right edge by the divider width to fill the corner
            // where it meets the right line.
            divider.setBounds(child.getLeft() - params.leftMargin, bottom, right + divider.getIntrinsicWidth(), bottom + divider.getIntrinsicHeight());
            divider.draw(c);
            // The right line spans the child's full height, including its margins.
            divider.setBounds(right, child.getTop() - params.topMargin, right + divider.getIntrinsicWidth(), bottom);
            divider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        if (state.didStructureChange()) {
            // 数据变了，吸顶头重新绑定
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        // If the first child has no adapter position (-1), the loop below is skipped and nothing
        // is pinned.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = first;
        // Walks back from the first visible item to its section's header; items before any header
        // get no pinned header.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != mPinnedHeaderType) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        View header = getPinnedHeader(parent, adapter, headerPosition);

        // 下一个分组头顶到当前吸顶头的底部时，吸顶头跟着上移
        int offset = 0;
        // Starts at 1 because child 0 is the item under the pinned header, and only the first
        // header below it matters.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mPinnedHeaderType) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getHeight()) {
                    // For example, a pinned header 100 px tall with the next header 40 px below
                    // the padding gives an offset of -60, which moves the pinned copy up so the
                    // two meet.
                    offset = top - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View getPinnedHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (mPinnedHolder == null) {
            mPinnedHolder = adapter.createViewHolder(parent, mPinnedHeaderType);
        }
        View header = mPinnedHolder.itemView;
        if (mPinnedPosition != position) {
            mPinnedPosition = position;
            adapter.bindViewHolder(mPinnedHolder, position);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A fixed layout height is kept exactly; wrap or match-parent heights are measured
            // unconstrained.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The width matches the RecyclerView's content width. Layout is at 0,0 because
            // onDrawOver positions the header with a canvas translate.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    public static class Builder {
        private final int pinnedHeaderType;
        private int dividerId;
        private boolean enableDivider;

        /**
         * @param pinnedHeaderType 需要吸顶的 item 类型
         */
        public Builder(int pinnedHeaderType) {
            // Only this type is pinned, and the one cached holder is created with it.
            this.pinnedHeaderType = pinnedHeaderType;
        }

        public Builder setDividerId(@DrawableRes int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
