/*
 * Describes one swim activity with its percentile and its five-swim percentile average.
 */
package com.lorvitia.formandroid.model.soltenex

data class SolteNexHistoryMetricSwimData(
	var activityId: String,
	var activityName: String,
	var activityTypeName: String,
	var fiveSwimPercentileAverage: Int,
	var percentile: Int,
)
