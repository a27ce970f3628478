/*
 * Holds a logging flag, on by default, with start time and duration defaulting to zero.
 */
package com.lorvitia.formandroid.model.user

data class TargetedDataLogging(
    val enabled: Boolean = true,
    val loggingStartTime: Int = 0,
    val loggingDuration: Int = 0
)
