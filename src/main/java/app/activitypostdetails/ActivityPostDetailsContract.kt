/*
 * Declares loading an activity's education page id and smart coach metrics, and following or
 * unfollowing a user.
 */
package app.activitypostdetails

import activityshare.ActivityListView
import com.lorvitia.formandroid.model.user.User

/**
 * Presenter contract of the activity details screen.
 */
interface ActivityPostDetailsContract : ActivityListView {
    fun loadEducationContentPageId()

    fun loadSolteNexMetrics(activityId: String)

    fun followUser(user: User)

    fun unfollowUser(user: User)
}
