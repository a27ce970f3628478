package notifications

import app.base.Presenter

/**
 * Presenter contract of the push notification settings screen: one setter per switch, and
 * saveSettings when the screen pauses.
 */
interface NotificationSettingsActions : Presenter {
    fun saveSettings()

    fun setNewFollower(enabled: Boolean)

    fun setFollowRequest(enabled: Boolean)

    fun setFollowRequestAccepted(enabled: Boolean)

    fun setActivityLike(enabled: Boolean)

    fun setActivityComment(enabled: Boolean)

    fun setActivityCommentMention(enabled: Boolean)

    fun setUserProfileBioMention(enabled: Boolean)

    fun setSyncPlanEnabled(enabled: Boolean)

    fun setPlanCompleted(enabled: Boolean)

    fun setActivityMention(enabled: Boolean)

    fun setTeamInvite(enabled: Boolean)

    fun setTeamInviteAccepted(enabled: Boolean)

    fun setCoachNote(enabled: Boolean)

    fun setActivityUpload(enabled: Boolean)

    fun setGoalAchievement(enabled: Boolean)

    fun setLowBattery(enabled: Boolean)
}
