/*
 * Pairs a banner title and description with an optional popup, which is absent by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class SpecialOfferBannerConfig(
    val title: BaseStringConfig = BaseStringConfig(),
    val description: BaseStringConfig = BaseStringConfig(),
    val popup: SpecialOfferPopupConfig? = null
)
