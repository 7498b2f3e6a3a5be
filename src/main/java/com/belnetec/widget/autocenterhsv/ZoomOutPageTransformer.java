/*
 * Shrinks ViewPager pages as they move away from the centre and nudges the side pages inward.
 */
package com.belnetec.widget.autocenterhsv;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {

        // Pages beyond one page-width to the right stay at the minimum scale.
        if (!(position <= 1)) { // (1,+Infinity]

            page.setScaleX(MIN_SCALE);

            page.setScaleY(MIN_SCALE);

        } else {

            // 越靠近中间缩放越接近MAX_SCALE
            float scale = (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
            // Scale falls linearly with distance from centre: position 0 gives 1, and position 0.5
            // gives 0.15*0.5+0.85 = 0.925.
            page.setScaleX(scale);
            // Shifts the page 2*scale pixels toward the centre: left when it lies to the right,
            // right when it lies to the left.
            if (position > 0) {

                page.setTranslationX(-scale * 2);

            } else if (position < 0) {

                page.setTranslationX(scale * 2);
            }

            page.setScaleY(scale);

        }

    }
}
