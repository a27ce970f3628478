/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * A point in pixels or chart values, in doubles.
 */
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
