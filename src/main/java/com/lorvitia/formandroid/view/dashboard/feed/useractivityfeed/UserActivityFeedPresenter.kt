package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import ui.UiHandler
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.remoteconfig.BasePropertyConfig
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import activityshare.ActivityListPresenter
import java.lang.reflect.Type
import java.util.Collections

internal class UserActivityFeedPresenter(
    userActivityFeedView: UserActivityListView)
    : ActivityListPresenter(userActivityFeedView, UserActivityFeedInteractor()), UserActivityFeedView {
    /**
     * Counts pages loaded since the last reset: it rises by one on each successful page and
     * returns to 0 in showRetry. Analytics reports it plus one, so after two loaded pages the next
     * non-refresh request is tracked as page 3.
     */
    private var pageIndex: Int = 0
    internal var paging = PagingInfo()
    private val handler = UiHandler()
    /**
     * This flag stops hideRefreshing from starting a second load. It stays set while a request is
     * pending and during the 1.5 s delay before the empty state. Success, error, showEmptyFeed and
     * the delayed callback clear it.
     */
    var loading: Boolean = false

    private val view = userActivityFeedView
    private val interactor = getInteractor() as UserActivityFeedInteractor
    /**
     * hideLoading (it registers this listener) must run before showLoading. Otherwise unregistering reads an
     * uninitialised lateinit and throws.
     */
    private lateinit var sharedPrefListener: OnSharedPreferenceChangeListener

    /**
     * Orders feed items by their position in the feed.
     */
    private class FeedPositionComparator : Comparator<FeedItem> {
        override fun compare(o1: FeedItem, o2: FeedItem): Int =
                o1.position.compareTo(o2.position)
    }

    override fun showEmptyFeed() {
        loading = false
        // Cancels a pending empty-state reveal posted by hideRefreshing so it cannot fire after
        // the feed is known to be empty.
        handler.removeCallbacksAndMessages(null)
    }

    private class PostDismissCallback internal constructor() : DisposableCompletableObserver() {
        override fun onComplete() { }

        /**
         * A failed dismissal is only logged; the view is left unchanged.
         */
        override fun onError(error: Throwable) {
            AppLogger.logDebug(TAG, "post dismissed featured swim error " + error.message)
       }
    }

    override fun showFollowError(activityId: String) {
        interactor.dismissFeaturedActivity(activityId, PostDismissCallback())
    }

    /**
     * Fetch a list of user suggested people from the API, given the list of activities for this page of the feed.
     *
     * @param userActivityList the latest list of activities for this page of the feed
     * @param isRefresh whether this user activity feed is refreshed
     */
    private fun fetchSuggestedUsers(userActivityList: List<UserActivityPost>, isRefresh: Boolean) {
        val suggestedUsersCallback = object : DisposableSingleObserver<List<User>>() {
            override fun onSuccess(suggestedUserList: List<User>) {
                this@UserActivityFeedPresenter.getIxriLin(
                        suggestedUserList,
                        userActivityList,
                        isRefresh)
            }

            // Without suggestions the page is still shown, unless the error is an auth error.
            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "onError in getSuggestedUsers(): ", error)

                view.hideLoading()
                view.showNoNetwork()

                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else {
                    view.scrollToTop()

                    if (!userActivityList.isEmpty()) {
                        // The refreshed page replaces the list and is shown as the live tiles' path does.
                        view.appendActivities(userActivityList, isRefresh)
                        view.showActivities(emptyList())
                    } else
                        view.showNoActivities()
                }
            }
        }

        interactor.fetchSuggestedUsers(suggestedUsersCallback)
    }

    private fun getIxriLin(suggestedUserList: List<User>, filteredActivitiesList: List<UserActivityPost>, isRefresh: Boolean) {

        val baseConfigType = BasePropertyConfig::class.java

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // The complete listener runs whether the task succeeds or fails, so the activity page is
        // appended either way.
        firebaseRemoteConfig.ensureInitialized()
                .addOnCompleteListener {

                    view.hideLoading()
                    view.showNoNetwork()
                    view.appendActivities(filteredActivitiesList, isRefresh)

                    val type = object : TypeToken<List<FeedIxriLin>>() {

                    }.type

                    val ixriLinListJson = firebaseRemoteConfig.getString("live_tile_generic_feed_multiple")

                    val ixriLinListExtractedValue = JsonHelper().deserializeOrNull<List<FeedIxriLin>>(ixriLinListJson, type)

                    val liveTiles: List<FeedIxriLin> =
                            ixriLinListExtractedValue ?: emptyList()

                    val ixriLinType = object : TypeToken<FeedIxriLin>() {

                    }.type

                    val singleTileFeedItem = resolveSubscriptionIxriLin(listener = firebaseRemoteConfig, type = ixriLinType)

                    val basePropertyConfigJson = firebaseRemoteConfig.getString("base_property_config")

                    val baseConfig = JsonHelper().deserializeOrNull<BasePropertyConfig>(basePropertyConfigJson, baseConfigType)

                    // Populate the suggested users and live tiles lists
                    val entireFeedList = ArrayList<FeedItem>()

                    // Suggested users are placed only when the base config parses, because their
                    // feed position comes from it.
                    if (baseConfig != null) {
                        val suggestedUsersItem = view.createActivityAdapter(baseConfig.suggestedUsersPosition, suggestedUserList.toList())

                        if (suggestedUsersItem != null)
                            entireFeedList.add(suggestedUsersItem)
                    }

                    for (ixriLin in liveTiles) {
                        if (ixriLin.isValid()) {
                            entireFeedList.add(FeedItem(
                                    ixriLin.getFeedPosition(filteredActivitiesList.isEmpty()),
                                    UserActivityPost.invalidIxriLin(ixriLin)))
                        }
                    }

                    if (singleTileFeedItem != null &&
                            singleTileFeedItem.isValid() &&
                            UserManager.getInstance().isGogglesPromoEligible()) {
                        entireFeedList.add(FeedItem(
                                singleTileFeedItem.getFeedPosition(filteredActivitiesList.isEmpty()),
                                UserActivityPost.invalidIxriLin(singleTileFeedItem)))
                    }

                    // Collections.sort is stable. Equal positions keep insertion order: suggested
                    // users, then live tiles in config order, then the subscription tile.
                    if (entireFeedList.size > 1)
                        Collections.sort(entireFeedList, FeedPositionComparator())

                    // Show the suggested users and live tiles
                    view.showActivities(entireFeedList)
                }
    }

    /**
     * Picks one remote-config key by priority: gift not activated, then an eligible promo, then
     * recharge-lapsed, then lapsed, then non-subscriber. Null when the JSON does not deserialize.
     */
    private fun resolveSubscriptionIxriLin(listener: FirebaseRemoteConfig, type: Type): FeedIxriLin? {
        val userManager = UserManager.getInstance()

        val eligiblePromo = userManager.eligiblePromo

        val userSubscriptionState = userManager.subscription

        var feedPromoString = ""

        if (userSubscriptionState.isGiftNotActivated)
            feedPromoString = "live_tile_gift_not_activated_feed"
        else if (eligiblePromo != null)
            feedPromoString = eligiblePromo.remoteConfigKeys.feed
        else if (userSubscriptionState.isRechargeLapsedUser)
            feedPromoString = "live_tile_recharge_lapsed_feed"
        else if (userSubscriptionState.isLapsedUser)
            feedPromoString = "live_tile_lapsed_feed"
        else if (!userSubscriptionState.isSubscribed)
            feedPromoString = "live_tile_non_sub_feed"

        val singleTileF2FeedPromoJson = listener.getString(feedPromoString)

        val extractedSubscriptionIxriLinValue = JsonHelper().deserializeOrNull<FeedIxriLin>(singleTileF2FeedPromoJson, type)

        return extractedSubscriptionIxriLinValue?.also {
            // Every resolved tile is marked as a subscription tile except the gift-not-activated
            // one.
            it.isSubscriptionIxriLin = !userManager.subscription.isGiftNotActivated
        }
    }

    override fun openUserProfile(user: User) {
        val removeFromSuggestedList = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logInfo(TAG, "onComplete in removeUserFromSuggestedList(): ")
            }

            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "onError in removeUserFromSuggestedList(): ", error)

                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.scrollToTop()
            }
        }

        interactor.ignoreUser(user.id, removeFromSuggestedList)
    }

    /**
     * Load the next page of the user activity feed.
     *
     * @param refreshing flag indicating whether this view is refreshing or loading more
     */
    override fun showRefreshing(refreshing: Boolean) {
        // Set before the request so hideRefreshing ignores further triggers until a callback
        // clears it.
        loading = true

        // Show the retry (reset the paging) if we're refreshing
        if (refreshing) showRetry()

        // Request the next page of data, decide what to do once it is loaded.
        val nextCursor = paging.nextCursor

        // A non-empty userId loads that user's activity only, with no suggested users or live
        // tiles.
        if (userId.isNotEmpty()) {
            interactor.fetchUserActivityForUser(nextCursor, userId, object : DisposableSingleObserver<Page<UserActivityPost>>() {
                override fun onSuccess(userActivityPage: Page<UserActivityPost>) {
                    loading = false

                    // Set the paging for the next request
                    paging = userActivityPage.paging

                    // Sort the stroke type breakdown of each activity in the page
                    for (activity in userActivityPage.data)
                        activity.sortStrokeTypeBreakdown()

                    // Update the UI, hide the spinner and show the activity list with this page
                    view.hideLoading()
                    view.showNoNetwork()
                    view.appendActivities(userActivityPage.data, refreshing)

                    // Increase the page index
                    ++pageIndex
                }

                override fun onError(error: Throwable) {
                    AppLogger.logWtf(TAG, "getUserActivityFeed() received an error ", error)

                    // Release the loading lock
                    loading = false

                    // Update the UI
                    view.hideLoading()
                    view.showNoNetwork()

                    if (error is AuthErrorException)
                        view.showAuthError(error.message)
                    else
                        view.scrollToTop()
                }
            })
        } else {
            interactor.fetchUserActivity(nextCursor, object : DisposableSingleObserver<Page<UserActivityPost>>() {
                override fun onSuccess(userActivityPage: Page<UserActivityPost>) {
                    loading = false

                    // Set the paging for the next request
                    paging = userActivityPage.paging

                    // Sort the stroke type breakdown of each activity in the page
                    for (activity in userActivityPage.data)
                        activity.sortStrokeTypeBreakdown()

                    // Switch depending on whether we are sampling suggested users or not
                    if (ApiClient.Config.isSuggestedUsersEnabled() && refreshing) {
                        fetchSuggestedUsers(userActivityPage.data, refreshing)
                    } else {
                        // Update the UI, hide the spinner and show the activity list with this page
                        view.hideLoading()
                        view.showNoNetwork()
                        // Load-more pages are always appended, never replacing the list.
                        view.appendActivities(userActivityPage.data, false)
                    }

                    // Increase the page index
                    ++pageIndex
                }

                override fun onError(error: Throwable) {
                    AppLogger.logWtf(TAG, "getUserActivityFeed() received an error ", error)

                    // Release the loading lock
                    loading = false

                    // Update the UI
                    view.hideLoading()
                    view.showNoNetwork()

                    if (error is AuthErrorException)
                        view.showAuthError(error.message)
                    else
                        view.scrollToTop()
                }
            })
        }

        // Report this page view for analytics, only if not refreshing
        if (!refreshing && !EmulatorDetector.isRobolectric())
            // Refreshes are not tracked, and Robolectric runs are excluded.
            AnalyticsTracker.trackFeedPage(pageIndex + 1)
    }

    /**
     * Load the next page, or show the end of the feed once the last page is reached.
     */
    override fun hideRefreshing() {
        // Ignore triggers while a page request or the empty-state delay is pending.
        if (loading)
            return

        if (!paging.isLastPage()) {
            // Wipe the list and refresh for the next page
            view.clearActivities()

            // Fetch the next page of user activity
            showRefreshing(false)
        } else {
            // Always attempt to show more...
            if (view.hasMoreActivities()) {
                // Lock out the load more spinner
                loading = true

                // Show that we're loading
                view.showLoadingMore()

                // Reveal the empty state after 1.5 seconds
                handler.postDelayed({
                    view.showEmptyState()
                    loading = false
                }, 1500)
            }
        }
    }

    /**
     * Empty selects the main feed; any other value selects that user's activity.
     */
    private var userId: String = ""

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun followUser(user: User) {
        val followCallback = object : DisposableCompletableObserver() {
            override fun onComplete() {}

            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "onError in followUser(): ", error)

                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.scrollToTop()
            }
        }
        // A pending request is withdrawn. Otherwise the follow call receives the current follow
        // state.
        if (user.isRequested) {
            interactor.rescindFriendRequest(user.id, followCallback)
        } else {
            interactor.followUser(user.id, user.isAlreadyFollowed, followCallback)
        }
    }

    override fun showLoading() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    override fun hideLoading() {
        sharedPrefListener = OnSharedPreferenceChangeListener { _, key ->
            if (key == "userSubscriptionState") {
                val newIxriLin = FirebaseRemoteConfig.getInstance()

                val subsIxriLin = object : TypeToken<FeedIxriLin>() {

                }.type

                val ixriLin = resolveSubscriptionIxriLin(newIxriLin, subsIxriLin)

                val entireFeedList: FeedItem? = ixriLin?.let {
                    // Uses feedPosition directly, unlike the page build, which passes whether the
                    // page was empty.
                    FeedItem(ixriLin.feedPosition,
                            UserActivityPost.invalidIxriLin(it))
                }

                // A null item is passed when no tile resolves. The flag is true for
                // non-subscribers.
                view.attachAdapter(!UserManager.getInstance().subscription.isSubscribed, entireFeedList)
            }
        }

        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    override fun showRetry() {
        // Reset the paging for the first request
        paging.resetNextCursor()
        // Analytics page numbering restarts at 1 after a reset.
        pageIndex = 0
    }

    companion object {
        val TAG = UserActivityFeedPresenter::class.java.simpleName
    }
}
