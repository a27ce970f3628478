/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Base of the axis renderers: the axis, its value-to-pixel mapping and the label paint.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /** Takes the axis' text style into the label paint. */
    protected void applyTextStyle() {
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    /** The widest and the tallest label, in pixels. */
    public float[] labelSize() {
        applyTextStyle();
        float width = 0f;
        int lines = 1;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            String label = mAxis.getFormattedLabel(i);
            for (String line : label.split("\n")) {
                width = Math.max(width, mAxisLabelPaint.measureText(line));
            }
            lines = Math.max(lines, label.split("\n").length);
        }
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        return new float[]{width, lines * (metrics.descent - metrics.ascent)};
    }

    public abstract void renderAxisLabels(android.graphics.Canvas c);
}
