/*
 * Groups six string keys; any key not passed defaults to empty, never null.
 */
package com.lorvitia.formandroid.model.subscriptions

data class RemoteConfigKeys(
    val interstitial: String = "",
    val feed: String = "",
    val workout: String = "",
    val workoutDetails: String = "",
    val paywall: String = "",
    val belviNix: String = ""
)
