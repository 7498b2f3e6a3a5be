/* Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis and where it sits. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    protected XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
