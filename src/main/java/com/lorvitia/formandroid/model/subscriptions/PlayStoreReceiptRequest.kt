/*
 * Play Store receipt request carrying package name, product ID and purchase token.
 */
package com.lorvitia.formandroid.model.subscriptions

data class PlayStoreReceiptRequest(
    val packageName: String,
    val productId: String,
    val purchaseToken: String
)
