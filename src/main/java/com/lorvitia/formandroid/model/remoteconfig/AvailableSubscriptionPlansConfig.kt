/*
 * Holds one subscription plan's remote-config data. The three nullable fields have no defaults, so
 * callers must pass them.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class AvailableSubscriptionPlansConfig(
    val productId: DataIdConfig = DataIdConfig(),
    val title: BaseStringConfig = BaseStringConfig(),
    val description: BaseStringConfig = BaseStringConfig(),
    val highlightText: BaseStringConfig?,
    val compareAtProductId: DataIdConfig?,
    val showMonthlyBreakdown: BaseBooleanConfig?
) {
    /**
     * This is a case-insensitive substring check, so "Pro_ANNUAL_1" counts as annual.
     */
    val isAnnualPlan: Boolean
        get() = productId.playStore.lowercase().contains("annual")
}
