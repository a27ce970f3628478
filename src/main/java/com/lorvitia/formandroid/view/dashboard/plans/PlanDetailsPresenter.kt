/*
 * Drives the plan details view: it loads a plan, saves or removes it, and keeps the persisted
 * workout sync lists and the on-screen sync state in step with that choice. showPlanMessage sets
 * the planId field and fetches the plan. The save and remove results both feed updateSavedStatus,
 * which edits and saves the sync lists. It then shows a status number, refreshes the sync state,
 * or starts a micro sync whose outcome SyncPlanObserver reports back through showRating and
 * getPlanDetailsView. A shared-preferences listener reacts to subscription changes; hideLoading
 * registers it and showLoading removes it.
 */
package com.lorvitia.formandroid.view.dashboard.plans

import android.content.SharedPreferences
import app.bluetooth2.BleDeviceManager as FormBleManager
import app.bookmarks.BaseBookmarkPresenter2
import app.resources.StringResourceIds
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutSyncStatus
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import java.time.Instant

class PlanDetailsPresenter(planDetailsView: PlansContentView) :
    BaseBookmarkPresenter2(planDetailsView, PlanDetailsInteractor()),
    PlansView {
    private val planDetailsView: PlansContentView
    private val planDetailsInteractor: PlanDetailsInteractor
    /**
     * Key for the sync lists and the UI state; after construction, only showPlanMessage changes
     * it.
     */
    private var planId: String
    private var planName: String
    private var saved: Boolean
    /**
     * Assigned only in hideLoading, so calling showLoading first reads it uninitialized and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Builds the JSON that SyncPlanObserver stores after a successful sync. It is a Notification
     * carrying the planSynced string, the current Instant, a sender from User.createInvalidUser
     * and the tag syncPlanSuccess, serialized by JsonHelper.
     */
    internal fun buildSyncNotificationJson(): String {
        val message: String = AppResources.getString(StringResourceIds.notification_plan_planSynced)
        val sendDate: Instant = Instant.now()
        val sender: User = User.createInvalidUser()
        val notification = Notification("", message, false, sendDate, sender, "syncPlanSuccess", "")
        return JsonHelper().serialize(notification)
    }

    override fun showPlanDetails(planDetails: PlanDetails) {
        planName = planDetails.name
        saved = planDetails.isSaved
        refreshSyncStatus()
    }

    /**
     * Saves the plan with the given id, despite the method's name. On success the saved field
     * becomes true before updateSavedStatus(true) runs. That call edits the sync lists for the
     * planId field, while the analytics event uses this parameter.
     */
    override fun showPlanTitle(planId: String) {
        planDetailsInteractor.savePlan(planId, object : DisposableSingleObserver<UserPlanDetails>() {
            public override fun onSuccess(planDetails: UserPlanDetails) {
                saved = true
                updateSavedStatus(true)
                AnalyticsTracker.logPlanSaved(planId)
            }

            override fun onError(e: Throwable) {
                val msg = "savePlan($planId) received an error "
                AppLogger.logError(TAG, msg, e)
                if (e is AuthErrorException) {
                    planDetailsView.showAuthError(e.message)
                } else {
                    planDetailsView.showRefreshing(false)
                }
            }
        })
    }

    /**
     * Records a save (true), a removal (false) or neither (null) in the sync lists. The order is:
     * save the lists, check for the network, check getSyncBlockReason, and start a micro sync only
     * when there is no block reason and no sync is already running.
     */
    private fun updateSavedStatus(saved: Boolean?) {
        planDetailsView.showUpgradeBanner(saved)
        // Despite its name, this tests addedList, and it is read before the edits below.
        val addingList: Boolean = getSyncStatus().addedList.contains(planId)
        val syncStatus: WorkoutSyncStatus = getSyncStatus()
        // For example, saving a plan that is not in addedList drops it from removingList and
        // queues it in addingList. Removing a plan that is in addedList drops it from addingList
        // and queues it in removingList. With null, neither branch runs.
        if (saved == true) {
            syncStatus.removingList.remove(planId)
            if (!addingList) {
                syncStatus.addingList.add(planId)
            }
        } else if (saved == false) {
            syncStatus.addingList.remove(planId)
            if (addingList) {
                syncStatus.removingList.add(planId)
            }
        }
        syncStatus.saveToSharedPref()
        // When offline, the list changes are still saved but no sync starts; the view gets status
        // 8.
        if (!ApiClient.isNetworkAvailable()) {
            showRating(8)
            return
        }
        val subscriptionStatus: Int? = getSyncBlockReason()
        if (subscriptionStatus != null) {
            val status = subscriptionStatus

            // if the sync state of the plan hasn't changed, just refresh the status; otherwise show the given status
            if (saved == true && addingList || saved == false && !addingList
            ) {
                refreshSyncStatus()
            } else {
                showRating(status)
            }
            // For status 5, 7 or 9, a saved plan also gets the empty state. Only status 5 also
            // sets hasPendingSyncToGoggles and calls showLoading, which unregisters the preference
            // listener.
            if (status == 5 || status == 7 || status == 9) {
                if (saved == true) {
                    planDetailsView.showEmptyState()
                }
                if (status == 5) {
                    UserPreferences.getInstance().putBoolean("hasPendingSyncToGoggles", true)
                    planDetailsView.showLoading()
                }
            }
        } else {
            if (saved == true) {
                planDetailsView.hideContent()
            }
            // A sync that is already running blocks a second one, and the view gets status 11
            // instead.
            if (FormBleManager.isSyncInProgress()) {
                showRating(11)
                return
            }
            // If getInstance returns null, the safe call skips syncMicro and nothing reports back.
            val bleManager: FormBleManager? = FormBleManager.getInstance()
            bleManager?.syncMicro(
                SettingKey.WORKOUT,
                SyncPlanObserver(saved, this@PlanDetailsPresenter)
            )
        }
    }

    override fun showLoading() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    override fun hideLoading() {
        // Creates and registers a new listener on each call; the field keeps only the newest one,
        // and that is the one showLoading removes.
        sharedPrefListener =
            SharedPreferences.OnSharedPreferenceChangeListener { preferences: SharedPreferences?, key: String? ->
                handleSubscriptionStateChange(
                    preferences,
                    key
                )
            }
        UserPreferences.getInstance()
            .registerPreferenceListener(sharedPrefListener)
    }

    /**
     * Derives the UI state from the planId and saved fields plus the given status; the saved flag
     * passed to the view is the field, not an argument.
     */
    override fun showRating(subscriptionStatus: Int?) {
        planDetailsView.showPlanDays(
            getWorkoutSyncUiState(planId, saved, subscriptionStatus),
            saved,
            isSyncAllowed()
        )
    }

    override fun showNetworkError() {
        planDetailsView.showRetry()
    }

    override fun showEmptyPlans() {
        // Removal targets the userPlanId of the active plan stored in UserPreferences, not a value
        // derived from planId.
        val userPlanId: Int = UserPreferences.getInstance().getActivePlanDetails().userPlanId
        planDetailsInteractor.removePlan(userPlanId, object : DisposableCompletableObserver() {
            public override fun onComplete() {
                saved = false
                updateSavedStatus(false)
            }

            override fun onError(e: Throwable) {
                val msg = "removePlan($planId) received an error "
                AppLogger.logError(TAG, msg, e)
                if (e is AuthErrorException) {
                    planDetailsView.showAuthError(e.message)
                } else {
                    planDetailsView.showRefreshing(false)
                }
            }
        })
    }

    /**
     * With null, both list edits are skipped and the unchanged-state test is false, so any block
     * reason is shown as a status. A sync started here never reports success, because
     * SyncPlanObserver requires saved == true.
     */
    override fun hideEmptyPlans() {
        updateSavedStatus(null)
    }

    override fun showSectionHeader() {
        refreshSyncStatus()
    }

    /**
     * Sets planId, the key that every later sync-list edit uses, then loads the plan. selectPlan
     * gets 1 before the request, 3 on success and 2 on failure.
     */
    override fun showPlanMessage(planId: String) {
        this.planId = planId
        planDetailsView.selectPlan(1)
        planDetailsInteractor.getPlanDetails(planId, object : DisposableSingleObserver<PlanDetails>() {
            public override fun onSuccess(planDetails: PlanDetails) {
                planDetails.setIsSaved()
                planName = planDetails.name
                saved = planDetails.isSaved
                planDetailsView.showPlanSummary(planDetails)
                refreshSyncStatus()
                planDetailsView.selectPlan(3)
            }

            override fun onError(e: Throwable) {
                val msg = "getPlanDetails($planId) received an error "
                AppLogger.logError(TAG, msg, e)
                planDetailsView.selectPlan(2)
                if (e is AuthErrorException) {
                    planDetailsView.showAuthError(e.message)
                } else {
                    // Unlike the save and remove paths, a non-auth failure here passes true to
                    // showRefreshing.
                    planDetailsView.showRefreshing(true)
                }
            }
        })
    }

    /**
     * Acts only on the userSubscriptionState key: it copies the stored subscription response into
     * UserManager, and showNetworkError then offers a retry. Other keys are ignored.
     */
    private fun handleSubscriptionStateChange(
        preferences: SharedPreferences?,
        key: String?
    ) {
        when (key) {
            "userSubscriptionState" -> {
                UserManager.getInstance()
                    .subscription = UserPreferences.getInstance().subscriptionResponse
                showNetworkError()
            }
        }
    }

    /** Reloads the stored sync lists and redraws the sync state from them. */
    private fun refreshSyncStatus() {
        loadSyncStatus()
        updateWorkoutSyncUiState()
    }

    fun getPlanDetailsView(): PlansContentView {
        return planDetailsView
    }

        companion object {
        val TAG: String = PlanDetailsPresenter::class.java.getSimpleName()
    }

    init {
        this.planDetailsView = planDetailsView
        // The constructor gave the base class a PlanDetailsInteractor, and this cast relies on
        // that.
        planDetailsInteractor = getInteractor() as PlanDetailsInteractor
        planId = ""
        planName = planId
        saved = false
        observeSubscriptionChanges()
        registerSharedPrefListener()
        // Refreshes the sync state only when the paywall emits 10 or 12; completion and errors are
        // ignored.
        planDetailsView.showPaywall(object : DisposableObserver<Any>() {
            public override fun onComplete() {}
            override fun onNext(o: Any) {
                // Every emission must be a Number, or this cast throws ClassCastException.
                handleActionResponse((o as Number).toInt())
            }

            override fun onError(e: Throwable) {}
            fun handleActionResponse(actionResponse: Int) {
                if (actionResponse == 10 || actionResponse == 12) {
                    refreshSyncStatus()
                }
            }
        })
    }
}
