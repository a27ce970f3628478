/*
 * Bundles optional display frequency and localized strings; suggested users position defaults to
 * zero.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BasePropertyConfig(
    val displayFrequency: DisplayFrequencyConfig? = null,
    val localizedStrings: LocalizedStrings? = null,
    val suggestedUsersPosition: Int = 0
)
