/*
 * Holds a single non-null String field, encryptedBinary, with no other state.
 */
package com.lorvitia.formandroid.model.subscriptions

data class SubscriptionProtobufResponse(val encryptedBinary: String)
