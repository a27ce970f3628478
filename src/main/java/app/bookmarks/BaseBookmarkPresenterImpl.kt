/*
 * Handles bookmark add/remove and recharge-portal requests for a screen. Each method gives the
 * interactor an anonymous observer whose main-thread callbacks update WorkoutFlagCache and then
 * call back into the view. On success, the cached flag is set to the new state before the view
 * refreshes, updates its swipe state and logs analytics. On a non-auth error, the flag is set to
 * the opposite state and the view's error hook runs. Auth failures go to showAuthError and leave
 * the cache untouched.
 */
package app.bookmarks

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import com.lorvitia.formandroid.view.dashboard.workouts.BaseWorkoutSyncPresenter

/**
 * Abstract Class to manage the business logic for a bookmarks screen
 * @see [BaseBookmarkPresenter]
 */
abstract class BaseBookmarkPresenterImpl(val baseBookmarkView: BaseBookmarkView,
                                         private val baseBookmarkInteractor: BaseBookmarkInteractor) :
        BaseWorkoutSyncPresenter(baseBookmarkInteractor), BaseBookmarkPresenter {
    /**
     * A failed portal request is only logged, so the view gets no callback and nothing opens.
     */
    override fun requestRechargePortal() {
        baseBookmarkInteractor.fetchRechargePortal(object : DisposableSingleObserver<RechargePortalResponse>() {
            override fun onSuccess(rechargePortalResponse: RechargePortalResponse) {
                AppLogger.logInfo(TAG, "getRechargePortalUrl $rechargePortalResponse")
                // Hands portalUrl to the view. The fragment passes it on to its host's
                // openRechargePortal.
                baseBookmarkView.showRechargePortal(rechargePortalResponse.portalUrl)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "getRechargePortalUrl error ${e.message}")
            }
        })
    }

    /**
     * The collection arguments are used only for the analytics call on success.
     */
    override fun onAddBookmark(workoutId: String, collectionName: String?, collectionDesc: String?, collectionIndex: Int?) {
        baseBookmarkInteractor.addBookmark(workoutId, object : DisposableCompletableObserver() {
            override fun onComplete() {
                // add the workout to the cache
                WorkoutFlagCache.putFlag(workoutId, true)

                // request the view to refresh the bookmarks
                baseBookmarkView.refreshBookmarks()
                // The success order is: cache, then refresh, then swipe state, then analytics. The
                // analytics call records isAdding as true.
                baseBookmarkView.onBookmarkStatusChanged(true)
                baseBookmarkView.saveBookmarkToCollection(true, workoutId,
                        collectionName, collectionDesc, collectionIndex)
            }

            override fun onError(e: Throwable) {
                // Auth errors skip both the cache update and onAddBookmarkError.
                if (e is AuthErrorException) {
                    baseBookmarkView.showAuthError(e.message)
                } else {
                    // something else went wrong
                    WorkoutFlagCache.updateFlag(workoutId, false)
                    // Runs after the cache is set back to false. For example, adding "w1" and
                    // failing with a network error leaves w1 flagged as not bookmarked.
                    baseBookmarkView.onAddBookmarkError()
                }
            }

        })
    }

    override fun onRemoveBookmark(workoutDetails: WorkoutDetails, collectionName: String?, collectionDesc: String?, collectionIndex: Int?) {
        // Only workoutDetails.id goes to the interactor. The whole object is handed to the view on
        // success.
        baseBookmarkInteractor.removeBookmark(workoutDetails.id, object : DisposableCompletableObserver() {
            override fun onComplete() {
                // remove the workout from the cache
                WorkoutFlagCache.putFlag(workoutDetails.id, false)

                // inform the view that the workout bookmark has been removed
                baseBookmarkView.onWorkoutBookmarkRemoved(workoutDetails)
                // Reports false, which mirrors the true sent after an add. The analytics call that
                // follows records isAdding as false.
                baseBookmarkView.onBookmarkStatusChanged(false)
                baseBookmarkView.saveBookmarkToCollection(false, workoutDetails.id,
                        collectionName, collectionDesc, collectionIndex)
            }

            override fun onError(e: Throwable) {
                if (e is AuthErrorException) {
                    baseBookmarkView.showAuthError(e.message)
                } else {
                    // something else went wrong
                    WorkoutFlagCache.updateFlag(workoutDetails.id, true)
                    // Runs after the cache is set back to true, so a failed removal leaves the
                    // workout flagged as bookmarked.
                    baseBookmarkView.onRemoveBookmarkError()
                }
            }

        })
    }

    companion object {
        /**
         * Used as the log tag in the recharge-portal observer.
         */
        private val TAG = BaseBookmarkPresenterImpl::class.java.simpleName
    }
}
