/*
 * Connects the dashboard screen to its view model, the Bluetooth device manager and stored
 * preferences. Each public entry point either starts an interactor request, whose RxJava observer
 * hands the result to DashboardScreenView, or picks a screen from a string key. Notification and
 * deep-link keys go through showInviteSent or showShareDialog, then into handleNotificationType or
 * the screen table, and end in a view call, often after a fetch such as fetchUser or getSavedPlan.
 * The latest device state and device operation are shared by the two observers that showEmptyState
 * registers, and are always pushed to the view as a pair. showSignedOut disposes subscriptions and
 * clears that pair, and most failure callbacks send auth errors to view.onUnauthorized.
 */
package com.lorvitia.formandroid.view.dashboard

import android.net.Uri
import activityshare.ShareBottomSheet
import app.plans.allplans.AllPlansFragment
import app.base.ScreenAware
import app.bluetooth2.BleDeviceManager
import app.bookmarks.BookmarkedWorkoutsFragment
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.paging.ParcelablePage
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.InviteContactUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent
import com.lorvitia.formandroid.view.dashboard.feed.activitypost.activitypostdetails.ActivityPostDetailsFragment
import com.lorvitia.formandroid.view.dashboard.feed.notification.ViewNotificationsFragment
import com.lorvitia.formandroid.view.dashboard.plans.PlanDetailsFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.MyPlanFragment
import com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails.WorkoutDetailsFragment
import com.lorvitia.formandroid.widget.button.FormButtonInvite
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import contactsearch.ContactMembersSearchFragment
import app.dashboard.customworkouts.CustomWorkoutsFragment
import devices.ConnectedDevicesFragment
import solravex.SolraVexFragment
import app.externalservices.ExternalServicesFragment
import app.friends.FriendsFragment
import friendsearch.SearchMembersFragment
import garbenor.GarbeNorFragment
import goggles.GogglesSettingsFragment
import dashboard.GogglesDashboardsFragment
import app.belnenia.EvnoTorFragment
import belvinix.BelviNixFragment
import notifications.NotificationSettingsFragment
import app.presenter.BaseDevicePresenter
import settings.privacy.PrivacySettingsFragment
import app.profile.ViewProfileFragment
import profilestats.ViewProfileStatsFragment
import app.resources.StringResourceIds
import app.elvomex.ElvoMexFragment
import app.settings.AboutSettingsFragment
import app.settingsprofile.SettingsFragment
import melnotra.MelnoTraFragment
import app.subscriptions.PaywallFragment
import swimhistory.SwimHistoryFragment
import app.userguide.UserGuideFragment
import app.weeklygoal.MyWeeklyGoalFragment
import app.zenlato.ZenlaToFragment
import app.dalleren.DalleRenFragment
import dornetec.DorneTecFragment
import app.workouts.AllWorkoutsFragment
import java.lang.reflect.Type

/**
 * Presenter whose view model is created here and handed to BaseDevicePresenter. The overridden
 * members are reached through DashboardInviteView and the base presenter. Read each body to learn
 * what it does: hideProgress, for example, fetches a portal URL and does not hide anything itself.
 */
class DashboardPresenter(dashboardView: DashboardScreenView) : BaseDevicePresenter(DashboardViewModel()), DashboardInviteView {
    private val view = dashboardView
    /**
     * Casts back the same DashboardViewModel instance the constructor passed to the base class, so
     * the cast cannot fail.
     */
    private val interactor = getInteractor() as DashboardViewModel
    /**
     * Last device state received from observeState. It is null until the first emission and again
     * after showSignedOut.
     */
    private var bleState: FormBleState? = null
    /**
     * Last device operation received from observeEvents. It is always sent to the view together
     * with bleState.
     */
    private var bleOpState: BleDeviceManager.BleOperation? = null
    /**
     * Read once at construction and never reloaded, so a later change to the stored preference is
     * not seen by this presenter instance.
     */
    private var pushPromptEnabled: Boolean

    init {
        // Kotlin try is an expression: the stored boolean, or true from the catch branch, becomes
        // the field value. A missing key also yields true through the getBoolean default.
        pushPromptEnabled = try {
            val pref = UserPreferences.getInstance()

            pref.getBoolean("PushNoteShowPrompt", true)
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
            true
        }
    }

