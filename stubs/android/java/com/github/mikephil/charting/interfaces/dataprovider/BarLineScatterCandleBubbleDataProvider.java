/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * What highlighters and renderers read from a chart with x and y axes.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    /** The value-to-pixel mapping of the axis the values depend on (null: the left axis). */
    Transformer getTransformer(YAxis.AxisDependency axis);

    ChartData<?> getData();
}
