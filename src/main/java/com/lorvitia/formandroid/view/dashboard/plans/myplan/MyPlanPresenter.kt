/*
 * Connects MyPlanDetailsView to MyPlanInteractor. Construction registers the shared-preference
 * listener and starts observing subscription changes, and onStart reloads the sync status and its
 * UI state. Each network method passes an observer: on success it updates the view, and after a
 * removal or an ended plan it also requests a workout sync from the BLE manager when an instance
 * exists. On failure each observer logs with TAG and shows a message only for AuthErrorException.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan

import app.bookmarks.BaseBookmarkPresenter2
import app.bookmarks.BaseBookmarkPresenterImpl
import app.bluetooth2.BleDeviceManager
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class MyPlanPresenter(private val myPlanView: MyPlanDetailsView) :
    BaseBookmarkPresenter2(myPlanView, MyPlanInteractor()),
    MyPlanView {
    /**
     * The base class receives a new MyPlanInteractor in the constructor, so this cast always
     * holds.
     */
    private val interactor: MyPlanInteractor = super.getInteractor() as MyPlanInteractor

    init {
        super.registerSharedPrefListener()
        initSync()
    }

    /**
     * Removes the plan; on success the view shows retry and a workout sync is requested.
     */
    override fun showWorkoutDay(planId: Int) {
        interactor.removePlan(planId, object : DisposableCompletableObserver() {
            override fun onComplete() {
                myPlanView.showRetry()
                BleDeviceManager.getInstance()?.requestSync(SettingKey.WORKOUT)
            }

            override fun onError(e: Throwable) {
                AppLogger
                    .logError(TAG, "removePlan(" + planId + ") received an error ", e)
                // Only auth errors reach the user; other failures are only logged.
                if (e is AuthErrorException) {
                    myPlanView.showError(e.message)
                }
            }
        })
    }

    override fun showWeek(userPlanId: Int) {
        interactor.fetchUpcomingWorkouts(userPlanId, object : DisposableSingleObserver<UserPlanStatusResponse>() {
            public override fun onSuccess(userPlanStatusResponse: UserPlanStatusResponse) {
                // Takes the first workout of the last week: weeks [w1, w2] with w2 holding [a, b]
                // pass a.expiresAt, and an empty week or workout list passes null.
                val lastWeek = userPlanStatusResponse.weeks.lastOrNull()
                val expiresAt = lastWeek?.workouts?.firstOrNull()?.expiresAt
                myPlanView.showStartDate(expiresAt)
                myPlanView.hideLoading()
            }

            override fun onError(e: Throwable) {
                myPlanView.hideLoading()
                AppLogger
                        .logError(TAG, "getUpcomingWorkouts received an error ", e)
                    if (e is AuthErrorException) {
                        myPlanView.showError(e.message)
                    }
                }
        })
    }

    override fun showRating(integer: Int?) {
        // The second argument is true only when the stored active plan id is non-empty.
        val planId = UserPreferences.getInstance().getActivePlanDetails().planId
        val planDayInfo = getWorkoutSyncUiState(
            planId,
            !planId.isEmpty(),
            integer
        )
        myPlanView.selectPlanDay(planDayInfo)
    }

    /** Follows the goggles while a membership is active. */
    private fun initSync() = observeSubscriptionChanges()

    /** The sync lists may have changed while the screen was stopped. */
    private fun resumeSync() {
        loadSyncStatus()
        updateWorkoutSyncUiState()
    }

    override fun onStart() {
        // Picks BaseBookmarkPresenterImpl's onStart explicitly among the supertypes, then
        // refreshes the sync state.
        super<BaseBookmarkPresenterImpl>.onStart()
        resumeSync()
    }

    override fun showDayLabel(userPlanId: Int, planId: String) {
        // EndPlanObserver keeps this presenter so that it can reach the view when the
        // mark-complete call finishes.
        interactor.fetchPlan(userPlanId, EndPlanObserver(userPlanId, planId, this))
    }

    override fun loadPlanDetails() {
        interactor.fetchPlanDetails(object : DisposableSingleObserver<UserPlanDetails>() {
            public override fun onSuccess(userPlanDetails: UserPlanDetails) {
                myPlanView.showPlanDetails(userPlanDetails)
                myPlanView.hideLoading()
            }

            override fun onError(e: Throwable) {
                myPlanView.hideLoading()
                AppLogger
                    .logError(TAG, "getMyPlanDetails received an error ", e)
                if (e is AuthErrorException) {
                    myPlanView.showError(e.message)
                }
            }
        })
    }


    /**
     * On completion it logs the plan end with both ids, hides the view content and requests a
     * workout sync.
     */
    class EndPlanObserver(
        private val planIndex: Int,
        private val planId: String,
        private val presenter: MyPlanPresenter
    ) : DisposableCompletableObserver() {
        public override fun onComplete() {
            AnalyticsTracker.logPlanEnded(
                planIndex,
                planId
            )
            presenter.myPlanView.hideContent()
            BleDeviceManager.getInstance()?.requestSync(SettingKey.WORKOUT)
        }

        public override fun onError(throwable: Throwable) {
            AppLogger
                .logError(TAG, "endPlan(" + planIndex + ") received an error ", throwable)
            if (throwable is AuthErrorException) {
                presenter.myPlanView.showError(throwable.message)
            }
        }
    }

    companion object Statics {
        /**
         * Also used by the nested EndPlanObserver for its error log.
         */
        val TAG: String = MyPlanPresenter::class.java.simpleName
    }


}
