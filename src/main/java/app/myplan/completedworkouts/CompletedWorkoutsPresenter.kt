/*
 * Drives paging of the completed-workouts feed. It asks CompletedWorkoutsFeedInteractor for a page
 * by cursor, keeps the returned PagingInfo for the next request, and pushes posts, footer changes
 * and auth failures to the view contract. loadingInProgress keeps requests from overlapping:
 * loadPage sets it, and both the success and error callbacks clear it. The view calls onEndReached
 * when scrolling hits the bottom, and calls loadPage with isRefresh true to start over, which
 * resets the cursor first.
 */
package app.myplan.completedworkouts

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import activityshare.ActivityListPresenter
import ui.UiHandler
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException

/**
 * Helper presenter that handles fetching data from the [CompletedWorkoutsFeedInteractor]
 * and sending those data updates to the [CompletedWorkoutsInteractorContract]
 */
class CompletedWorkoutsPresenter(
    private val completedActivitiesFragmentInteractor: CompletedWorkoutsInteractorContract
) : ActivityListPresenter(completedActivitiesFragmentInteractor, CompletedWorkoutsFeedInteractor()), CompletedWorkoutsPresenterContract {

    companion object {

        private val TAG = CompletedWorkoutsPresenter::class.java.simpleName

    }

    /**
     * The cast relies on getInteractor() returning the CompletedWorkoutsFeedInteractor passed to
     * the superclass constructor; any other type would throw ClassCastException.
     */
    private val interactor: CompletedWorkoutsFeedInteractor = getInteractor() as CompletedWorkoutsFeedInteractor

    var loadingInProgress = false
    /**
     * Replaced by each successful page, so its nextCursor and isLastPage always describe the most
     * recent response.
     */
    var pagingInfo = PagingInfo()
    private var feedTracker = UiHandler()

    /**
     * Ignored while a request is pending. Otherwise it first removes the end-of-feed item, then
     * either fetches the next page or, on the last page, restores the end-of-feed state.
     */
    override fun onEndReached(userPlanId: Int) {
        if (loadingInProgress) return
        completedActivitiesFragmentInteractor.showFooterLoading()
        // When more pages exist, the next one is fetched with isRefresh false, so its posts are
        // appended.
        if (!pagingInfo.isLastPage()) {
            loadPage(false, userPlanId)
        } else if (completedActivitiesFragmentInteractor.canLoadMore()) {
            // On the last page with the view at the bottom, the flag is set but no request is
            // made; further end-reached events are ignored until a later loadPage callback clears
            // it.
            loadingInProgress = true
            completedActivitiesFragmentInteractor.scrollToLastItem()
        }
    }

    /**
     * A refresh resets paging before the cursor is read, so the request starts the feed again
     * instead of continuing after the last page.
     */
    override fun loadPage(isRefresh: Boolean, userPlanId: Int) {
        loadingInProgress = true
        if (isRefresh) {
            resetPaging()
        }
        // get the cursor to supply back to the API
        val cursor = pagingInfo.nextCursor
        interactor.loadCompletedActivities(cursor, userPlanId, object : DisposableSingleObserver<Page<UserActivityPost>>() {
            override fun onSuccess(userActivityPage: Page<UserActivityPost>) {
                onPageLoaded(userActivityPage)
            }

            fun onPageLoaded(completedActivityPage: Page<UserActivityPost>) {
                loadingInProgress = false
                // Storing the new paging info here is what advances the cursor for the next
                // onEndReached call.
                pagingInfo = completedActivityPage.paging

                // remove the progress footer
                completedActivitiesFragmentInteractor.clearFeed()

                // show the completed activities
                completedActivitiesFragmentInteractor.showCompletedActivities(isRefresh, completedActivityPage.data)
            }

            // Paging info is left untouched on failure, so the next attempt retries the same
            // cursor.
            override fun onError(e: Throwable) {
                loadingInProgress = false
                // no matter what, if loading failed, remove the progress
                completedActivitiesFragmentInteractor.clearFeed()

                // and scroll to the last item
                completedActivitiesFragmentInteractor.scrollToLastItem()

                // Only AuthErrorException is passed on; any other error just clears progress and
                // shows the end of the feed.
                if (e is AuthErrorException) {
                    // we have an auth error.
                    completedActivitiesFragmentInteractor.onUnauthorized(e.message)
                }
            }
        })
    }

    /**
     * Called only for a refresh, before loadPage reads nextCursor.
     */
    override fun resetPaging() {
        // reset paging
        pagingInfo!!.resetNextCursor()
    }

}
