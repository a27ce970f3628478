/*
 * Holds stroke rate, average, total and best rate, all defaulting to zero.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class StrokeStats(val rate: Double = 0.0,
                  val avg: Double = 0.0,
                  val total: Double = 0.0,
                  val bestRate: Double = 0.0)
