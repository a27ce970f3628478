/*
 * Screen-side calls of a paged completed-activities feed: a loading footer, scrolling to the last
 * item, clearing, and showing a page of posts.
 */
package app.myplan.completedworkouts

import activityshare.ActivityDetailView
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost

interface CompletedWorkoutsInteractorContract : ActivityDetailView {
    fun showFooterLoading()
    fun addLoadingFooter()
    fun scrollToLastItem()
    fun clearFeed()
    fun showCompletedActivities(isRefresh: Boolean, completedActivitiesList: MutableList<UserActivityPost>)
    fun canLoadMore(): Boolean
}
