/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set's label, colours and icon setting. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected String mLabel;
    /**
     * Empty at first here; MPAndroidChart starts it with one default colour.
     */
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawIcons = true;

    public BaseDataSet(String label) {
        mLabel = label;
    }

    public void resetColors() {
        mColors = new ArrayList<>();
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }
}
