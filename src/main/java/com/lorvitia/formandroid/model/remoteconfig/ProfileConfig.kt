/*
 * Bundles four BaseStringConfig values that together describe a user profile entry.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class ProfileConfig(
    val imageUrl: BaseStringConfig,
    val name: BaseStringConfig,
    val subText: BaseStringConfig,
    val userId: BaseStringConfig
)
