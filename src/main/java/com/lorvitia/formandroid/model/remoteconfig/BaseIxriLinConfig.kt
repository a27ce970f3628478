/*
 * Concrete IBaseIxriLinConfig with nullable content blocks, plus display frequency, close-button
 * and feature-flag settings.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class BaseIxriLinConfig(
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
    val displayFrequency: DisplayFrequencyConfig? = null,
    val showXButton: Boolean = false,
    val featureFlags: List<String> = emptyList()
) : IBaseIxriLinConfig {
    /**
     * This is mutable and declared outside the constructor, so equals, hashCode, copy and toString
     * ignore it. Set it before resolving texts.
     */
    var isTrial: Boolean = false

    /**
     * Member extension that lets code in this class's scope call getText() on any BaseStringConfig
     * with the current isTrial.
     */
    fun BaseStringConfig.getText() = getText(isTrial)
}