    /**
     * Gate used by showShareDialog; true means the screen action may run. Screens that need
     * hardware are refused when no device is attached. When the current fragment is not
     * ScreenAware the action always runs. Otherwise the answer is the current fragment's
     * isNotFragmentNamed result, narrowed further for the tags in noDuplicateFragments.
     */
    private fun canRunScreenAction(nextScreenTag: String, params: Array<Any?>): Boolean {
        // Do not execute certain screen actions if device is not connected
        val needsDevice = listOf(
            ConnectedDevicesFragment.TAG,
            GogglesDashboardsFragment.tag,
            GogglesSettingsFragment.TAG,
        ).contains(nextScreenTag)
        // The safe call makes a missing manager instance count the same as a manager with no
        // device, so both refuse the action.
        if (needsDevice && BleDeviceManager.getInstance()?.device == null) {
            return false
        }

        // Only these tags get the bookmark check below; every other tag relies on
        // isNotFragmentNamed alone.
        val noDuplicateFragments = listOf(
            AboutSettingsFragment.getTag(),
            GogglesDashboardsFragment.tag,
            UserGuideFragment.TAG,
            ConnectedDevicesFragment.TAG,
            SettingsFragment.tag,
            SearchMembersFragment.TAG,
            ExternalServicesFragment.getTag(),
            PrivacySettingsFragment.TAG,
        )

        // A current fragment that is not ScreenAware cannot be compared, so the action is allowed.
        val screenAware = view.getCurrentFragment() as? ScreenAware ?: return true

        // params are spread as varargs, so screens opened with arguments are compared by those
        // too. For example, "stats" passes the user id and "followers" passes the id and true.
        var isDuplicate = screenAware.isNotFragmentNamed(nextScreenTag, *params)

        // Example: the next tag is SettingsFragment.tag, isNotFragmentNamed returns true, the view
        // reports that tag as bookmarked, and the current fragment's tag differs. The result
        // becomes true && (false || false) = false, so the action is skipped.
        if (noDuplicateFragments.contains(nextScreenTag)) {
            // a bookmarked screen is only opened again when it is the current fragment
            isDuplicate = isDuplicate && (!view.isBookmarked(nextScreenTag) || nextScreenTag == view.getCurrentFragment().tag)
        }

        return isDuplicate
    }

    /**
     * Only stores the value; the view is not updated until updateBleState runs.
     */
    fun setBleState(nextState: FormBleState?) {
        bleState = nextState
    }

    /**
     * Only stores the value; pair it with updateBleState to reach the view.
     */
    fun setBleOpState(nextOpState: BleDeviceManager.BleOperation?) {
        bleOpState = nextOpState
    }

    /**
     * Sends both fields at once, so a state change repaints with the last known operation and an
     * operation change repaints with the last known state.
     */
    private fun updateBleState() {
        view.updateBleState(bleState, bleOpState)
    }

    /**
     * The order matters here. The device store is set from the current manager instance, then
     * showSignedOut disposes earlier subscriptions and resets both fields. Only after that are the
     * new state and event observers registered, so the disposal cannot cancel them.
     */
    override fun showEmptyState() {
        val se = BleDeviceManager.getInstance()
        setDeviceStore(se)

        showSignedOut()

        observeState(
            object : DisposableObserver<FormBleState>() {
                // Completion of the state stream needs no handling; the last pushed state stays on
                // screen.
                override fun onComplete() {}

                // Each emission replaces the stored state and repaints with the stored operation.
                override fun onNext(bleState: FormBleState) {
                    setBleState(bleState)
                    updateBleState()
                }

                // Stream errors are dropped without logging, and the view keeps its last state.
                override fun onError(e: Throwable) {}
            },
        )

        observeEvents(
            object : DisposableObserver<BleDeviceManager.BleOperation>() {
                override fun onComplete() {}

                // Each event replaces the stored operation and repaints with the stored state.
                override fun onNext(bleOpState: BleDeviceManager.BleOperation) {
                    setBleOpState(bleOpState)
                    updateBleState()
                }

                override fun onError(e: Throwable) {}
            },
        )
    }

    /**
     * Resets both fields without calling updateBleState, so the view keeps showing the last pushed
     * pair until a new emission arrives.
     */
    override fun showSignedOut() {
        disposeSubscriptions()
        bleState = null
        bleOpState = null
    }

    /**
     * Requests the portal URL with no base path. On a non-auth failure the view gets LOGIN_URL
     * instead.
     */
    override fun hideProgress() {
        fetchRechargePortalUrl(fallBackUri = LOGIN_URL)
    }

