package com.lorvitia.formandroid.view.dashboard.feed.notification

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Every page goes through pageSubject. Its one subscriber inserts the stored sync notifications
 * and shows the page, and the latest page also holds the cursor for the next one.
 */
class NotificationsPresenter(private val notificationView: NotificationFeedView) : BasePresenter(NotificationDataSource()),
    NotificationsView {

    private val notificationsInteractor = getInteractor() as NotificationDataSource

    private var seenPending: Boolean = false
    private var pageNumber: Int = 1

    // Each flag indicates whether the corresponding sync notification is stored in the user preferences:
    private val syncFlags: Array<Boolean> = arrayOf(false, false, false)
    /**
     * As a BehaviorSubject it keeps the last page, and clearNotifications reads its nextCursor.
     * Empty pages are never pushed, so an empty result leaves the cursor where it was.
     */
    private val pageSubject: BehaviorSubject<ParcelablePage<Notification>> = BehaviorSubject.create<ParcelablePage<Notification>>()

    init {
        // This is set before the subscription, so the first page can trigger a seen request.
        // onNext then recomputes it from that page.
        seenPending = true
        loadNotificationPage()
        // Nothing has been pushed to pageSubject yet, so loading the flags after subscribing still
        // comes before the first insertSyncNotification call.
        loadSyncFlags()
    }

    private fun openActivity(activityId: String, scrollToComments: Boolean) {
        notificationView.showTitleBanner(activityId, scrollToComments)
    }

    private fun openActivityUpload(text: String) {
        notificationView.showMessage(text)
    }

    private fun showGoalAchievement() {
        notificationView.showEmptyView()
    }

    /**
     * Sync notifications are kept in the user preferences. These flags ensure that they are not
     * inserted into a page twice.
     */
    private fun loadSyncFlags() {
        val userPreferences = UserPreferences.getInstance()
        // Indices 0 to 2 must match the key mapping in insertSyncNotification.
        syncFlags[0] = userPreferences.containsKey("pendingSyncNotification")
        syncFlags[1] = userPreferences.containsKey("owsFeatureNotification")
        syncFlags[2] = userPreferences.containsKey("syncPlanSuccessNotification")
    }

    /**
     * Helper function to insert appropriate sync notification into the notification page from the
     * user preferences, depending upon the pre-fetched flags.
     * @param flagIndex: Flag index
     * @param page: to insert the sync notification
     */
    private fun insertSyncNotification(flagIndex: Int, page: ParcelablePage<Notification>) {
        // First determine the preference key and the notification type:
        val keyString: String
        val typeString: String
        // Any index other than 0 or 1 maps to syncPlanSuccess, but syncFlags has only three
        // entries, so flagIndex must stay within 0..2.
        when(flagIndex) {
            0 -> {
                typeString = "pendingSync"
                keyString = "pendingSyncNotification"
            }
            1 -> {
                typeString = "newFeature"
                keyString = "owsFeatureNotification"
            }
            else -> {
                typeString = "syncPlanSuccess"
                keyString = "syncPlanSuccessNotification"
            }
        }

        // Return if flag is false
        if (!syncFlags[flagIndex]) return

        // Check if notification page contains a notification with same type
        val pageData = page.data?.toMutableList()?.also { page.data = it } ?: return
        // If the page already holds this type, the flag is cleared so later pages do not get a
        // second copy.
        for (notification in pageData) {
            if (notification.notificationType == typeString) {
                // Update sync flag and return
                syncFlags[flagIndex] = false
                return
            }
        }

        // No duplicate found. Retrieve notification and insert in page according to date
        val serializedNotification = UserPreferences.getInstance().getString(keyString, "")
        // If the stored value is missing or does not deserialize, this returns with the flag still
        // set, so every later page tries again.
        val notification = JsonHelper().deserializeOrNull(serializedNotification, Notification::class.java) ?: return

        // Insert notification in page according to date
        var insertionIndex = -1
        // This places the notification before the first entry dated earlier than it. For example,
        // entries dated 5, 3 and 1 with a notification dated 4 give index 1.
        for (i in pageData.withIndex()) {
            if (i.value.date.isBefore(notification.date)) {
                insertionIndex = i.index
                break
            }
        }

        // If no entry is older, the notification belongs after this page. It is added only on the
        // last page; otherwise the flag stays set so a later page can place it.
        if (insertionIndex != -1) {
            // Found insertion index. Add notification to block
            pageData.add(insertionIndex, notification)
        } else {
            // Insertion index is at the end of the list. Check if last page:
            if (page.paging?.isLastPage() == true) {
                // This changes the page object itself. The same object is the subject's current
                // value, so it also keeps the inserted entry.
                pageData.add(notification)
            } else return
        }

        // Mark as read and persist to the user preferences
        val serializedReadNotification = JsonHelper().serialize(notification.copy(isRead = true))
        // It is stored as read, so later reinsertions show it read.
        UserPreferences.getInstance().putString(keyString, serializedReadNotification)

        // Update flags
        syncFlags[flagIndex] = false
    }

    private fun loadSavedPlan() {
        notificationsInteractor.observePlanDetails(object: DisposableSingleObserver<UserPlanDetails>() {
            override fun onSuccess(plan: UserPlanDetails) {
                notificationView.openPlan(plan)
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(CLASSTAG, "getSavedPlan() received an error ", e)
                // The request failed because of an authentication error:
                if (e is AuthErrorException) notificationView.showAuthError(e.message)
            }
        })
    }

    private fun loadWorkoutDetails(workoutId: String) {
        notificationsInteractor.observeWorkoutDetails(workoutId, object: DisposableSingleObserver<WorkoutDetails>() {
            override fun onSuccess(details: WorkoutDetails) {
                when {
                    // When comments are enabled the details go to shareWorkout; otherwise they go
                    // to openWorkout.
                    details.isCommentsEnabled -> notificationView.shareWorkout(details)
                    else -> notificationView.openWorkout(details)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(CLASSTAG, "getWorkoutDetails() received an error ", e)
                // The request failed because of an authentication error:
                if (e is AuthErrorException) notificationView.showAuthError(e.message)
            }
        })
    }

    private fun loadUser(workoutId: String) {
        notificationsInteractor.observeUser(workoutId,
                CacheSource.CachePolicy.NetworkElseCache,
                CacheSource.ExpiryPeriod.INVALID,
                object: DisposableSingleObserver<User>() {
            override fun onSuccess(result: User) {
                // User retrieved. Open the profile:
                notificationView.openUserProfile(result)
            }

            override fun onError(e: Throwable) {
                // Failed to retrieve the user. Log and show the error:
                val errorString = when (e) {
                    is ResponseException -> e.toString()
                    else -> e.message
                }
                AppLogger.logInfo(CLASSTAG, "onError in getUser() $errorString")
                notificationView.showError(e)

                // The request failed because of an authentication error:
                if (e is AuthErrorException) notificationView.showAuthError(e.message)
            }
        })
    }

    // region NotificationsView

    /**
     * Publishes a page of notifications to the page subject.
     * @param page to append
     */
    override fun appendPage(page: ParcelablePage<Notification>?) {
        // A null page is ignored and never reaches the subscriber.
        if (page != null) pageSubject.onNext(page)
    }

    /**
     * Marks all notifications seen (read).
     */
    override fun hideProgress() {
        // Mark all notifications as read:
        if (seenPending) {
            // This is cleared before the request, so repeat calls while it is in flight send
            // nothing more.
            seenPending = false
            notificationsInteractor.observeSeen(object: DisposableCompletableObserver() {
                override fun onComplete() {
                    // Success marking notifications as read:
                    AppLogger.logVerbose(CLASSTAG, "Confirm seen notifications")
                }

                override fun onError(e: Throwable) {
                    when (e) {
                        is AuthErrorException -> notificationView.showAuthError(e.message)
                        // Failure marking notifications as read from the server:
                        is ResponseException -> AppLogger.logInfo(CLASSTAG, e.toString())
                        else -> AppLogger.logInfo(CLASSTAG, "Error confirming read notifications: ${e.message}")
                    }
                    // On any failure the flag is set again, so the next page or call retries.
                    seenPending = true
                }
            })
        }
    }

    /**
     * Subscribes to the page subject and shows each published page.
     */
    fun loadNotificationPage() {
        val disposableObserver = object : DisposableObserver<ParcelablePage<Notification>>() {
            override fun onStart() {
                // do nothing
            }

            override fun onComplete() {}

            override fun onNext(result: ParcelablePage<Notification>) {
                // Mark seen pending if any notification other than pendingSync is unread:
                seenPending = result.data?.any { it.isRead.not() && it.notificationType != "pendingSync" } == true
                insertSyncNotification(0, result)
                insertSyncNotification(1, result)
                insertSyncNotification(2, result)
                // The sync inserts must come before this line so the view receives the page with
                // them in place.
                notificationView.showFirstPage(result)

                // Confirm the notifications as seen
                hideProgress()
            }

            override fun onError(e: Throwable) {
                AppLogger.logVerbose(CLASSTAG, "Could not update current notification page: ${e.message}")

                // The request failed because of an authentication error:
                if (e is AuthErrorException) notificationView.showAuthError(e.message)
            }
        }

        pageSubject.subscribe(disposableObserver)
    }

    /**
     * Loads the next page of notifications, if there is one.
     */
    override fun clearNotifications() {
        // Get current page from the subject
        val pagingInfo = pageSubject.value

        pagingInfo ?: run {
            AppLogger.logVerbose(CLASSTAG, "Error: No notification page found")
            notificationView.showRetry()
            return
        }

        // Check if the paging object has any more pages
        when {
            // An empty or missing cursor means there are no more pages, so only the retry state is
            // shown.
            pagingInfo.paging?.nextCursor.isNullOrEmpty() -> notificationView.showRetry()
            else -> {
                // Fetch another page
                val cursor = pagingInfo.paging?.nextCursor ?: ""
                notificationsInteractor.observeNotificationsPage(cursor, object : DisposableSingleObserver<ParcelablePage<Notification>>() {
                    override fun onSuccess(result: ParcelablePage<Notification>) {
                        // Append non-empty pages to the subject. It will call showFirstPage():
                        if (result.data.isNullOrEmpty().not()) pageSubject.onNext(result)
                        notificationView.showRetry()
                        // pageNumber counts only pages fetched successfully, whether or not they
                        // had data.
                        pageNumber++
                    }

                    override fun onError(e: Throwable) {
                        val errorString = when (e) {
                            is ResponseException -> e.toString()
                            else -> e.message
                        }
                        AppLogger.logInfo(CLASSTAG, "onError: load notification page: $errorString")
                        notificationView.showRetry()
                        // The request failed because of an authentication error:
                        if (e is AuthErrorException) notificationView.showAuthError(e.message)
                    }
                })

                // Analytics event
                if (EmulatorDetector.isRobolectric().not()) AnalyticsTracker.trackNotificationsPage(pageNumber + 1)
            }
        }
    }

    /**
     * Displays a selected notification.
     * @param notification to display
     */
    override fun showNotification(notification: Notification) {
        // Mark as read
        if (notification.isRead.not()) {
            // Only the in-memory object is changed here; nothing is sent or stored.
            notification.isRead = true
        }
        // Types not listed here do nothing.
        when (notification.notificationType) {
            "userProfileBioMention", "followRequest",
            "newFollower" -> loadUser(notification.linkId)
            "followRequestAccepted" -> loadUser(notification.linkId)
            "syncPlanSuccess", "planCompleted", "syncPlan" -> loadSavedPlan()
            "commentMention" -> loadWorkoutDetails(notification.linkId)
            "activityLike" -> openActivity(notification.linkId, false)
            "activityComment", "activityMention", "activityCommentMention" -> openActivity(notification.linkId, true)
            "activityUpload" -> openActivityUpload(notification.linkId)
            "goalAchievement" -> showGoalAchievement()
            "pendingSync" -> notificationView.hideRefreshing()
        }
    }

    /**
     * Reloads the first page of notifications.
     */
    override fun showProgress() {
        // Load the first page again:
        notificationsInteractor.observeNotifications(object : DisposableSingleObserver<ParcelablePage<Notification>>() {
            override fun onSuccess(result: ParcelablePage<Notification>) {
                // Refresh notification pager with fetched page:
                pageNumber = 1
                notificationView.hideEmptyView()
                // The flags are reloaded before onNext, so sync notifications cleared on earlier
                // pages can be inserted into the fresh first page.
                loadSyncFlags()
                // onNext runs the subscriber, which inserts the sync entries and calls
                // showFirstPage, before showPage gets the same object.
                pageSubject.onNext(result)
                notificationView.showPage(result)
            }

            override fun onError(e: Throwable) {
                val errorString = when (e) {
                    is ResponseException -> e.toString()
                    else -> e.message
                }
                AppLogger.logInfo(CLASSTAG, "Could not get notifications: $errorString")
                // Show retry
                notificationView.showRetry()

                // The request failed because of an authentication error:
                if (e is AuthErrorException) notificationView.showAuthError(e.message)
            }
        })
    }

    companion object {
        private val CLASSTAG = NotificationsPresenter::class.java.simpleName
    }

    // endregion NotificationsView
}
