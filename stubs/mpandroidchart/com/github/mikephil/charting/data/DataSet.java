/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set holding its entries. */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    protected List<T> mValues;

    public DataSet(List<T> values, String label) {
        super(label);
        mValues = values;
    }

    public void setValues(List<T> values) {
        mValues = values;
    }
}
