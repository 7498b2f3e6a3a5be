/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart value (y). */
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;

    public BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
