/*
 * Holds a frequency in days, which is zero when not supplied.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class DisplayFrequencyConfig(
    val days: Int = 0
)
