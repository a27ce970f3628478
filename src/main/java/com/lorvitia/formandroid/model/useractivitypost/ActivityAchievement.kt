/*
 * Holds one screen's content: media, title, description and two call-to-action buttons, each a
 * text, a screen and a link id. Every field has a default, so an instance can be built with no
 * arguments.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class ActivityAchievement(
    val id: Int = -1,
    val activityAchievementTypeId: Int = -1,
    val mediaUrl: String = "",
    val mediaType: String = "",
    val title: String = "",
    val description: String = "",
    val primaryCtaText: String = "",
    val primaryCtaScreen: String = "",
    val primaryCtaLinkId: String = "",
    val secondaryCtaText: String = "",
    val secondaryCtaScreen: String = "",
    val secondaryCtaLinkId: String = "",

    val isAchievement: Boolean = false,
    val isOneTimeScreen: Boolean = false,
    val type: String = ""
) {

    /**
     * The match is exact and case-sensitive, so an empty or differently cased type gives false for
     * both checks.
     */
    fun isCelebratoryScreen(): Boolean {
        return type == "celebratory"
    }

    fun isInformationalScreen(): Boolean {
        return type == "informational"
    }

}
