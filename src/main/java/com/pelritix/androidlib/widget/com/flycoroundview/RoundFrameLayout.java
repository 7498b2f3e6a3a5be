/*
 * A FrameLayout whose constructor passes its XML attributes to a RoundViewDelegate, which sets a
 * rounded background; getDelegate lets callers change the colour later.
 */
package com.pelritix.androidlib.widget.com.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角背景的 FrameLayout
 */
public class RoundFrameLayout extends FrameLayout {

    private final RoundViewDelegate delegate;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
