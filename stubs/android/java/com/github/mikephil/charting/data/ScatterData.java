/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * The dot data sets of a chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterData extends ChartData<IScatterDataSet> {

    public ScatterData(List<IScatterDataSet> dataSets) {
        super(dataSets);
    }
}
