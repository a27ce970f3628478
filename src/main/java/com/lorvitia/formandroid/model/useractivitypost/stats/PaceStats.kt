/*
 * Holds four pace figures for a post, each defaulting to zero.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class PaceStats(val avg: Double = 0.0,
                val avg50: Double = 0.0,
                val min: Double = 0.0,
                val best: Double = 0.0)
