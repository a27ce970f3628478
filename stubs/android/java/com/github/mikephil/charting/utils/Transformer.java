/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Maps chart values to pixels of the content area and back. On a horizontal bar chart the x
 * values run up the left side and the y values along the bottom.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private final boolean horizontal;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this(viewPortHandler, false);
    }

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.mViewPortHandler = viewPortHandler;
        this.horizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0f ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0f ? 1f : yRange;
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft();
        float bottom = mViewPortHandler.contentBottom();
        float width = mViewPortHandler.getContentRect().width();
        float height = mViewPortHandler.getContentRect().height();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - xMin) / xRange;
            float fy = (pts[i + 1] - yMin) / yRange;
            if (horizontal) {
                pts[i] = left + fy * width;
                pts[i + 1] = bottom - fx * height;
            } else {
                pts[i] = left + fx * width;
                pts[i + 1] = bottom - fy * height;
            }
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }

    /** The chart values under a pixel. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        float fx = (x - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.getContentRect().width());
        float fy = (mViewPortHandler.contentBottom() - y) / Math.max(1f, mViewPortHandler.getContentRect().height());
        if (horizontal) {
            return new MPPointD(xMin + fy * xRange, yMin + fx * yRange);
        }
        return new MPPointD(xMin + fx * xRange, yMin + fy * yRange);
    }
}
