/*
 * Holds six mutable heart-rate zones, numbered zero through five, each one a HeartRateZone.
 */
package com.lorvitia.formandroid.model.user

data class EvnoTor (
	var zoneZero: HeartRateZone,
	var zoneOne: HeartRateZone,
	var zoneTwo: HeartRateZone,
	var zoneThree: HeartRateZone,
	var zoneFour: HeartRateZone,
	var zoneFive: HeartRateZone,
)
