/*
 * Holds the lower and upper bound, as doubles, of a single heart-rate zone, as used by EvnoTor.
 */
package com.lorvitia.formandroid.model.user

data class HeartRateZone (
	var min: Double,
	var max: Double
)
