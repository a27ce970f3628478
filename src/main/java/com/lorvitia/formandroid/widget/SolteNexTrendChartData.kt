package com.lorvitia.formandroid.widget

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Chart inputs between two Long dates; list data sets may be null, maps are keyed by Long.
 */
internal data class SolteNexTrendChartData(
    val startDate: Long,
    val endDate: Long,
    val outOfBoundEntriesList: List<out Entry>,
    val seriesLineEntriesList: List<out ILineDataSet?>,
    val dashedLineEntriesList: List<out ILineDataSet?>,
    val swimEntriesMap: Map<out Long, Any?>,
    val swimHistoryMap: Map<out Long, Any?>
)
