/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a set of bar entries. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
