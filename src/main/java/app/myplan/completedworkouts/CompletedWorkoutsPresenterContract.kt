/*
 * Pages a plan's completed activities by userPlanId; resetPaging starts over.
 */
package app.myplan.completedworkouts

import activityshare.ActivityListView

interface CompletedWorkoutsPresenterContract : ActivityListView {
    fun onEndReached(userPlanId: Int)
    fun loadPage(isRefresh: Boolean, userPlanId: Int)
    fun resetPaging()
}
