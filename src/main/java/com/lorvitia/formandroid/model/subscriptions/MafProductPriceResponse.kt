/*
 * Price breakdowns per region code, each defaulting to zero prices.
 */
package com.lorvitia.formandroid.model.subscriptions

data class MafProductPriceResponse(
    val au: ProductCostBreakdown = ProductCostBreakdown(),
    val ca: ProductCostBreakdown = ProductCostBreakdown(),
    val eu: ProductCostBreakdown = ProductCostBreakdown(),
    val uk: ProductCostBreakdown = ProductCostBreakdown(),
    val us: ProductCostBreakdown = ProductCostBreakdown(),
    val dev: ProductCostBreakdown = ProductCostBreakdown()
) {
    /**
     * Matching is exact and case-sensitive: "uk" returns uk, but "UK", "gb" or an empty string all
     * fall back to dev.
     */
    fun getProductCostBreakdown(countryCode: String): ProductCostBreakdown =
        when (countryCode) {
            "au" -> au
            "ca" -> ca
            "eu" -> eu
            "uk" -> uk
            "us" -> us
            else -> dev
        }
}
