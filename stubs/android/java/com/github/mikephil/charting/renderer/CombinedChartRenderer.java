/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Draws the parts of combined data in the chart's draw order.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {

    private final CombinedChart mChart;
    private final BarChartRenderer barRenderer;
    private final LineScatterRenderer lineScatterRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        this.barRenderer = new BarChartRenderer(chart, animator, viewPortHandler);
        this.lineScatterRenderer = new LineScatterRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getCombinedData() == null) {
            return;
        }
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    barRenderer.drawData(c);
                    break;
                case LINE:
                    lineScatterRenderer.drawData(c, mChart.getLineData());
                    break;
                case SCATTER:
                    lineScatterRenderer.drawData(c, mChart.getScatterData());
                    break;
                default:
                    break;
            }
        }
    }
}
