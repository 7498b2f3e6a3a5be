/* Stand-in for MPAndroidChart (com.github.mikephil.charting): settings shared by axes, legend and description. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor;
    protected float mYOffset;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setYOffset(float offset) {
        // Stored raw, whereas the library converts dp to px.
        mYOffset = offset;
    }
}
