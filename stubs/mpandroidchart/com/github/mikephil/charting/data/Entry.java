/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart value at a position (x, y). */
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
