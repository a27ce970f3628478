/*
 * Replaces the library's horizontal bar drawing with one rounded rectangle per entry. Each bar's
 * length follows the chart's animation phase, and its corner radius is half its shorter side.
 */
package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the bars of a horizontal bar chart with fully rounded ends.
 */
class RoundedBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        // A bar spans entry.x plus or minus half the bar width, so x = 1 with width 0.8 gives 0.6
        // to 1.4.
        val half = mChart.barData.barWidth / 2f
        val phase = mAnimator.phaseY
        for (i in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(i)
            mRenderPaint.color = dataSet.getColor(i)
            val rect = barRect(trans, entry.x - half, entry.x + half, 0f, entry.y * phase)
            // Half the shorter side makes both ends semicircles: a 200 by 40 rectangle gets radius
            // 20.
            val radius = minOf(rect.width(), rect.height()) / 2f
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
        }
    }
}
