/*
 * Holds a popup's title and description, each defaulting to a new BaseStringConfig.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class SpecialOfferPopupConfig(
    val title: BaseStringConfig = BaseStringConfig(),
    val description: BaseStringConfig = BaseStringConfig()
)
