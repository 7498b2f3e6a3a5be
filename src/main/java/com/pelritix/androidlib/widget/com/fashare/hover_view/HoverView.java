/*
 * A FrameLayout that keeps its vertical position at the top given by its current ViewState.
 * ViewState.getTop works out the pixel top for this view. Both state changes and every layout pass
 * apply it through setY. The state starts as HOVER. The fill and hover fractions, 0 and 0.5, and
 * the parent container are exposed through getters.
 */
package com.pelritix.androidlib.widget.com.fashare.hover_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可停在三个高度的面板：铺满（FILL）、悬停（HOVER）、收起（CLOSE），高度按父布局高度的比例计算
 */
public class HoverView extends FrameLayout implements ViewStateManager {

    private ViewState mState = ViewState.HOVER;
    private final float mTopFill = 0f;
    private final float mTopHover = 0.5f;

    public HoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getContainer() {
        // Null before the view is attached or when the parent is not a View.
        return getParent() instanceof View ? (View) getParent() : null;
    }

    public float getTopFill() {
        return mTopFill;
    }

    public float getTopHover() {
        return mTopHover;
    }

    @Override
    public ViewState getState() {
        return mState;
    }

    @Override
    public void changeState(ViewState newState) {
        changeState(newState, true);
    }

    @Override
    public void changeState(ViewState newState, boolean withAnimation) {
        // The state is stored before moving, so getState already reports the target while an
        // animation runs.
        mState = newState;
        int top = newState.getTop(this);
        if (withAnimation) {
            // The animation moves the view over time; setY jumps at once.
            animate().y(top);
        } else {
            setY(top);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the stored state's top after every layout, so the position holds on first
        // layout and when the parent is resized.
        setY(mState.getTop(this));
    }
}
