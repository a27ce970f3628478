/*
 * Turns a screen key from a notification payload into a typed screen value, or null when the key
 * is not accepted. fromString is the single decision point: known keys pass through a fixed table,
 * and any other key is kept only if it is an http or https link. fromValue, isUri and
 * isDismissScreen are thin helpers built on fromString and isUrl, so they always agree with them.
 * Instances hold no state besides the key string.
 */
package com.lorvitia.formandroid.util

import java.io.Serializable

/**
 * Equality and hashing use only screenName, so two instances built from the same key are
 * interchangeable in sets, maps and comparisons. Serializable lets an instance travel as an Intent
 * or Bundle extra.
 */
class NotificationScreen(val screenName: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Comparing javaClass rather than using an is-check means an instance of a subclass is
        // never equal to this class, which keeps equals symmetric.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as NotificationScreen

        return screenName == other.screenName
    }

    override fun hashCode(): Int {
        return screenName.hashCode()
    }

    companion object {
        /**
         * Each listed key yields a new instance whose name equals the key, so the table acts as an
         * allow-list rather than a converter. For example "profile" gives screenName "profile".
         * "Profile" falls through to the else branch, because matching is case-sensitive.
         */
        fun fromString(notificationScreenString: String): NotificationScreen? {
            return when (notificationScreenString) {
                "goggles_dashboards" -> NotificationScreen(screenName = "goggles_dashboards")
                "goggles_user_guide" -> NotificationScreen(screenName = "goggles_user_guide")
                "share_swim" -> NotificationScreen(screenName = "share_swim")
                "privacy_settings" -> NotificationScreen(screenName = "privacy_settings")
                "pair_goggles" -> NotificationScreen(screenName = "pair_goggles")
                "workout_collection" -> NotificationScreen(screenName = "workout_collection")
                "my_plan_upcoming" -> NotificationScreen(screenName = "my_plan_upcoming")
                "goggles_settings" -> NotificationScreen(screenName = "goggles_settings")
                "external_services" -> NotificationScreen(screenName = "external_services")
                "form_score_profile_detail" -> NotificationScreen(screenName = "form_score_profile_detail")
                "coaching" -> NotificationScreen(screenName = "coaching")
                "my_bookmarks" -> NotificationScreen(screenName = "my_bookmarks")
                "search" -> NotificationScreen(screenName = "search")
                "paywall" -> NotificationScreen(screenName = "paywall")
                "all_workouts" -> NotificationScreen(screenName = "all_workouts")
                "continue" -> NotificationScreen(screenName = "continue")
                "goggles_connected_devices" -> NotificationScreen(screenName = "goggles_connected_devices")
                "my_saved_workouts" -> NotificationScreen(screenName = "my_saved_workouts")
                "profile" -> NotificationScreen(screenName = "profile")
                "my_plan_completed" -> NotificationScreen(screenName = "my_plan_completed")
                "workout_text_parser" -> NotificationScreen(screenName = "workout_text_parser")
                "all_goals" -> NotificationScreen(screenName = "all_goals")
                "all_plans" -> NotificationScreen(screenName = "all_plans")
                "goggles_pool_swim_dashboards" -> NotificationScreen(screenName = "goggles_pool_swim_dashboards")
                "home" -> NotificationScreen(screenName = "home")
                "workouts" -> NotificationScreen(screenName = "workouts")
                "about" -> NotificationScreen(screenName = "about")
                "stats" -> NotificationScreen(screenName = "stats")
                "my_plan_skipped" -> NotificationScreen(screenName = "my_plan_skipped")
                "gift_activation" -> NotificationScreen(screenName = "gift_activation")
                "goggles" -> NotificationScreen(screenName = "goggles")
                "my_imports" -> NotificationScreen(screenName = "my_imports")
                "swim_straight_education" -> NotificationScreen(screenName = "swim_straight_education")
                "feed_following" -> NotificationScreen(screenName = "feed_following")
                "workout_builder" -> NotificationScreen(screenName = "workout_builder")
                "profile_export_swim_data" -> NotificationScreen(screenName = "profile_export_swim_data")
                "first_swim_feedback" -> NotificationScreen(screenName = "first_swim_feedback")
                "weekly_goals" -> NotificationScreen(screenName = "weekly_goals")
                "workout_finder" -> NotificationScreen(screenName = "workout_finder")
                "followers" -> NotificationScreen(screenName = "followers")
                "following" -> NotificationScreen(screenName = "following")
                "heart_rate_zones" -> NotificationScreen(screenName = "heart_rate_zones")
                "custom_workouts" -> NotificationScreen(screenName = "custom_workouts")
                "push_notification_settings" -> NotificationScreen(screenName = "push_notification_settings")
                "other_profile" -> NotificationScreen(screenName = "other_profile")
                "personal_swim_history" -> NotificationScreen(screenName = "personal_swim_history")
                "recommended_focus_content" -> NotificationScreen(screenName = "recommended_focus_content")
                "notifications" -> NotificationScreen(screenName = "notifications")
                "activity_overview" -> NotificationScreen(screenName = "activity_overview")
                "feed_only_me" -> NotificationScreen(screenName = "feed_only_me")
                "my_plan" -> NotificationScreen(screenName = "my_plan")
                "plan_details" -> NotificationScreen(screenName = "plan_details")
                "profile_settings" -> NotificationScreen(screenName = "profile_settings")
                "dismiss" -> NotificationScreen(screenName = "dismiss")
                "swim_straight_onboarding" -> NotificationScreen(screenName = "swim_straight_onboarding")
                "workout_details" -> NotificationScreen(screenName = "workout_details")
                else -> {
                    if (isUrl(notificationScreenString)) {
                        return NotificationScreen(screenName = notificationScreenString)
                    } else {
                        return null
                    }
                }
            }
        }

        /** fromString, isUrl and the "dismiss" key as the carousel and launch screens read them. */
        fun fromValue(notificationScreenString: String): NotificationScreen? = fromString(notificationScreenString)

        fun isUri(screen: String): Boolean = isUrl(screen)

        /**
         * True only for the exact key "dismiss". A URL never matches, because its screenName is
         * the URL itself. An unknown key gives null, and null compares unequal to "dismiss".
         */
        fun isDismissScreen(screen: String): Boolean = fromString(screen)?.screenName == "dismiss"

        fun isUrl(screen: String): Boolean {
            return (screen.startsWith("http://") || screen.startsWith("https://"))
        }
    }
}
