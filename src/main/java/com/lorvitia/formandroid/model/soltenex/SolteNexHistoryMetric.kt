/*
 * Groups dated history entries under a metric name and an earliest swim date.
 */
package com.lorvitia.formandroid.model.soltenex

import java.time.Instant

data class SolteNexHistoryMetric(
	var earliestSwimDate: Instant = Instant.now(),
	var metricName: String = "",
	var metricData: List<SolteNexHistoryMetricData> = listOf()
)
