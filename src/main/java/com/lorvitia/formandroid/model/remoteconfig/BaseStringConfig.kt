/*
 * Holds default and trial text plus a link id, each empty by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseStringConfig(
    val default: String = "",
    val trial: String = "",
    val linkId: String = ""
) {
    /**
     * Empty trial text falls back to default even when isTrial is true.
     */
    fun getText(isTrial: Boolean) = if (isTrial && trial.isNotEmpty()) {
        trial
    } else {
        default
    }
}
