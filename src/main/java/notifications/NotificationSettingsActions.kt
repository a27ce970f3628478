package notifications

import app.base.Presenter

/**
 * Presenter contract of the push notification settings screen: one setter per switch, and
 * saveSettings when the screen pauses.
 */
interface NotificationSettingsActions : Presenter {
    fun saveSettings()

    fun setNewFollower(z: Boolean)

    fun setFollowRequest(z: Boolean)

    fun setFollowRequestAccepted(z: Boolean)

    fun setActivityLike(z: Boolean)

    fun setActivityComment(z: Boolean)

    fun setActivityCommentMention(z: Boolean)

    fun setUserProfileBioMention(z: Boolean)

    fun setSyncPlanEnabled(z: Boolean)

    fun setPlanCompleted(z: Boolean)

    fun setActivityMention(z: Boolean)

    fun setTeamInvite(z: Boolean)

    fun setTeamInviteAccepted(z: Boolean)

    fun setCoachNote(z: Boolean)

    fun setActivityUpload(z: Boolean)

    fun setGoalAchievement(z: Boolean)

    fun setLowBattery(z: Boolean)
}
