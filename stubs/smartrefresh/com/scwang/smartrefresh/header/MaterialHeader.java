/* Stand-in for SmartRefreshHeader 1.x MaterialHeader (com.scwang.smartrefresh.header): a header that shows a spinning progress circle while pulled or refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends ViewGroup implements RefreshHeader {
    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = DensityUtil.dp2px(36);
        addView(mProgress, new LayoutParams(size, size));
        onStateChanged(STATE_NONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mProgress, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), DensityUtil.dp2px(60));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = (r - l - mProgress.getMeasuredWidth()) / 2;
        int top = (b - t - mProgress.getMeasuredHeight()) / 2;
        mProgress.layout(left, top, left + mProgress.getMeasuredWidth(), top + mProgress.getMeasuredHeight());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mProgress.setVisibility(state == STATE_NONE || state == STATE_FINISH ? INVISIBLE : VISIBLE);
    }
}
