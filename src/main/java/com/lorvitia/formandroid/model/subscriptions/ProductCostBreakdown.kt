/*
 * Annual, annual-per-month and monthly prices, each defaulting to 0.0.
 */
package com.lorvitia.formandroid.model.subscriptions

data class ProductCostBreakdown(
    val annualPrice: Double = 0.0,
    val annualPricePerMonth: Double = 0.0,
    val monthlyPrice: Double = 0.0
)
