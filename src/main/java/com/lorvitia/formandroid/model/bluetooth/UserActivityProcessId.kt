/*
 * Holds an activity process record, which counts as valid only when its id is non-empty.
 */
package com.lorvitia.formandroid.model.bluetooth

data class UserActivityProcessId(
    val id: String,
    val status: String,
    val duration: Int,
    val uploadedAt: String
) {
    val isValid: Boolean
        get() = id.isNotEmpty()
}
