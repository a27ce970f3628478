package com.lorvitia.formandroid.widget

import com.github.mikephil.charting.data.Entry
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetricSwimData

/**
 * Chart inputs between two Long dates; the maps are keyed by the day offset x.
 */
data class SolteNexTrendChartData(
    val startingDate: Long,
    val endDate: Long,
    val averagingGraphPoints: List<Entry>,
    val pointData: List<Entry>,
    val gapFillerPoints: List<Entry>,
    val averagePercentileData: Map<Float, Pair<List<Entry>, Int>>,
    val percentileEntries: Map<Float, List<SolteNexHistoryMetricSwimData>>
)
