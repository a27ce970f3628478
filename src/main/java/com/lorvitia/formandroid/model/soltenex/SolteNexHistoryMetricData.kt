/*
 * Groups one date's swims with their averaged percentile.
 */
package com.lorvitia.formandroid.model.soltenex

class SolteNexHistoryMetricData(
	var swims: List<SolteNexHistoryMetricSwimData>,
	var swimDate: String,
	var averagePercentile: Int // a value between 0-100
)
