/*
 * A TextView whose rounded background is built from XML attributes by RoundViewDelegate.
 * setBackgroundColor is routed there, so only the fill colour changes and the corners stay.
 */
package com.pelritix.androidlib.widget.com.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView，setBackgroundColor 只改背景色、保留圆角
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Not calling super keeps the rounded GradientDrawable as the background.
        delegate.setBackgroundColor(color);
    }
}
