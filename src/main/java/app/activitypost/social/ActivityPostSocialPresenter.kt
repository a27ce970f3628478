package app.activitypost.social

import activityshare.ActivityListView

/**
 * Presenter contract of the post's likes and comments screen; the post is loaded with both its
 * comments and its likes.
 */
interface ActivityPostSocialPresenter : ActivityListView {
    fun loadUserActivityPost(userActivityPostId: String) =
        getDetailedActivity(userActivityPostId, true, true)
}
