/*
 * Holds an activity's processing outcome as strings plus an integer duration; each field defaults
 * to empty or zero, so it can be built without arguments.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class ActivityProcessingResult(
    val id: String = "",
    val activityId: String = "",
    val status: String = "",
    val error: String = "",
    val duration: Int = 0,
    val uploadedAt: String = "",
    val uploadDeviceId: String = "",
    val uploadFirmwareId: String = "",
    val uploadFirmwareVersion: String = "",
    val source: String = "",
)
