/*
 * Holds average, total and best values, each zero unless given.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class SwolfStats(val avg: Double = 0.0,
                 val total: Double = 0.0,
                 val best: Double = 0.0)
