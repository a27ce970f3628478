/*
 * Groups text, link, background color and text color, each a BaseStringConfig whose getText picks
 * trial or default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class CtaConfig(
    val text: BaseStringConfig = BaseStringConfig(),
    val link: BaseStringConfig = BaseStringConfig(),
    val backgroundColor: BaseStringConfig = BaseStringConfig(),
    val textColor: BaseStringConfig = BaseStringConfig()
)
