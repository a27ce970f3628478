/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Finds the value under a touch point: the entries of each data set nearest the touched x, and of
 * those the one nearest the touch.
 */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> {

    protected final T mChart;

    public ChartHighlighter(T chart) {
        this.mChart = chart;
    }

    /** The highlight for a touch at pixel x, y, or null. */
    public Highlight getHighlight(float x, float y) {
        MPPointD values = mChart.getTransformer(null).getValuesByTouchPoint(x, y);
        return getHighlightForX((float) values.x, x, y);
    }

    protected Highlight getHighlightForX(float xVal, float x, float y) {
        Highlight closest = null;
        float distance = Float.MAX_VALUE;
        for (Highlight high : getHighlightsAtXValue(xVal, x, y)) {
            float d = getDistance(x, y, high.getXPx(), high.getYPx());
            if (d < distance) {
                closest = high;
                distance = d;
            }
        }
        return closest;
    }

    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        List<Highlight> highlights = new ArrayList<>();
        ChartData<?> data = mChart.getData();
        if (data != null) {
            addHighlights(data, -1, xVal, highlights);
        }
        return highlights;
    }

    /** For each highlightable data set, its entries at the x nearest xVal. */
    protected void addHighlights(ChartData<?> data, int dataIndex, float xVal, List<Highlight> into) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<?> set = data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float nearestX = set.getEntryForIndex(0).getX();
            for (int i = 1; i < set.getEntryCount(); i++) {
                float ex = set.getEntryForIndex(i).getX();
                if (Math.abs(ex - xVal) < Math.abs(nearestX - xVal)) {
                    nearestX = ex;
                }
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == nearestX) {
                    MPPointD px = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
                    Highlight high = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, s);
                    high.setDataIndex(dataIndex);
                    into.add(high);
                }
            }
        }
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
