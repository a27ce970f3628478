/*
 * Boolean setting where a trial value overrides the default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseBooleanConfig(
    val default: Boolean? = null,
    val trial: Boolean? = null
) {
    /**
     * The result can be null when the chosen value is unset.
     */
    fun getValue(isTrial: Boolean) =
        if (isTrial) trial ?: default else default
}
