/*
 * Scales a pager title between 0.75 and full size as it is entered or left, on top of the parent's
 * color change.
 */
package com.belnetec.widget.magicIndicator.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 选中放大、离开缩小的标题，颜色渐变沿用父类
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale rises linearly from MIN_SCALE at 0 to 1 at full entry; an enterPercent of 0.5
        // gives 0.875.
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Scale falls on the reverse ramp: a leavePercent of 0.5 gives 0.875, and 1 gives 0.75.
        float scale = 1.0f + (MIN_SCALE - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
