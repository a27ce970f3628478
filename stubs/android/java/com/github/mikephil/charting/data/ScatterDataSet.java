/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Entries drawn as dots.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends BaseDataSet<Entry> implements IScatterDataSet {

    private float shapeSize = 15f;
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    private boolean drawHighlightIndicators = true;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override
    public float getScatterShapeSize() {
        return shapeSize;
    }

    /** In pixels. */
    public void setScatterShapeSize(float size) {
        this.shapeSize = size;
    }

    @Override
    public ScatterChart.ScatterShape getScatterShape() {
        return shape;
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        this.drawHighlightIndicators = enabled;
    }
}
