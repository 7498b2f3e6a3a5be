/* Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart legend's placement and spacing. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    protected LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    /**
     * The library's legend defaults to LEFT, not CENTER.
     */
    protected LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    protected LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    protected boolean mDrawInside;
    protected float mXEntrySpace, mYEntrySpace;

    /**
     * Each enum holds one value here, while the library's offer more alignments and VERTICAL.
     */
    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
