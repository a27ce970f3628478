package com.lorvitia.formandroid.model.remoteconfig

/**
 * Each field, the icon URL included, is a trial/default pair with empty defaults.
 */
data class BodyConfig(
    val iconUrl: BaseStringConfig = BaseStringConfig(),
    val text: BaseStringConfig = BaseStringConfig(),
    val title: BaseStringConfig = BaseStringConfig()
) {
    /** The body text shown when no trial text applies. */
    fun getDefaultText(): String = text.default
}