    /**
     * Runs only as the action of the "notifications" screen key. On success the whole page goes to
     * view.showPage.
     */
    private fun fetchNotificationPage() {
        interactor.observeNotifications(
            object : DisposableSingleObserver<ParcelablePage<Notification>>() {
                override fun onSuccess(notificationPage: ParcelablePage<Notification>) {
                    view.showPage(notificationPage)
                }

                // Errors other than auth errors are only logged, and nothing is shown to the user.
                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "onError in getNotificationPage(): " + e.message)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            },
        )
    }

    /**
     * Picks the landing view from the subscription response: subscribed users get plans, everyone
     * else gets the feed.
     */
    override fun hideEmptyState() {
        interactor.observeSubscription(
            object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(subsState: SubscriptionResponse) {
                    if (subsState.isSubscribed) {
                        view.showPlans()
                    } else {
                        view.showFeed()
                    }
                }

                // A failed lookup falls back to the feed, so the user always lands somewhere, and
                // the failure is logged as fatal.
                override fun onError(e: Throwable) {
                    view.showFeed()
                    AppLogger.logFatal(
                        TAG,
                        "refreshUserSubscription error " + e.message,
                    )
                }
            },
        )
    }

    /**
     * After the subscription refresh completes, the device is asked to sync its subscription
     * setting, but only when a manager instance exists.
     */
    override fun hideInviteSheet() {
        interactor.observeSubscriptions(
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    val de = BleDeviceManager.getInstance()
                    de?.requestSync(SettingKey.SUBSCRIPTION)
                    // containsKey tests whether the key is present, not its stored value. Plans
                    // are shown only when that key exists and the cached subscription now reports
                    // subscribed.
                    if (UserPreferences.getInstance().containsKey("giftSubsActivationFailed") &&
                        UserManager.getInstance().subscription.isSubscribed
                    ) {
                        view.showPlans()
                    }
                }

                // Failures are only logged, so neither the sync nor the plans switch happens.
                override fun onError(e: Throwable) {
                    AppLogger.logFatal(TAG, "getUserSubscription error " + e.message)
                }
            },
        )
    }

    /**
     * Both arguments default to null. hideProgress passes (null, LOGIN_URL), showInviteList passes
     * ("payment_methods", LOGIN_URL), and the "rechargePortal" key passes neither, so that caller
     * shows nothing on failure.
     */
    private fun fetchRechargePortalUrl(
        baseUri: String? = null,
        fallBackUri: String? = null,
    ) {
        val callback =
            object : DisposableSingleObserver<RechargePortalResponse>() {
                // The portal URL from the response goes to view.showCollectionName unchanged.
                override fun onSuccess(rechargePortalResponse: RechargePortalResponse) {
                    AppLogger.logVerbose(TAG, "getRechargePortalUrl " + rechargePortalResponse)
                    val portalUri = rechargePortalResponse.portalUrl
                    view.showCollectionName(portalUri)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError: Get Recharge Portal Url unsuccessful", e)
                    // Auth errors sign the user out and return before the fallback, so an
                    // unauthorized user never gets the fallback URL.
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                    // The fallback is used only when a caller supplied one.
                    if (fallBackUri != null) {
                        view.showCollectionName(fallBackUri)
                    }
                }
            }

        interactor.observeRechargePortalUrl(baseUri, callback)
    }

    /**
     * Sends accessToken through the interactor's connect call. Success hides bookmarks; a non-auth
     * failure hides the floating action button.
     */
    override fun showInviteCode(accessToken: String) {
        val callback =
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "onComplete: Posting TrainingPeaks token successful")
                    view.hideBookmarks()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError: Posting TrainingPeaks token unsuccessful", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else {
                        view.setFabVisible(false)
                    }
                }
            }

        interactor.connectTrainingPeaks(accessToken, callback)
    }

    /**
     * Sends the location without a visible result; success is only logged.
     */
    override fun showLocation(latLongLocation: LatLongLocation) {
        val callback =
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "onComplete in updateLatLongAndSuggestedUsers(): ")
                }

                override fun onError(e: Throwable) {
                    // Non-auth failures are logged and otherwise ignored.
                    AppLogger.logError(TAG, "onError in updateLatLongAndSuggestedUsers(): ", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        interactor.updateLocation(latLongLocation, callback)
    }

    /**
     * Fetches an authorization URL and passes the parsed Uri to view.showImage with no second
     * argument. Failure handling is the same as in showInviteCode.
     */
    override fun refreshInvites() {
        val callback =
            object : DisposableSingleObserver<AuthorizationUrl>() {
                override fun onSuccess(response: AuthorizationUrl) {
                    val uri = Uri.parse(response.authorizationUrl)
                    view.showImage(uri, null)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError: getTriDotAuthUrl", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else {
                        view.setFabVisible(false)
                    }
                }
            }

        interactor.observeTriDotAuthUrl(callback)
    }

    /**
     * Same flow as refreshInvites, but it fetches the URL from the interactor's other
     * authorization-URL call.
     */
    override fun clearInvites() {
        val callback =
            object : DisposableSingleObserver<AuthorizationUrl>() {
                override fun onSuccess(response: AuthorizationUrl) {
                    val uri = Uri.parse(response.authorizationUrl)
                    view.showImage(uri, null)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError: getTrainingPeaksAuthUrl", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else {
                        view.setFabVisible(false)
                    }
                }
            }

        interactor.observeTrainingPeaksAuthUrl(callback)
    }

    /**
     * Opens the portal at the "payment_methods" base path, with LOGIN_URL as the fallback on
     * non-auth failure.
     */
    override fun showInviteList() {
        fetchRechargePortalUrl("payment_methods", LOGIN_URL)
    }

    /**
     * Sends accessToken through the interactor's reconnect call. Success and failure are handled
     * exactly as in showInviteCode.
     */
    override fun showInviteMessage(accessToken: String) {
        val callback =
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "onComplete: Posting TriDot token successful")
                    view.hideBookmarks()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError: Posting TriDot token unsuccessful", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else {
                        view.setFabVisible(false)
                    }
                }
            }

        interactor.reconnectTrainingPeaks(accessToken, callback)
    }

    /**
     * The flag is passed first and the id second, the reverse of this method's parameter order.
     * Mention and comment notifications pass true; likes and external sharing pass false.
     */
    private fun showMentionedActivity(
        activityId: String,
        isEmailAuthUrl: Boolean,
    ) {
        view.setTitle(isEmailAuthUrl, activityId)
    }

    /**
     * Forwards the activity id to view.showEmailError. It is used for "activityUpload"
     * notifications and the "activity_overview" screen key.
     */
    private fun showActivityFeed(activityId: String) {
        view.showEmailError(activityId)
    }

    /**
     * Handles notifications that carry no link id, or whose type handleNotificationType does not
     * recognise. A type with no branch here is silently ignored.
     */
    private fun handleGenericNotification(type: String) {
        when (type) {
            "goalAchievement" -> view.swapToWeeklyGoal(null)
            "autoSyncLowBattery" -> view.hidePlans()
            "syncPlanSuccess", "planCompleted" -> {
                // The completed-plan popup flag is stored as false before the plan loads, so
                // completing a plan through the notification suppresses that popup.
                if (type == "planCompleted") {
                    UserPreferences.getInstance().putBoolean("shouldShowPlanCompletedPopup", false)
                }
                // Example: "syncPlanSuccess" leads to getSavedPlan(0, true) and then
                // view.showPlanProgress with tab index 0.
                getSavedPlan(0, includeDetails = true)
            }

            "lowBattery", "gogglesUpdateFailed", "pendingSync", "gogglesUpdateSuccessful" -> view.showPageContent(null)
            "planProgress", "syncPlan" -> getSavedPlan(0, false)
        }
    }

    /**
     * Loads the notification page first and routes only when that load succeeds. If the load
     * fails, the notification is not opened at all.
     */
    override fun showInviteSent(
        category: String,
        linkId: String,
        fromBookmark: Boolean,
    ) {
        interactor.observeNotifications(
            object : DisposableSingleObserver<ParcelablePage<Notification>>() {
                override fun onSuccess(notificationPage: ParcelablePage<Notification>) {
                    // The page is shown only for taps that came from a bookmark, and never for
                    // externalSharing or workoutDetails, which open their own screens.
                    if (fromBookmark &&
                        category != "externalSharing" &&
                        category != "workoutDetails"
                    ) {
                        view.showPage(notificationPage)
                    }
                    // Example: category "newFollower", linkId "u1", fromBookmark true. The page is
                    // shown, then fetchUser("u1") loads the profile.
                    handleNotificationType(category, linkId)
                }

                // Only ResponseException failures are logged, with their cause; other errors pass
                // silently.
                override fun onError(e: Throwable) {
                    if (e is ResponseException) {
                        AppLogger.logDebug(
                            TAG,
                            "Could not get notifications: " + e.message + " " + e.cause?.message,
                        )
                    }
                }
            },
        )
    }

    /**
     * Builds the collection config for shortcode from two remote-config JSON arrays, keeping only
     * isDalleRen entries, and opens it with view.swapToDalleRen.
     */
    private fun getDalleRen(shortcode: String) {
        val workoutConfig =
            FirebaseRemoteConfig.getInstance().getString("workouts_landing_page")

        val type: Type =
            object : TypeToken<List<CollectionConfig>>() {}.type
        val workoutConfigData: List<CollectionConfig>? =
            JsonHelper().deserializeOrNull(
                workoutConfig,
                type,
            )

        // Absent or malformed remote config JSON comes back as null from deserializeOrNull and
        // counts as no collections. Only entries flagged isDalleRen are kept.
        val collectionList: MutableList<CollectionConfig> =
            workoutConfigData
                ?.filter { it.isDalleRen }
                ?.toMutableList()
                ?: mutableListOf()

        // The home config is parsed with the same list type. If it is missing or malformed,
        // deserializeOrNull returns null and the let block is skipped.
        val homeConfig = FirebaseRemoteConfig.getInstance().getString("home_landing_page")
        val homeConfigData: List<CollectionConfig>? =
            JsonHelper().deserializeOrNull(homeConfig, type)
        homeConfigData?.let {
            val homeCollectionList =
                it.filter { config ->
                    config.isDalleRen
                }
            // Home entries are appended after the workout entries, skipping any that are equal by
            // equals, so duplicates across the two configs appear once.
            homeCollectionList.forEach { config ->
                if (!collectionList.contains(config)) {
                    collectionList.add(config)
                }
            }
        }

        AppLogger.logVerbose(TAG, "workout collection config $collectionList")

        // find returns the first match, so a workout entry wins over a home entry with the same
        // shortname.
        val collectionConfig = collectionList.find { it.shortname == shortcode }
        val configList =
            if (collectionConfig != null) {
                // Builds a fresh config that keeps the shortcode, the English display name and the
                // layout. Other fields of the matched entry are not carried over.
                CollectionConfig(
                    shortcode,
                    collectionConfig.displayNameEn,
                    layout = collectionConfig.layout,
                )
            } else {
                // An unknown shortcode still opens a screen, built from the factory instead of the
                // remote config.
                CollectionConfig.createUnpublishedDalleRenConfig(shortcode)
            }
        view.swapToDalleRen(configList, true, "")
    }

    /**
     * Opens workout details by id with no second argument. The details are not fetched here.
     */
    private fun openWorkoutDetails(workoutId: String) {
        view.swapToWorkoutDetails(workoutId, null)
    }

    /***
     * Decides which screen to show for a notification type.
     **/
    private fun handleNotificationType(
        type: String,
        linkId: String,
    ) {
        // An empty linkId always goes to the generic handler, whatever the type. For example,
        // "workoutDetails" with "" matches no generic branch and does nothing.
        if (linkId.isEmpty()) {
            handleGenericNotification(type)
            return
        }
        // Several types share a handler. Follow-related types and profile bio mentions load a
        // user; comment mentions load workout details; activity events open the activity with a
        // mention flag.
        when (type) {
            "workoutDetails" -> openWorkoutDetails(linkId)
            "externalSharing" -> showMentionedActivity(linkId, false)
            "followRequestAccepted" -> fetchUser(linkId)
            "commentMention" -> fetchWorkoutDetails(linkId)
            "activityMention" -> showMentionedActivity(linkId, true)
            "activityComment" -> showMentionedActivity(linkId, true)
            "userProfileBioMention" -> fetchUser(linkId)
            "newFollower" -> fetchUser(linkId)
            "activityLike" -> showMentionedActivity(linkId, false)
            "activityUpload" -> {
                // The stored flag defaults to false. When it is true, the upload notification
                // shows the empty-plans view and never opens the activity.
                if (UserPreferences.getInstance().getBoolean("uploadingExactlyOneSwim", false)) {
                    view.showEmptyPlans()
                    return
                }
                showActivityFeed(linkId)
            }

            "followRequest" -> fetchUser(linkId)
            "activityCommentMention" -> showMentionedActivity(linkId, true)
            else -> handleGenericNotification(type)
        }
    }

    /**
     * Used for "commentMention". The workout is loaded first because whether its comments are
     * enabled decides which view opens.
     */
    private fun fetchWorkoutDetails(workoutId: String) {
        val callback =
            object : DisposableSingleObserver<WorkoutDetails>() {
                override fun onSuccess(workoutDetails: WorkoutDetails) {
                    // Enabled comments show the loaded details with a fixed source string.
                    // Otherwise the view is sent to the plain details screen by id.
                    if (workoutDetails.isCommentsEnabled) {
                        view.showWorkoutDetails(
                            true,
                            workoutDetails,
                            "push_note_comment_mention",
                        )
                    } else {
                        view.swapToWorkoutDetails(workoutId, null)
                    }
                }

                // Non-auth errors are only logged; the user sees nothing.
                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "getWorkoutDetails() received an error ", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        interactor.observeWorkoutDetails(workoutId, callback)
    }

    /**
     * Loads a user with the NetworkElseCache policy and the INVALID expiry period, then opens that
     * user's profile.
     */
    private fun fetchUser(userId: String) {
        val callback =
            object : DisposableSingleObserver<User>() {
                override fun onSuccess(user: User) {
                    view.viewUserProfile(user, null)
                }

                override fun onError(e: Throwable) {
                    // The log text is the exception message, replaced by toString for
                    // ResponseException.
                    var error = e.message
                    if (e is ResponseException) {
                        error = e.toString() ?: error
                    }
                    AppLogger.logDebug(TAG, "onError in getUser() $error")
                    // showError runs for every failure, auth errors included, before
                    // onUnauthorized is reached.
                    view.showError(e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        interactor.observeUser(
            userId,
            CacheSource.CachePolicy.NetworkElseCache,
            CacheSource.ExpiryPeriod.INVALID,
            callback,
        )
    }

    /**
     * Used only by the "share_swim" action. The detailed post goes straight to
     * view.showActivityPost.
     */
    private fun fetchUserActivityPost(activityId: String) {
        val callback =
            object : DisposableSingleObserver<UserActivityPost>() {
                override fun onSuccess(userActivityDetailedPost: UserActivityPost) {
                    view.showActivityPost(userActivityDetailedPost)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "an error has occurred with getting the user activity", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        interactor.observeDetailedActivity(activityId, callback)
    }

    /**
     * Checks email availability first. Only on completion does the view get the same dialog,
     * fragment, button and user objects to show the invite sheet.
     */
    override fun showInviteSheet(
        email: String,
        sheetDialog: BottomSheetDialog,
        contactMembersSearchFragment: ContactMembersSearchFragment,
        formButtonInvite: FormButtonInvite,
        inviteContactUser: InviteContactUser,
    ) {
        interactor.observeEmailAvailability(
            email,
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    view.showInviteSheet(sheetDialog, contactMembersSearchFragment, formButtonInvite, inviteContactUser)
                }

                // On failure no sheet is shown. Auth errors sign out; other errors are only
                // logged.
                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "inviteUser received an error ", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            },
        )
    }

    /**
     * Maps a screen key to a view action. A branch either acts at once and returns, or sets
     * fragName and action, and maybe isBookmarked and args, for the gate at the end. Because
     * fragName and action are vals without initial values, Kotlin requires every branch that does
     * not return to assign both.
     */
    override fun showShareDialog(
        screen: String,
        linkId: String,
    ) {
        // Read once before the dispatch. The "profile", "stats", "followers" and "following"
        // branches all use this snapshot.
        val authUser = UserManager.getInstance().currentUser
        // true makes the final gate run the action without calling canRunScreenAction.
        var isBookmarked = false
        // Extra values passed to the duplicate check. They stay empty unless a branch needs to
        // tell instances of the same screen apart.
        var args = arrayOf<Any?>()
        val fragName: String
        val action: () -> Unit
        when (screen) {
            "goggles_dashboards" -> {
                fragName = GogglesDashboardsFragment.tag
                action = { view.showGogglesDashboards() }
            }

            "goggles_user_guide" -> {
                fragName = UserGuideFragment.TAG
                action = { view.showUserGuide() }
            }

            "share_swim" -> {
                fragName = ShareBottomSheet.getTag()
                action = { fetchUserActivityPost(linkId) }
                // Share-swim actions bypass the gate, so the post is fetched even when the share
                // sheet is already current.
                isBookmarked = true
            }

            "privacy_settings" -> {
                fragName = PrivacySettingsFragment.TAG
                action = { view.showPrivacySettings() }
            }

            "pair_goggles" -> {
                view.showPairGoggles()
                return
            }

            "workout_collection" -> {
                fragName = DalleRenFragment.getTag()
                action = { getDalleRen(linkId) }
            }

            "my_plan_upcoming" -> {
                // Upcoming, skipped and completed map to tab indexes 0, 1 and 2. When the current
                // fragment is not a MyPlanFragment, the safe call yields null and the plan is
                // loaded with that index instead.
                fragName = MyPlanFragment.TAG
                action = {
                    (view.getCurrentFragment() as? MyPlanFragment)?.selectTab(0)
                        ?: getSavedPlan(0, includeDetails = true)
                }
                isBookmarked = true
            }

            "goggles_settings" -> {
                fragName = GogglesSettingsFragment.TAG
                action = { view.hidePlans() }
            }

            "external_services" -> {
                fragName = ExternalServicesFragment.getTag()
                action = { view.showExternalServices() }
            }

            "form_score_profile_detail" -> {
                // Opens the workout list with two empty lists and an empty string; only the trial
                // flag comes from the current subscription.
                view.showWorkoutList(
                    listOf<Any>(),
                    listOf<Any>(),
                    "",
                    false,
                    UserManager.getInstance().subscription.isCalvoZoTrialPeriod,
                )
                return
            }

            "coaching" -> {
                view.showCoaching(linkId)
                return
            }

            "my_bookmarks" -> {
                fragName = BookmarkedWorkoutsFragment.getTag()
                action = { view.showBookmarks() }
            }

            "search" -> {
                fragName = SearchMembersFragment.TAG
                action = { view.showSearch(false) }
            }

            "paywall" -> {
                fragName = PaywallFragment.logTag
                action = { view.showPaywall() }
            }

            "all_workouts" -> {
                fragName = AllWorkoutsFragment.tag
                action = { view.showAllWorkouts() }
            }

            "goggles_connected_devices" -> {
                fragName = ConnectedDevicesFragment.TAG
                action = { view.showConnectedDevices(false) }
            }

            "my_saved_workouts" -> {
                fragName = ElvoMexFragment.TAG
                action = { view.swapToElvoMex("") }
            }

            "profile" -> {
                fragName = ViewProfileFragment.logTag
                action = { view.viewUserProfile(authUser, null) }
            }

            "rechargePortal" -> {
                // Called with no base path and no fallback, so a non-auth failure shows nothing.
                fetchRechargePortalUrl()
                return
            }

            "my_plan_completed" -> {
                fragName = MyPlanFragment.TAG
                action = {
                    (view.getCurrentFragment() as? MyPlanFragment)?.selectTab(2)
                        ?: getSavedPlan(2, true)
                }
                isBookmarked = true
            }

            "workout_text_parser" -> {
                view.showWorkoutTextParser()
                return
            }

            "all_goals" -> {
                fragName = GarbeNorFragment.getTag()
                action = { view.showAllGoals() }
            }

            "all_plans" -> {
                fragName = AllPlansFragment.getTag()
                action = { view.showAllPlans("plan_push_notification") }
            }

            "goggles_pool_swim_dashboards" -> {
                view.showSwimDashboard(SwimEnvironment.POOL, false)
                return
            }

            "home" -> {
                view.showHome()
                return
            }

            "workouts" -> {
                view.showWorkouts()
                return
            }

            "about" -> {
                fragName = AboutSettingsFragment.getTag()
                action = { view.showAbout() }
            }

            "stats" -> {
                fragName = ViewProfileStatsFragment.getTag()
                action = { view.showStats(authUser.id) }
                // Passing the user id lets the duplicate check tell this user's stats apart from
                // another stats screen.
                args = arrayOf<Any?>(authUser.id)
            }

            "my_plan_skipped" -> {
                fragName = MyPlanFragment.TAG
                action = {
                    (view.getCurrentFragment() as? MyPlanFragment)?.selectTab(1)
                        ?: getSavedPlan(1, true)
                }
                isBookmarked = true
            }

            "gift_activation" -> {
                view.showGiftActivation()
                return
            }

            "goggles" -> {
                view.showPageContent(null)
                return
            }

            "my_imports" -> {
                fragName = BelviNixFragment.TAG
                action = { view.showBelviNix(false) }
            }

            "swim_straight_education" -> {
                view.showSwimStraightEducation()
                return
            }

            "feed_following" -> {
                view.openFeed(true)
                return
            }

            "workout_builder" -> {
                fragName = ZenlaToFragment.TAG
                action = { view.showZenlaTo() }
            }

            "profile_export_swim_data" -> {
                fragName = SolraVexFragment.tag
                action = { view.showSolraVexData(true, null) }
                // These args match the arguments the action passes, except that null is given as
                // "".
                args = arrayOf<Any?>(true, "")
            }

            "first_swim_feedback" -> {
                view.showFirstSwimFeedback()
                return
            }

            "weekly_goals" -> {
                fragName = MyWeeklyGoalFragment.tag
                action = { view.showWeeklyGoals(linkId) }
            }

            "noThanks" -> {
                fragName = MelnoTraFragment.TAG
                action = { view.showMelnoTra() }
            }

            "workout_finder" -> {
                fragName = DorneTecFragment.TAG
                action = { view.showDorneTec() }
            }

            "followers" -> {
                fragName = FriendsFragment.tag
                action = {
                    (view.getCurrentFragment() as? FriendsFragment)?.selectTab(false)
                        ?: view.showTimeline(authUser.id, true, authUser.followersCount, authUser.followingCount, authUser.fullName)
                }
                // The id and the followers flag (true) are passed to the duplicate check. The
                // action switches tabs when FriendsFragment is already current, and opens the
                // timeline otherwise.
                args = arrayOf<Any?>(authUser.id, true)
            }

            "following" -> {
                fragName = FriendsFragment.tag
                action = {
                    (view.getCurrentFragment() as? FriendsFragment)?.selectTab(true)
                        ?: view.showTimeline(authUser.id, false, authUser.followersCount, authUser.followingCount, authUser.fullName)
                }
                args = arrayOf<Any?>(authUser.id, false)
            }

            "heart_rate_zones" -> {
                // orEmpty turns a null tag into "", so fragName is never null.
                fragName = EvnoTorFragment.getTag().orEmpty()
                action = { view.showEvnoTor(false) }
            }

            "custom_workouts" -> {
                fragName = CustomWorkoutsFragment.getTag()
                action = { view.showCustomWorkouts(false) }
            }

            "push_notification_settings" -> {
                fragName = NotificationSettingsFragment.getLogTag()
                action = { view.showNotificationSettings() }
            }

            "other_profile" -> {
                // Another user's profile bypasses the gate. The current user's own id goes through
                // the duplicate check instead.
                isBookmarked = UserManager.getInstance().currentUser.id != linkId
                fragName = ViewProfileFragment.logTag
                action = {
                    view.showWeekPicker()
                    fetchUser(linkId)
                }
            }

            "showGeneratedWorkoutsCoachmark" -> {
                // The flag is stored before showHome so the home screen can read it when it opens.
                UserPreferences.getInstance().putBoolean("shouldScrollToGeneratedWorkoutsCoachmark", true)
                view.showHome()
                return
            }

            "personal_swim_history" -> {
                fragName = SwimHistoryFragment.TAG
                action = { view.showSwimHistory() }
            }

            "recommended_focus_content" -> {
                // Only users in the trial period get content. linkId must parse as an Int, because
                // toInt throws NumberFormatException on any other string and nothing here catches
                // it.
                if (UserManager.getInstance().subscription.isCalvoZoTrialPeriod) {
                    val titles = SkillEducationContent.getSlidesByCollectionId()[linkId.toInt()]
                    // A missing id yields null from the map and becomes an empty list. An empty
                    // list skips the view call and is logged as fatal.
                    val mappedTitles = (titles ?: emptyList()).map { it.toCarousel() }
                    if (mappedTitles.isNotEmpty()) {
                        view.showWorkoutFilter(
                            ArrayList(mappedTitles),
                            true,
                            false,
                            false,
                            false,
                            false,
                            true,
                            "",
                            null,
                            null,
                        )
                    } else {
                        AppLogger.logFatal(TAG, "Failed to get recommended focus local content: id:$linkId")
                    }
                } else {
                    // Users outside the trial get no content; only the progress indicator is
                    // hidden.
                    view.setProgressVisible(false)
                }
                return
            }

            "notifications" -> {
                fragName = ViewNotificationsFragment.TAG
                action = { fetchNotificationPage() }
            }

            "activity_overview" -> {
                fragName = ActivityPostDetailsFragment.TAG
                action = { showActivityFeed(linkId) }
                // The activity action bypasses the gate, so the activity is shown even when the
                // details fragment is current.
                isBookmarked = true
            }

            "feed_only_me" -> {
                view.openFeed(false)
                return
            }

            "my_plan" -> {
                fragName = MyPlanFragment.TAG
                action = { getSavedPlan(0, includeDetails = true) }
            }

            "plan_details" -> {
                fragName = PlanDetailsFragment.TAG
                action = { view.openPlanDetails(linkId, "plan_push_notification") }
                isBookmarked = true
            }

            "swimStraightPaywall" -> {
                view.showSwimStraightPaywall()
                return
            }

            "profile_settings" -> {
                fragName = SettingsFragment.tag
                action = { view.showProfileSettings() }
            }

            "triDotSetup" -> {
                // The setup carousel appears only while its stored flag is true (the default) and
                // the user is subscribed. Otherwise the BelviNix screen opens.
                if (UserPreferences.getInstance().getBoolean("shouldShowTriDotSetupCarousel", true) &&
                    UserManager.getInstance().subscription.isSubscribed
                ) {
                    view.showTriDotSetup()
                    return
                }
                view.showBelviNix(false)
                return
            }

            "dismiss" -> {
                view.dismissScreen()
                return
            }

            "swim_straight_onboarding" -> {
                view.showSwimStraightOnboarding()
                return
            }

            "workout_details" -> {
                fragName = WorkoutDetailsFragment.tag
                action = { openWorkoutDetails(linkId) }
            }

            "trainingPeaksSetup" -> {
                // Same rule as the branch above, with its own stored flag; when the rule fails,
                // the BelviNix screen opens.
                if (UserPreferences.getInstance().getBoolean("shouldShowImportSetupCarousel", true) &&
                    UserManager.getInstance().subscription.isSubscribed
                ) {
                    view.showTrainingPeaksSetup()
                    return
                }
                view.showBelviNix(false)
                return
            }

            else -> {
                // Unknown keys are tested as URLs. A URL key goes to view.showImage as a Uri;
                // anything else is ignored.
                if (NotificationScreen.isUrl(screen)) {
                    view.showImage(Uri.parse(screen), null)
                }
                return
            }
        }

        // Example: "about" while the about screen is current. If canRunScreenAction returns false
        // and isBookmarked is false, the action is skipped.
        if (canRunScreenAction(fragName, args) || isBookmarked) {
            action()
        }
    }

    /**
     * Marks the sync as pending on the manager, if an instance exists; no sync is started here.
     */
    override fun showProgress() {
        BleDeviceManager.getInstance()?.setSyncState(BleDeviceManager.SyncState.PENDING)
    }

    /**
     * After the completable finishes, progress is hidden and the dashboard is synced to the device
     * when one is attached. The bottom bar is shown whether or not a sync started.
     */
    override fun dismissInviteSheet() {
        interactor.observeCompletable(
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    view.hideProgress()
                    val de = BleDeviceManager.getInstance()
                    if (de?.device != null) {
                        val syncCallback =
                            object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    AppLogger.logVerbose(TAG, "Sync dashboard complete")
                                }

                                override fun onError(e: Throwable) {
                                    AppLogger.logFatal(TAG, "sync dashboard error: " + e.message)
                                }
                            }
                        // The sync observer is added to the presenter's disposables before the
                        // sync starts, so disposing them also cancels this callback.
                        getDisposables().add(syncCallback)
                        BleDeviceManager.getInstance()?.syncMicro(SettingKey.DASHBOARD, syncCallback)
                    }
                    view.showBottomBar()
                }

                // On failure progress is hidden, settings are hidden, and the metric failure is
                // logged.
                override fun onError(e: Throwable) {
                    view.hideProgress()
                    view.hideSettings()
                    AppLogger.logDebug(
                        TAG,
                        "Failed to add Swim Score to goggles dashboard metric: " + e.message,
                    )
                }
            },
        )
    }

    /**
     * For a ResponseException, the cause message is parsed into an ErrorResponse. Its error string
     * is mapped to a display message by DensityUtils.errorMessageFor.
     */
    override fun showInviteError(error: Throwable) {
        if (error is ResponseException) {
            val exceptionMessage = error.cause?.message
            var errorResponse: ErrorResponse? = null

            // Without a cause message nothing is parsed, errorMessage stays null, and no hint is
            // shown.
            if (exceptionMessage != null) {
                errorResponse = ErrorResponse.serializeResponse(exceptionMessage)
            }
            val errorMessage = errorResponse?.error
            if (errorMessage != null) {
                view.showSearchHint(DensityUtils.errorMessageFor(errorMessage))
            }
        } else {
            // Handle non-network exceptions
            view.showSearchHint(
                AppResources.getString(StringResourceIds.err_generic_message),
            )
        }
    }

    /**
     * includeDetails picks the view call: true shows plan progress at screenIndex, false shows
     * plan details and ignores screenIndex. Callers pass 0, 1 or 2 as the tab index.
     */
    override fun getSavedPlan(
        screenIndex: Int,
        includeDetails: Boolean,
    ) {
        val callback =
            object : DisposableSingleObserver<UserPlanDetails>() {
                override fun onSuccess(userPlanDetails: UserPlanDetails) {
                    if (includeDetails) {
                        view.showPlanProgress(userPlanDetails, screenIndex, null)
                    } else {
                        view.showPlanDetails(userPlanDetails)
                    }
                }

                // Non-auth errors are only logged, so the screen stays as it was.
                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "getSavedPlan() received an error ", e)
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        interactor.observeUserPlanDetails(callback)
    }

    /**
     * The log messages name each value as an adapter state: 10 off, 11 turning on, 12 on, 13
     * turning off. Only 10 and 12 act on the device manager; null and all other values are
     * ignored.
     */
    override fun showPlanCount(nextState: Int?) {
        if (nextState == 10) {
            AppLogger.logVerbose(TAG, "Bluetooth turned OFF")
            BleDeviceManager.getInstance()?.disconnectAndReset()
        } else if (nextState == 13) {
            AppLogger.logVerbose(TAG, "Bluetooth state: turning off")
        } else if (nextState == 12) {
            AppLogger.logVerbose(TAG, "Bluetooth turned ON")
            BleDeviceManager.getInstance()?.disconnect()
        } else if (nextState == 11) {
            AppLogger.logVerbose(TAG, "Bluetooth state: turning on")
        }
    }

    /**
     * Refreshes the session with the old refresh token. If that token is null, no request is made
     * and the callback never runs.
     */
    override fun loginWithOAuth(oldOAuth: OAuth) {
        val callback =
            object : DisposableSingleObserver<OAuth>() {
                override fun onSuccess(oAuth: OAuth) {
                    try {
                        view.hideProgress()
                        // A failure while saving the new auth signs the user out directly instead
                        // of going through onError.
                        try {
                            AuthManager.setAndSaveAuth(oAuth)
                        } catch (e: Exception) {
                            view.onUnauthorized(e.message)
                        }
                    } catch (e: Exception) {
                        // Exceptions from the outer block, such as one from hideProgress, are
                        // passed to this object's own onError by a direct call, so they are
                        // handled like request failures.
                        onError(e)
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "onError in attemptRefreshToken(): ", e)
                    view.hideProgress()
                    // Only auth errors and invalid-request errors sign the user out. Other
                    // failures leave the old session in place after logging.
                    if (e is AuthErrorException || e is InvalidRequestException) {
                        view.onUnauthorized(e.message)
                        return
                    }
                }
            }

        oldOAuth.refreshToken?.let { interactor.refreshToken(it, callback) }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = DashboardPresenter::class.java.simpleName

        /**
         * Fallback portal address used by hideProgress and showInviteList when the portal request
         * fails for a non-auth reason.
         */
        private const val LOGIN_URL = "https://www.store.example/pages/login"
    }
}
