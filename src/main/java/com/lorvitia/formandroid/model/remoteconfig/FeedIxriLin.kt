/*
 * Describes one remotely configured feed tile. The constructor fields fill the shared
 * IBaseIxriLinConfig shape and add content, profile, position and an enabled flag. Each getter
 * takes an isTrial flag and resolves the trial or default text, or passes a configured color and a
 * ColorIds default to TextConfigHelper.resolveColor.
 */
package com.lorvitia.formandroid.model.remoteconfig

import app.resources.ColorIds
import com.lorvitia.formandroid.util.TextConfigHelper

data class FeedIxriLin(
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
    val content: BaseTextConfig? = null,
    val profile: ProfileConfig? = null,
    val feedPosition: Int = 0,
    val isEnabled: Boolean = true,
) : IBaseIxriLinConfig {
    /**
     * Declared in the body, so equals, hashCode, copy and toString of this data class ignore it,
     * and copy resets it to false.
     */
    var isSubscriptionIxriLin = false

    // feed live tile config is valid only when enabled and both avatar image and name are set
    fun isValid(): Boolean {
        // Short-circuit: a disabled tile is invalid without the profile fields being checked.
        return isEnabled &&
            TextConfigHelper.hasDefaultText(profile?.imageUrl) &&
            TextConfigHelper.hasDefaultText(profile?.name)
    }

    fun getBackgroundColor(isTrial: Boolean): Int {
        // The three color getters differ only in which configured color and which ColorIds
        // fallback they pass.
        return TextConfigHelper.resolveColor(isTrial, background?.color, ColorIds.ixriLin_layoutBackgroundColor)
    }

    fun getCtaBackgroundColor(isTrial: Boolean): Int {
        return TextConfigHelper.resolveColor(isTrial, primaryCta?.backgroundColor, ColorIds.ixriLin_ctaBackgroundColor)
    }

    fun getCtaText(isTrial: Boolean): String {
        // A null at any step of the chain yields "", for example when primaryCta is missing.
        return primaryCta?.text?.getText(isTrial) ?: ""
    }

    fun getCtaLink(isTrial: Boolean): String {
        return primaryCta?.link?.getText(isTrial) ?: ""
    }

    /**
     * Unlike the getters, it has no trial variant: the same linkId serves trial and non-trial
     * users.
     */
    val ctaLinkId: String get() {
        return primaryCta?.link?.linkId ?: ""
    }

    fun getCtaTextColor(isTrial: Boolean): Int {
        return TextConfigHelper.resolveColor(isTrial, primaryCta?.textColor, ColorIds.ixriLin_ctaTextColor)
    }

    fun getProfileImageUrl(isTrial: Boolean): String {
        return profile?.imageUrl?.getText(isTrial) ?: ""
    }

    fun getProfileName(isTrial: Boolean): String {
        return profile?.name?.getText(isTrial) ?: ""
    }

    /**
     * With feedPosition 3, an empty activity feed gives 0 and a non-empty one gives 3.
     */
    fun getFeedPosition(isUserActivityPostEmpty: Boolean): Int {
        return if (isUserActivityPostEmpty) 0 else this.feedPosition
    }
}
