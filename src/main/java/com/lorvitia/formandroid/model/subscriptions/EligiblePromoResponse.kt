/*
 * Eligible promotion response; constructor defaults are an empty name and a default
 * RemoteConfigKeys.
 */
package com.lorvitia.formandroid.model.subscriptions

data class EligiblePromoResponse(
    val name: String = "",
    val remoteConfigKeys: RemoteConfigKeys = RemoteConfigKeys()
)
