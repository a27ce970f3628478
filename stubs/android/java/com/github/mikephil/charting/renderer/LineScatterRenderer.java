/*
 * Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), a chart renderer that no
 * registry here serves: plain views that keep their data, axes and formatters and draw simple
 * bars, lines and dots. Only the members that the app calls or overrides.
 * Draws line data sets as straight segments (dashed, or filled below with the set's drawable) and
 * dot data sets as circles or squares.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line set as straight segments and each dot set as a circle or square, mapping values
 * to pixels through the chart's transformer with y scaled by the animator's phase. Unlike
 * MPAndroidChart's line renderer, it draws no circles at the line's points and has no cubic or
 * stepped mode.
 */
public class LineScatterRenderer extends DataRenderer {

    private final BarLineScatterCandleBubbleDataProvider mChart;

    public LineScatterRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        drawData(c, mChart.getData());
    }

    public void drawData(Canvas c, ChartData<?> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            if (set instanceof ILineDataSet) {
                drawLine(c, (ILineDataSet) set);
            } else if (set instanceof IScatterDataSet) {
                drawDots(c, (IScatterDataSet) set);
            }
        }
    }

    private float[] pixels(IDataSet<?> set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        trans.pointValuesToPixel(pts);
        return pts;
    }

    private void drawLine(Canvas c, ILineDataSet set) {
        if (set.getEntryCount() < 2) {
            return;
        }
        float[] pts = pixels(set);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            int save = c.save();
            c.clipPath(fill);
            if (drawable != null) {
                RectF area = mViewPortHandler.getContentRect();
                drawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                drawable.draw(c);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                // The fill takes the set's line colour and a fixed alpha of 85. MPAndroidChart
                // instead uses the set's own fill colour and fill alpha, which is 85 by default.
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
            c.restoreToCount(save);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    private void drawDots(Canvas c, IScatterDataSet set) {
        float[] pts = pixels(set);
        float half = set.getScatterShapeSize() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i + 1 < pts.length; i += 2) {
            mRenderPaint.setColor(set.getColor(i / 2));
            if (set.getScatterShape() == ScatterChart.ScatterShape.CIRCLE) {
                c.drawCircle(pts[i], pts[i + 1], half, mRenderPaint);
            } else {
                c.drawRect(pts[i] - half, pts[i + 1] - half, pts[i] + half, pts[i + 1] + half, mRenderPaint);
            }
        }
    }
}
