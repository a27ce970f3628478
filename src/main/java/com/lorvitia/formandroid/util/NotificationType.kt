/*
 * Turns a notification type key from a payload into a typed value, or null for any key outside a
 * fixed list. fromString holds the list, fromValue forwards to it, and isPlanCompleted tests one
 * key on the raw string. Like NotificationScreen, an instance wraps only its key string, and
 * equality follows that string.
 */
package com.lorvitia.formandroid.util

import java.io.Serializable

/**
 * Equality and hashing depend only on notificationType. The javaClass check excludes subclasses,
 * so equal keys always mean equal values. Serializable lets the value ride in an Intent or Bundle
 * extra.
 */
class NotificationType(val notificationType: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as NotificationType

        return notificationType == other.notificationType
    }

    override fun hashCode(): Int {
        return notificationType.hashCode()
    }

    companion object {
        /**
         * Unlike NotificationScreen.fromString, there is no fallback for links. Any key not listed
         * gives null, and so does a listed key with different casing, such as "ActivityLike". Each
         * match builds a new instance carrying the same key.
         */
        fun fromString(notificationTypeString: String): NotificationType? {
            return when (notificationTypeString) {
                "activityComment" -> NotificationType(notificationType = "activityComment")
                "activityCommentMention" -> NotificationType(notificationType = "activityCommentMention")
                "activityLike" -> NotificationType(notificationType = "activityLike")
                "activityMention" -> NotificationType(notificationType = "activityMention")
                "activityUpload" -> NotificationType(notificationType = "activityUpload")
                "autoSyncLowBattery" -> NotificationType(notificationType = "autoSyncLowBattery")
                "commentMention" -> NotificationType(notificationType = "commentMention")
                "externalConnect" -> NotificationType(notificationType = "externalConnect")
                "externalSharing" -> NotificationType(notificationType = "externalSharing")
                "followRequest" -> NotificationType(notificationType = "followRequest")
                "followRequestAccepted" -> NotificationType(notificationType = "followRequestAccepted")
                "goalAchievement" -> NotificationType(notificationType = "goalAchievement")
                "gogglesUpdateFailed" -> NotificationType(notificationType = "gogglesUpdateFailed")
                "gogglesUpdateSuccessful" -> NotificationType(notificationType = "gogglesUpdateSuccessful")
                "lowBattery" -> NotificationType(notificationType = "lowBattery")
                "newFeature" -> NotificationType(notificationType = "newFeature")
                "newFollower" -> NotificationType(notificationType = "newFollower")
                "planCompleted" -> NotificationType(notificationType = "planCompleted")
                "planProgress" -> NotificationType(notificationType = "planProgress")
                "pendingSync" -> NotificationType(notificationType = "pendingSync")
                "syncPlan" -> NotificationType(notificationType = "syncPlan")
                "syncPlanSuccess" -> NotificationType(notificationType = "syncPlanSuccess")
                "syncSubscription" -> NotificationType(notificationType = "syncSubscription")
                "userProfileBioMention" -> NotificationType(notificationType = "userProfileBioMention")
                "workoutDetails" -> NotificationType(notificationType = "workoutDetails")
                else ->
                    return null
            }
        }

        /** fromString as the launch screen names it. */
        fun fromValue(notificationTypeString: String): NotificationType? = fromString(notificationTypeString)

        /**
         * This compares the raw string directly rather than going through fromString. Because
         * "planCompleted" is in the table, both routes agree for that key, and an unknown string
         * simply yields false.
         */
        fun isPlanCompleted(type: String): Boolean {
            return type == "planCompleted"
        }
    }
}
