/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * The bar data sets of a chart and the bars' width in x units.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** Bars stand on 0, so the value range always holds it. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (hasEntries()) {
            mYMin = Math.min(0f, mYMin);
            mYMax = Math.max(0f, mYMax);
        }
    }
}
