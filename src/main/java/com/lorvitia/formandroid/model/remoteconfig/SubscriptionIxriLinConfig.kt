/*
 * Content model read from remote config that fills in the fields required by IBaseIxriLinConfig
 * and adds an offer banner and a plan list; every parameter has a default, so absent entries
 * become null or empty.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class SubscriptionIxriLinConfig(
    override val id: String = "",
    override val navTitle: BaseTextConfig? = null,
    override val media: MediaConfig? = null,
    override val background: BaseColorConfig? = null,
    override val title: BaseTextConfig? = null,
    override val subTitle: BaseTextConfig? = null,
    override val body: List<BodyConfig>? = null,
    override val finePrint: List<BaseTextConfig>? = null,
    override val primaryCta: CtaConfig? = null,
    override val secondaryCta: CtaConfig? = null,
    val specialOfferBanner: SpecialOfferBannerConfig? = null,
    val availableSubscriptionPlans: List<AvailableSubscriptionPlansConfig>? = null
) : IBaseIxriLinConfig {
    /**
     * Declared outside the constructor, so copy, equals, hashCode and toString ignore it.
     */
    var isTrial: Boolean = false

    /**
     * Callable only with this config in scope; it passes the current isTrial value to a getText
     * overload that takes a Boolean.
     */
    fun BaseStringConfig.getText(): String? = getText(isTrial)
}
