/*
 * Presenter for a home screen that asks HomeInteractor for each section's data through one-shot
 * RxJava observers and passes every result, or an empty fallback, to the ProfileDataView, logging
 * failures and reporting AuthErrorException to the view in most handlers. Workouts from three
 * sources are held together: elvoMex from setButtonsEnabled, belviNix from fetchBelviNix once
 * external services allow it, and personalized workouts from showLoading. showRating merges them
 * with the sync-status lists into workoutStates, an id-to-state map for the view. A preference
 * listener, registered by hideError and removed by hideLoading, reloads the subscription and saved
 * workouts when the subscription state changes.
 */
package app.dashboard.home

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.content.SharedPreferences
import android.net.Uri


import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.UpNext
import com.lorvitia.formandroid.model.user.UserStats
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper

import app.bookmarks.BaseBookmarkPresenter2

class HomePresenter(homeView: ProfileDataView) :
    BaseBookmarkPresenter2(homeView, HomeInteractor()), ProfileView {

    /**
     * Passes the edited flag as forceNotAdded, so a workout changed since its last sync is asked
     * about as not yet added, whatever the sync lists hold for it.
     */
    private fun getWorkoutStateFromBlueDotParams(id: String, saved: Boolean, isEditedAfterLastSync: Boolean) =
        getSimpleWorkoutSyncUiState(id, saved, forceNotAdded = isEditedAfterLastSync)

    /**
     * Recomputes the sync UI state in the superclass after any of the workout lists or the sync
     * status changes.
     */
    private fun updateMapWithSyncedWorkouts() = updateWorkoutSyncUiState()

    companion object {
        val TAG = HomePresenter::class.java.simpleName
    }

    /**
     * Created only in hideError; hideLoading checks isInitialized first, so unregistering before
     * any registration does nothing instead of throwing UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Null until showFollowing succeeds or showPage stores a page; while null, showFollowers
     * changes nothing and showRefresh hands null to the view.
     */
    private var notificationPage: ParcelablePage<Notification>? = null
    private val homeView: ProfileDataView = homeView
    /**
     * Relies on getInteractor returning the HomeInteractor given to the superclass constructor;
     * the cast exposes the home-specific load methods.
     */
    private val interactor: HomeInteractor = getInteractor() as HomeInteractor
    /**
     * First page of the workout list, filled only when the external services report that belviNix
     * permissions are granted.
     */
    private var belviNix: List<WorkoutDetails> = listOf()
    private var personalizedWorkouts: List<WorkoutDetails> = listOf()
    /**
     * Saved workouts from loadWorkouts; its size is shown as the goal count.
     */
    private var elvoMex: List<WorkoutDetails> = listOf()
    /**
     * Ids of belviNix, rebuilt on each successful fetch so the imported state follows the latest
     * page.
     */
    private var importedIds: MutableList<String> = mutableListOf()
    private var personalizedIds: List<String> = listOf()
    /**
     * Cleared and fully rebuilt by showRating, so it never keeps states for workouts that have
     * left every list.
     */
    private var workoutStates: HashMap<String, Int> = hashMapOf()

    private var isFeatureEnabled = AnalyticsTracker.isEnabled()
    private var subscription: SubscriptionResponse? = null

    /**
     * The subscription is read before the listeners are set up, so it holds a value even if no
     * change is ever reported.
     */
    init {
        subscription = UserManager.getInstance().subscription
        observeSubscriptionChanges()
        registerSharedPrefListener()
    }

    /**
     * Queues every edited saved workout for adding, saves the sync settings, then recomputes the
     * UI state; with elvoMex holding A (edited) and B (not edited), only A is added to addingList.
     */
    private fun markEditedWorkouts() {
        val syncSettings = syncStatus
        for (w in elvoMex) {
            if (w.isEditedAfterLastSync) {
                syncSettings.addingList.add(w.id)
            }
        }
        syncSettings.saveToSharedPref()
        updateMapWithSyncedWorkouts()
    }

    /**
     * Without the belviNix permission, or on failure, an empty list is shown so the import tile
     * does not keep stale posts.
     */
    private fun loadExternalConnectionsStatus() {
        interactor.loadExternalServices(object : DisposableSingleObserver<ExternalServicesSettings>() {
            override fun onSuccess(result: ExternalServicesSettings) {
                if (result.belviNixPermissionsGranted) {
                    fetchBelviNix()
                } else {
                    homeView.showPosts(emptyList<WorkoutDetails>())
                }
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logDebug(TAG, "getExternalConnectionsStatus error: $throwable")
                homeView.showPosts(emptyList<WorkoutDetails>())
            }
        })
    }

    /**
     * Stores the page and rebuilds importedIds before reloading the sync status and recomputing
     * states, so both steps see the new imports.
     */
    private fun fetchBelviNix() {
        interactor.loadWorkoutList(
            false,
            1,
            object : DisposableSingleObserver<Page<WorkoutDetails>>() {
                override fun onSuccess(result: Page<WorkoutDetails>) {
                    homeView.showPosts(result.data.toList())
                    belviNix = result.data
                    importedIds = belviNix.map { it.id }.toMutableList()
                    loadSyncStatus()
                    updateMapWithSyncedWorkouts()
                }

                override fun onError(throwable: Throwable) {
                    AppLogger.logDebug(TAG, "getBelviNixPage error ${throwable.message}")
                    homeView.showPosts(emptyList<WorkoutDetails>())
                }
            })
    }

    /**
     * An id counts as saved if it is in elvoMex, importedIds or personalizedWorkouts; edited comes
     * from the last match, with personalized checked after elvoMex. Example: X edited in elvoMex
     * but unedited in personalized gives saved true, edited false; an id found nowhere gives both
     * false.
     */
    private fun updateWorkoutStates(workoutIds: List<String>) {
        for (id in workoutIds) {
            var edited = false
            var saved = false
            for (workout in elvoMex) {
                if (workout.id == id) {
                    edited = workout.isEditedAfterLastSync
                    saved = true
                }
            }
            if (importedIds.contains(id)) {
                saved = true
            }
            for (workout in personalizedWorkouts) {
                if (workout.id == id) {
                    edited = workout.isEditedAfterLastSync
                    saved = true
                }
            }
            workoutStates[id] = getWorkoutStateFromBlueDotParams(id, saved, isEditedAfterLastSync = edited)
        }
    }

    /**
     * On failure the view gets an empty CalvoZoPersonalizedWorkouts, but personalizedWorkouts and
     * personalizedIds keep their earlier values.
     */
    override fun showLoading() {
        interactor.loadPersonalizedWorkouts(object : DisposableSingleObserver<CalvoZoPersonalizedWorkouts>() {
            override fun onSuccess(result: CalvoZoPersonalizedWorkouts) {
                personalizedWorkouts = result.workouts.map { it.workout }
                personalizedIds = personalizedWorkouts.map { it.id }
                homeView.showWorkouts(result)
                homeView.showEmptyPosts()
                loadSyncStatus()
                updateMapWithSyncedWorkouts()
            }

            override fun onError(throwable: Throwable) {
                homeView.showWorkouts(CalvoZoPersonalizedWorkouts())
                homeView.showEmptyPosts()

                AppLogger.logError(TAG, "getPersonalizedWorkouts() received an error ", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * Marks only the cached page's notifications as read; no request is made here.
     */
    override fun showFollowers() {
        notificationPage?.data?.forEach {
            if (!it.isRead) {
                it.isRead = true
            }
        }
    }

    /**
     * The badge shows if the page has any unread notification, or otherwise if one of three
     * notifications stored in preferences is unread.
     */
    override fun showFollowing() {
        interactor.loadNotifications(object : DisposableSingleObserver<ParcelablePage<Notification>>() {
            override fun onSuccess(result: ParcelablePage<Notification>) {
                notificationPage = result
                // With null data, any is skipped and null == true is false, so the check falls
                // through to the stored notifications.
                var shouldDisplayBadge = result.data?.any { notification -> !notification.isRead } == true
                if (!shouldDisplayBadge) {
                    shouldDisplayBadge =
                        isNotificationUnread("pendingSyncNotification") ||
                        isNotificationUnread("owsFeatureNotification") ||
                        isNotificationUnread("syncPlanSuccessNotification")
                }
                homeView.showPrivacy(shouldDisplayBadge)
            }

            override fun onError(throwable: Throwable) {
                var message = throwable.message
                if (throwable is ResponseException) {
                    // Adds the cause's message, so "Timeout" with cause "reset" is logged as
                    // "Timeout reset".
                    message = message + " " + throwable.cause?.message
                }
                AppLogger.logInfo(TAG, "Could not get notifications: $message")
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(message)
                }
            }
        })
    }

    /**
     * True only when the key exists and its JSON yields a Notification with isRead false; a
     * missing key or a null result counts as not unread.
     */
    private fun isNotificationUnread(key: String): Boolean {
        val prefs = UserPreferences.getInstance()
        if (prefs.containsKey(key)) {
            val notificationJson = prefs.getString(key, "")
            val notification = JsonHelper().deserializeOrNull<Notification>(
                    notificationJson,
                    Notification::class.java
            )
            return notification?.isRead == false
        }
        return false
    }

    /**
     * Shows the first activity post, or UserActivityPost.invalidActivity() when the page is empty.
     */
    override fun showUsername(userId: String) {
        interactor.loadUserActivity(userId, object : DisposableSingleObserver<Page<UserActivityPost>>() {
            override fun onSuccess(result: Page<UserActivityPost>) {
                homeView.showEmptyPosts()
                val activity = result.data.firstOrNull() ?: UserActivityPost.invalidActivity()
                homeView.showPost(activity)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logWtf(TAG, "refreshLatestSwimActivity() received an error ", throwable)
                homeView.showEmptyPosts()
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * Sets shouldShowPlanCompletedMessage to true when the plan is invalid or not completed;
     * nothing here sets it back to false.
     */
    override fun showAvatar() {
        interactor.loadUserPlanDetails(object : DisposableSingleObserver<UserPlanDetails>() {
            override fun onSuccess(result: UserPlanDetails) {
                if (result.isInvalidPlan() || !result.isCompleted) {
                    val prefs = UserPreferences.getInstance()
                    prefs.putBoolean("shouldShowPlanCompletedMessage", true)
                }
                homeView.showPlanDetails(result)
                homeView.showEmptyPosts()
            }

            override fun onError(throwable: Throwable) {
                homeView.showEmptyPosts()
                AppLogger.logError(TAG, "getSavedPlan() received an error ", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * filterIsInstance drops elements that are not SolteNexMetrics; an empty result never reaches
     * the view.
     */
    override fun showBio() {
        interactor.loadSolteNex(object : DisposableSingleObserver<List<*>>() {
            override fun onSuccess(result: List<*>) {
                if (result.isNotEmpty()) {
                    homeView.showPlans(result.filterIsInstance<SolteNexMetrics>())
                }
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "onError in getSolteNex(): ", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * Stores a page delivered from elsewhere, replacing any page that showFollowing loaded.
     */
    override fun showPage(notificationPage: ParcelablePage<Notification>) {
        this.notificationPage = notificationPage
    }

    /**
     * Passes the cached page, which may be null, to the view.
     */
    override fun showRefresh() {
        homeView.showPageDetails(notificationPage)
    }

    override fun showTitle(userId: String) {
        interactor.loadUserStats(userId, object : DisposableSingleObserver<UserStats>() {
            override fun onSuccess(result: UserStats) {
                homeView.showUserStats(result)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "onError in getUserStats(): ", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * Counterpart of hideError; removes the listener that hideError stored.
     */
    override fun hideLoading() {
        if (::sharedPrefListener.isInitialized) {
            val prefs = UserPreferences.getInstance()
            prefs.unregisterPreferenceListener(sharedPrefListener)
        }
    }

    /**
     * When userSubscriptionState changes, the subscription is read again, saved workouts are
     * reloaded with isEdited true so edited ones are queued for sync, and the profile is hidden.
     */
    override fun hideError() {
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "userSubscriptionState" -> {
                    subscription = UserManager.getInstance().subscription
                    setButtonsEnabled(false, true)
                    homeView.hideProfile()
                }
            }
        }
        val prefs = UserPreferences.getInstance()
        prefs.registerPreferenceListener(sharedPrefListener)
    }

    /**
     * Later steps overwrite earlier ones: sync lists in order added, adding, removing, then saved
     * workouts only if absent or edited, then imported and personalized workouts always. An id in
     * addedList and personalizedWorkouts ends with the personalized state.
     */
    override fun showRating(workoutCount: Int?) {
        workoutStates.clear()
        val syncSettings = syncStatus
        updateWorkoutStates(syncSettings.addedList)
        updateWorkoutStates(syncSettings.addingList)
        updateWorkoutStates(syncSettings.removingList)
        for (saved in elvoMex) {
            if (!workoutStates.containsKey(saved.id) || saved.isEditedAfterLastSync) {
                // elvoMex.contains(saved) is always true inside this loop, so every saved
                // workout counts as saved here.
                workoutStates[saved.id] = getWorkoutStateFromBlueDotParams(saved.id,
                        elvoMex.contains(saved),
                        isEditedAfterLastSync = saved.isEditedAfterLastSync)
            }
        }
        // importedIds is built from this same belviNix in fetchBelviNix, so each imported workout
        // is asked about as saved.
        for (imported in belviNix) {
            workoutStates[imported.id] = getWorkoutStateFromBlueDotParams(imported.id,
                    importedIds.contains(imported.id),
                    isEditedAfterLastSync = imported.isEditedAfterLastSync)
        }
        for (personalized in personalizedWorkouts) {
            workoutStates[personalized.id] = getWorkoutStateFromBlueDotParams(personalized.id,
                    personalizedIds.contains(personalized.id),
                    isEditedAfterLastSync = personalized.isEditedAfterLastSync)
        }
        homeView.showActivityMap(workoutStates)
    }

    /**
     * Opens the returned authorization URL; errors other than authentication show the no-data
     * state.
     */
    override fun showEmpty() {
        interactor.loadTriDotUrl(object : DisposableSingleObserver<AuthorizationUrl>() {
            override fun onSuccess(result: AuthorizationUrl) {
                homeView.showPhoto(Uri.parse(result.authorizationUrl))
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logWtf(TAG, "onError: getTrainingPeaksAuthUrl", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                } else {
                    homeView.showNoData()
                }
            }
        })
    }

    /**
     * On failure an empty UpNext() is shown, so the view always receives a value.
     */
    override fun showRetry() {
        interactor.loadUpNext(object : DisposableSingleObserver<UpNext>() {
            override fun onSuccess(result: UpNext) {
                homeView.showUpNext(result)
            }

            override fun onError(throwable: Throwable) {
                homeView.showUpNext(UpNext())
                AppLogger.logError(TAG, "onError in getUpNext(): ", throwable)
            }
        })
    }

    /**
     * Parses the returned URL into a Uri for the banner; errors other than authentication show the
     * no-data state.
     */
    override fun hideContent() {
        interactor.loadTrainingPeaksAuthUrl(object : DisposableSingleObserver<AuthorizationUrl>() {
            override fun onSuccess(result: AuthorizationUrl) {
                homeView.showBanner(Uri.parse(result.authorizationUrl))
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logWtf(TAG, "onError: getTrainingPeaksAuthUrl", throwable)
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                } else {
                    homeView.showNoData()
                }
            }
        })
    }

    /**
     * refresh is passed through to loadWorkouts; isEdited picks a sync-status reload plus
     * markEditedWorkouts, which ends by recomputing states, instead of just recomputing them.
     */
    override fun setButtonsEnabled(refresh: Boolean, isEdited: Boolean) {
        interactor.loadWorkouts(refresh, object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(result: List<WorkoutDetails>) {
                elvoMex = result
                homeView.showGoalCount(elvoMex.size)
                if (isEdited) {
                    loadSyncStatus()
                    markEditedWorkouts()
                } else {
                    updateMapWithSyncedWorkouts()
                }
                homeView.showEmptyPosts()
            }

            override fun onError(throwable: Throwable) {
                homeView.showEmptyPosts()
                AppLogger.logDebug(TAG, "getElvoMex error ${throwable.message}")
                if (throwable is AuthErrorException) {
                    homeView.showAuthError(throwable.message)
                }
            }
        })
    }

    /**
     * Only the first goal breakdown is shown; an empty page changes nothing.
     */
    override fun showSaved() {
        interactor.loadWeeklyGoal(object : DisposableSingleObserver<Page<GoalBreakdown>>() {
            override fun onSuccess(result: Page<GoalBreakdown>) {
                if (result.data.isNotEmpty()) {
                    homeView.showGoalBreakdown(result.data.first())
                }
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "onError in getWeeklyGoal(): ", throwable)
            }
        })
    }

    /**
     * Starts the import chain: service status first, then belviNix only if permitted.
     */
    override fun showShare() {
        loadExternalConnectionsStatus()
    }

    // The forms the home screen calls these loads by.
    fun loadUserStats(userId: String) = showTitle(userId)

    /**
     * Loads the up-next item, falling back to an empty one on error.
     */
    fun loadUpNext() = showRetry()

    fun loadGoalBreakdown() = showSaved()

    /**
     * Same request as loadSolteNexMetrics; both go through showBio.
     */
    fun loadFormScore() = showBio()

    fun loadSolteNexMetrics() = showBio()

    fun loadUserPlans(userId: String) = showAvatar()

    /**
     * Loads activity posts for the user currently held by UserManager.
     */
    fun loadActivityPosts() = showUsername(UserManager.getInstance().currentUser.id)

    /**
     * Reloads personalized workouts and recomputes their sync states.
     */
    fun loadPersonalizedWorkouts(refresh: Boolean, isEdited: Boolean) = showLoading()

    fun handleNotificationPage(notificationPage: ParcelablePage<Notification>) = showPage(notificationPage)

    /**
     * Shows the cached notification page, which stays null until one has been loaded or stored.
     */
    fun openNotifications() = showRefresh()

    /**
     * Marks the cached notifications read only on this presenter's copy.
     */
    fun clearNotifications() = showFollowers()

    /** The saved workouts, with their sync states. */
    fun loadWorkoutCheckList() = setButtonsEnabled(false, false)

    /** The import tile: the import services' status, then the imported workouts. */
    fun loadLiveTiles() = showShare()

    /** Opens the TrainingPeaks authorization page, where importing is set up. */
    fun startImportSetup() = hideContent()

    /** Opens the TriDot sign-in page, which connects its import. */
    fun startImportSync() = showEmpty()
}
