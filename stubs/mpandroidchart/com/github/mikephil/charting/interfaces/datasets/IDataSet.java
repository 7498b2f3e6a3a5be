/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a set of chart entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
}
