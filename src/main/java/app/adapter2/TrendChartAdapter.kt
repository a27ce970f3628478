/*
 * Shows one trend chart per row, where row n combines chartDataList[n], timeRangeList[n] and
 * earliestScoreList[n], so the three lists line up by index. updateData replaces all three lists
 * and rebinds every row. The metric name is fixed at construction and only decides whether holders
 * draw their charts in compact mode. Each holder registers itself as its chart's highlight
 * listener; when a point is highlighted, it rewrites the description and shows the gap between
 * that point's value and the row's earliest score.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CalvoZoTrendChartBinding

import app.resources.ColorIds
import app.resources.StringResourceIds

import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.widget.FormTrendChart
import com.lorvitia.formandroid.widget.SolteNexTrendChartData

import com.github.mikephil.charting.highlight.Highlight

class TrendChartAdapter(
    chartDataList: List<SolteNexTrendChartData>,
    chartTimeRangeList: List<SkillEducationContent.Companion.TimeRange>,
    chartEarliestScoreDataList: List<Pair<String, Int>?>,
    solteNexMetricLookupName: String
) : RecyclerView.Adapter<TrendChartAdapter.TrendChartViewHolder>() {

    private var chartDataList: List<SolteNexTrendChartData>
    private var timeRangeList: List<SkillEducationContent.Companion.TimeRange>
    /**
     * An entry may be null; for such rows the score difference text is not updated.
     */
    private var earliestScoreList: List<Pair<String, Int>?>
    private var metricLookupName: String

    init {
        this.chartDataList = chartDataList
        this.timeRangeList = chartTimeRangeList
        this.earliestScoreList = chartEarliestScoreDataList
        this.metricLookupName = solteNexMetricLookupName
    }

    override fun getItemCount(): Int {
        return chartDataList.size
    }

    override fun onBindViewHolder(holder: TrendChartViewHolder, position: Int) {
        // Reads happen only for positions inside the chart data list.
        if (chartDataList.isNotEmpty() && position < chartDataList.size)
            holder.bindChart(
            chartDataList[position], timeRangeList[position], earliestScoreList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            TrendChartViewHolder {
        val binding = CalvoZoTrendChartBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        // compact is true only when the metric lookup name equals this exact string.
        return TrendChartViewHolder(binding,
            metricLookupName == "normalizedSwimdexAvg")
    }

    fun updateData(chartDataList: List<SolteNexTrendChartData>,
                   chartTimeRangeList: List<SkillEducationContent.Companion.TimeRange>,
                   chartEarliestScoreDataList: List<Pair<String, Int>?>)
    {
        this.chartDataList = chartDataList
        this.timeRangeList = chartTimeRangeList
        this.earliestScoreList = chartEarliestScoreDataList
        // Every visible row is rebound, so holder state taken from the old lists is replaced.
        notifyDataSetChanged()
    }

    class TrendChartViewHolder(
        private val binding: CalvoZoTrendChartBinding, private val compact: Boolean
    ) : RecyclerView.ViewHolder(binding.root), FormTrendChart.OnHighlightListener {

        /**
         * Both fields are written by bindChart and read later from onHighlightChanged, so a
         * recycled holder answers highlights with the row it was last bound to.
         */
        private var earliestScore: Pair<String, Int>? = null
        private var timeRange = SkillEducationContent.Companion.TimeRange.ONE_MONTH

        /**
         * The chart group becomes INVISIBLE rather than GONE, so it keeps its layout space while
         * the progress bar shows.
         */
        private fun setLoading(loading: Boolean)
        {
            if (loading)
            {
                binding.progressBar.visibility = View.VISIBLE
                binding.chartGroup.visibility = View.INVISIBLE
            }
            else
            {
                binding.progressBar.visibility = View.GONE
                binding.chartGroup.visibility = View.VISIBLE
            }
            binding.chartGroup.requestLayout()
        }

        /**
         * With an earliest score of 75, a highlighted 72 gives diff -3, shown in orange with the
         * negative-difference string. A highlighted 75 gives the no-difference text in neutral,
         * and 80 gives 5 in green. Without an earliest score the text is left as it was.
         */
        private fun updateScoreDifference(score: Int)
        {
            earliestScore?.let {
                val diff = score - it.second
                val textView = binding.valueText
                if (diff < 0)
                {
                    textView.setTextColor(
                        AppResources.getColor(ColorIds.alertOrange)
                    )
                    textView.text = AppResources.getFormattedString(
                        StringResourceIds.solteNex_formScore_trendGraph_formScoreNegativeDifference,
                        diff
                    )
                }
                else if (diff == 0)
                {
                    textView.setTextColor(
                        AppResources.getColor(ColorIds.neutral2)
                    )
                    textView.text = AppResources.getString(
                        StringResourceIds.solteNex_formScore_trendGraph_formScoreNoDifference
                    )
                }
                else {
                    textView.setTextColor(
                        AppResources.getColor(ColorIds.labelBackgroundGreen)
                    )
                    textView.text = AppResources.getFormattedString(
                        StringResourceIds.solteNex_formScore_trendGraph_formScorePositiveDifference,
                        diff
                    )
                }
            }
        }

        override fun onHighlightChanged(timeMillis: Long, value: Float,
                                        highlight: Highlight) {
            if (DateUtils.isToday(timeMillis))
            {
                binding.descriptionText.text = SkillEducationContent.getChartDescription(
                    timeRange)
            }
            else
            {
                // Without an earliest score the first format argument is empty; the highlighted
                // date is formatted with the pattern MMM d.
                val compareToText = earliestScore?.first ?: ""
                val comparisonDate =
                    DateUtils.formatEpochMillis(timeMillis, "MMM d")
                binding.descriptionText.text = AppResources.getFormattedString(
                    StringResourceIds.solteNex_formScore_trendGraph_formScoreDateRange,
                    compareToText,
                    comparisonDate
                )
            }
            // The float value is truncated toward zero, so 72.8 is compared as 72.
            updateScoreDifference(value.toInt())
        }

        fun bindChart(
            chartData: SolteNexTrendChartData,
            timeRange: SkillEducationContent.Companion.TimeRange,
            earliestScore: Pair<String, Int>?
        ) {
            // The fields are set before configure registers this holder as listener, so any
            // highlight callback sees the new time range and earliest score.
            this.timeRange = timeRange
            this.earliestScore = earliestScore
            setLoading(true)
            binding.chart.configure(this.timeRange, this, compact)
            binding.chart.setChartData(chartData)
            setLoading(false)
        }
    }
}
