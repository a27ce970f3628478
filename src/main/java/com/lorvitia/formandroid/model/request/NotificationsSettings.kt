/*
 * Holds one on/off flag per notification kind as a mutable request body; every flag defaults to
 * false, so a no-argument instance has all notifications disabled.
 */
package com.lorvitia.formandroid.model.request

/**
 * As a data class it compares by all nineteen flags, so toggling any single flag makes two
 * instances unequal.
 */
data class NotificationsSettings(
    var newFollower: Boolean = false,
    var followRequest: Boolean = false,
    var followRequestAccepted: Boolean = false,
    var activityUpload: Boolean = false,
    var activityLike: Boolean = false,
    var activityComment: Boolean = false,
    var activityCommentMention: Boolean = false,
    var userProfileBioMention: Boolean = false,
    var activityMention: Boolean = false,
    var personalBestAchievement: Boolean = false,
    var goalAchievement: Boolean = false,
    var teamInvite: Boolean = false,
    var teamInviteAccepted: Boolean = false,
    var coachNote: Boolean = false,
    var lowBattery: Boolean = false,
    var planCompleted: Boolean = false,
    var syncPlan: Boolean = false,
    var syncPlanSuccess: Boolean = false,
    var planMedalAchieved: Boolean = false
)
