/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Finds the value under a touch point across the line, bar and dot data of a combined chart.
 */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;

import java.util.ArrayList;
import java.util.List;

public class CombinedHighlighter extends ChartHighlighter<CombinedDataProvider> {

    public CombinedHighlighter(CombinedDataProvider chart, BarDataProvider barChart) {
        super(chart);
    }

    @Override
    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        List<Highlight> highlights = new ArrayList<>();
        CombinedData data = mChart.getCombinedData();
        if (data != null) {
            List<ChartData<?>> all = data.getAllData();
            for (int i = 0; i < all.size(); i++) {
                addHighlights(all.get(i), i, xVal, highlights);
            }
        }
        return highlights;
    }
}
