/*
 * Holds a breath total and rate, both defaulting to zero.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class BreathStats(
    val total: Double = 0.0,
    val rate: Double = 0.0,
)
