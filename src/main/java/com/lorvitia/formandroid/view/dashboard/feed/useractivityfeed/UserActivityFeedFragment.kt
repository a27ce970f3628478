/*
 * Shows a user activity feed in a RecyclerView, with one adapter list that the presenter fills
 * page by page and that this fragment edits in place. The presenter (created in attachPresenter)
 * pushes data in through appendActivities, showActivities, attachAdapter and the like/comment
 * update callbacks. User actions go back either to the presenter or to the host activity through
 * UserActivityFeedFragmentInteractor. Beside the list it keeps index lists (ixriLinPositions, and
 * the adapter's pendingIndices, postIndexById and pivotIndex) that must stay in step with
 * adapter.userActivityPosts. The scroll listener, the lifecycle callbacks and setFragmentHidden
 * use those indices to start or stop IxriLin playback and to send analytics.
 */
package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import activitydetails.ActivityFeedAdapter
import activitydetails.SuggestedUserAdapter as SuggestedUsersAdapter

import activityshare.BaseUserActivityFragment
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FeedFollowingBinding

import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.UserActivityPostStore
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.segment.analytics.Properties

import java.time.Instant

import ui.UiHandler

/**
 * Acts as the adapter's listener for posts, suggested users and IxriLin tiles, and as the
 * presenter's view, so the adapter and the presenter both call back into it.
 */
internal class UserActivityFeedFragment : BaseUserActivityFragment(), UserActivityListView,
    ActivityFeedAdapter.FeedListener,
    SuggestedUsersAdapter.SuggestedUserListener,
    ActivityFeedAdapter.IxriLinListener {

    /**
     * Read once in onCreate from the "userActivityFeedFragmentFlag" argument, and false when there
     * are no arguments. It picks the empty-list text, the screen name and what refreshFeed does
     * with the post store.
     */
    var viewAllActivities: Boolean = false
        private set
    /**
     * True when the "userActivityFeedId" argument is the signed-in user according to UserManager.
     */
    private var isMyFeed: Boolean = false
    private lateinit var presenter: UserActivityFeedView
    private lateinit var interactor: UserActivityFeedFragmentInteractor
    /**
     * Only setFragmentHidden writes it; isFeedVisible combines it with isResumed.
     */
    private var isFragmentHidden = false
    private lateinit var binding: FeedFollowingBinding
    /**
     * These view fields are set in onCreateView. Code that can run before that checks
     * isInitialized, because reading a lateinit field before it is set throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var emptyTextView: TextView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var constraintLayout: ConstraintLayout

    lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ActivityFeedAdapter
    /**
     * Ids may repeat; onPostSubjectCompleted removes one occurrence.
     */
    val activePostIds = mutableListOf<String>()
    /**
     * Adapter positions of IxriLin posts. showActivities rebuilds it and attachAdapter shifts it,
     * so lookups by position find the right view holder only while it matches
     * adapter.userActivityPosts.
     */
    private val ixriLinPositions = mutableListOf<Int>()
    /**
     * Starts at -1, the same value as RecyclerView.NO_POSITION, so the reset in onScrolled and the
     * starting state are the same.
     */
    private var currentPosition = -1
    /**
     * The first visible position at which a plan hero tile was last tracked. While the top item
     * stays at this position, onScrolled skips updateVisibleActivity.
     */
    private var lastPosition = -1


    /**
     * The host activity must implement this (onAttach throws otherwise). Other calls made on
     * interactor, such as setToolBarTitle and logout, come from DashboardNavigator.
     */
    interface UserActivityFeedFragmentInteractor : DashboardNavigator {
        fun showUnfollowConfirmation(listener: DialogInterface.OnClickListener, user: User)
        fun openIxriLinLink(screen: String, ctaId: String?)
        fun openSubscriptionPage()
        fun refreshRequested()
        fun onIxriLinClicked(feedIxriLin: FeedIxriLin)
        fun trackPostOpened(post: UserActivityPost, screenName: String?)
        fun openWorkoutDetails(workout: WorkoutDetails, showCommentsOnOpen: Boolean,
                               showRecommendations: Boolean, initialPositionTime: Instant?)

    }

    /**
     * Gives the base class the presenter to drive. It reads a lateinit field, so it works only
     * after attachPresenter has run.
     */
    override fun getLifecycleHelper(): Presenter = presenter

    /**
     * The first matching branch wins. For example, a user whose gift is not activated and who also
     * has an eligible promo gets "live_tile_gift_not_activated_feed", not the promo key. A
     * subscribed user with no promo gets "". The result is the source value in
     * trackAnalyticsIxriLin.
     */
    private fun feedSourceName(): String {
        val promo = UserManager.getInstance().eligiblePromo
        val subscription = UserManager.getInstance().subscription
        return when {
            subscription.isGiftNotActivated -> "live_tile_gift_not_activated_feed"
            promo != null -> promo.remoteConfigKeys.feed
            subscription.isRechargeLapsedUser -> "live_tile_recharge_lapsed_feed"
            subscription.isLapsedUser -> "live_tile_lapsed_feed"
            !subscription.isSubscribed -> "live_tile_non_sub_feed"
            else -> ""
        }
    }

    private fun isRefreshing(): Boolean = swipeRefreshLayout.isRefreshing()


    /**
     * Assigns interactor. Any interactor call made before attach hits an uninitialised lateinit
     * field.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is UserActivityFeedFragmentInteractor) {
            throw RuntimeException("Activity does not implement UserActivityFeedFragmentInteractor")
        }
        interactor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the id argument is missing, "" is passed to isCurrentUser.
        isMyFeed = UserManager.getInstance().isCurrentUser(arguments?.getString("userActivityFeedId", ""))
        // requireArguments cannot throw here, because the null check on arguments runs first.
        viewAllActivities = arguments != null && requireArguments().getBoolean(
            "userActivityFeedFragmentFlag"
        )
        // presenter must already be set by attachPresenter at this point. A missing id becomes "",
        // which is what the no-argument newInstance produces.
        presenter.setUserId(arguments?.getString("userActivityFeedId") ?: "")
        presenter.loadFeed()
        // Because the provider is registered with this fragment and Lifecycle.State.RESUMED,
        // AndroidX adds it on resume and removes it when the fragment drops below resumed.
        requireActivity().addMenuProvider(
            object : MenuProvider {

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    // The toolbar is changed only when the flag argument is true: a title, a
                    // back-arrow drawable and a back handler that calls goBack.
                    if (arguments == null || !requireArguments().getBoolean(
                            "userActivityFeedFragmentFlag"
                        )
                    ) return
                    if (viewAllActivities) interactor.setToolBarTitle(StringResourceIds.feed_tab_title_activities)
                    else interactor.setToolBarTitle(StringResourceIds.feed_tab_title_feed)
                    interactor.setSelectedTab(DrawableIds.ic_leftarrow)
                    interactor.setNavigateBackClickListener { goBack() }
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // In flag mode the host menu's items are cleared, so none of them show over
                    // this screen.
                    if (arguments != null && requireArguments().getBoolean(
                            "userActivityFeedFragmentFlag"
                        )
                    ) menu.clear()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returning false means this provider consumes no item selection.
                    return false
                }
            }, this, Lifecycle.State.RESUMED
        )
        // Must run after isMyFeed and viewAllActivities are set, because the screen name is
        // derived from both.
        updateScreenName()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned root itself.
        binding = FeedFollowingBinding.inflate(inflater, container, false)
        recyclerView = binding.followingRecyclerCardView
        emptyTextView = binding.textFeedEmptyListTitle
        swipeRefreshLayout = binding.refreshLayout
        constraintLayout = binding.layoutFeedRoot
        return binding.root
    }

    override fun attachPresenter() {
        // The presenter is assigned before super.attachPresenter, so base-class code that runs
        // there sees it initialised.
        presenter = UserActivityFeedPresenter(this)
        super.attachPresenter()
    }

    /**
     * Runs once the views exist. It wires the layout manager, the adapter and the listeners, then
     * shows a progress row and asks the presenter for a first-page refresh.
     */
    override fun setupContent() {

        layoutManager = LinearLayoutManager(getInitializedContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        // The adapter starts with two empty lists and gets this fragment for all three listener
        // roles.
        adapter = ActivityFeedAdapter(
            mutableListOf(),
            mutableListOf(),
            this,
            this,
            this
        )

        recyclerView.adapter = adapter
        // A pull-to-refresh goes to the host activity, not straight to the presenter.
        swipeRefreshLayout.setOnRefreshListener {
            interactor.refreshRequested()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false at the bottom of the list. Any scroll-state
                // change there posts showEmptyFeed, which then runs after the current scroll
                // callback returns.
                if(!this@UserActivityFeedFragment.recyclerView.canScrollVertically(1)){
                    this@UserActivityFeedFragment.recyclerView.post {
                        presenter.showEmptyFeed()
                    }
                }
                else if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // Only on idle or dragging states. For example, with 20 entries whose last one
                    // is the end-of-feed marker, a last visible position of 19 removes the marker
                    // and requests the next page.
                    val eList = adapter.userActivityPosts
                    val lastPost = eList.lastOrNull()
                    if (lastPost != null && lastPost.isInvalidEndOfFeedActivity()) {
                        val last = layoutManager.findLastVisibleItemPosition()
                        if (last >= eList.size - 1) {
                            loadMoreIfNeeded()
                            presenter.loadMoreActivities()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first visible position drives both IxriLin tracking and plan hero tracking.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // currentPosition holds the live tile now at the top, so onIxriLinVisible fires
                // once when a tile arrives rather than on every scroll frame.
                if(ixriLinPositions.contains(firstVisibleItemPosition) && firstVisibleItemPosition != currentPosition) {
                    // currentPosition is set before the call, because trackAnalyticsIxriLin
                    // reports only a position equal to currentPosition.
                    currentPosition = firstVisibleItemPosition
                    trackAnalyticsIxriLin(firstVisibleItemPosition)
                }
                // Once the top item leaves the tracked tile, the reset lets the same tile be
                // reported again if it scrolls back to the top.
                if (currentPosition!= RecyclerView.NO_POSITION && firstVisibleItemPosition != currentPosition) {
                    currentPosition = RecyclerView.NO_POSITION
                }
                // Plan hero tracking is re-checked only when the top position differs from the one
                // last tracked.
                if (lastPosition != firstVisibleItemPosition) {
                    updateVisibleActivity()
                }
            }
        })

        // Order matters: the progress row is added and scrolled to first, then the refresh is
        // requested.
        showLoadingMore()
        presenter.refreshRequested(true)
    }

    override fun loadMoreIfNeeded() {
        // Only removes the end-of-feed marker. Fetching the next page is a separate presenter
        // call, made by the scroll listener right after this.
        adapter.removeEndOfFeed()
    }

    override fun showLoadingMore() {
        adapter.addProgress()
        // Scrolls to the last adapter item, which is the progress row that was just added.
        recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Each item goes in at its own position, moved one place later when a featured post already
     * sits there. For example, position 2 with a featured post at index 2 inserts at 3, and
     * position 10 in a list of 4 is clamped to 4. Items are inserted in order, so earlier inserts
     * shift the indices seen by later ones.
     */
    override fun showActivities(feedItems: List<FeedItem>) {
        for (item in feedItems) {
            val index = if (item.position < adapter.userActivityPosts.size) {
                if (adapter.userActivityPosts[item.position].featured) {
                    item.position + 1
                } else item.position
            } else item.position.coerceAtMost(adapter.userActivityPosts.size)
            adapter.userActivityPosts.add(index, item.post)
        }
        adapter.notifyDataSetChanged()
        adapter.addEndOfFeed()
        adapter.removeProgress()
        showNoActivities()
        // The index lists are rebuilt from scratch after the marker and progress rows are updated.
        // postIndexById keeps the first index of each featured id, and pivotIndex ends as the last
        // suggested-users index.
        ixriLinPositions.clear()
        adapter.postIndexById.clear()
        adapter.pendingIndices.clear()
        adapter.userActivityPosts.forEachIndexed { index, post ->
            if(post.featured && !adapter.postIndexById.containsKey(post.id)) {
                    adapter.postIndexById[post.id] = index
            }
            if(post.isInvalidIxriLin()) {
                ixriLinPositions.add(index)
                adapter.pendingIndices.add(index)
            }
            if(post.isInvalidSuggestedUsersActivity()) adapter.pivotIndex = index
        }
    }

    override fun showNoActivities() {
        // Returns when the fragment is not attached, because getString and resources need a
        // context.
        if (activity == null || !isAdded) return
        if (adapter.userActivityPosts.isEmpty()) {

            emptyTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE

            // viewAllActivities is checked before isMyFeed, so the user's own activity list gets
            // the view-all text.
            emptyTextView.text = when {
                viewAllActivities -> getString(StringResourceIds.view_all_activities_no_activities)
                isMyFeed -> getString(StringResourceIds.only_me_no_activities_synced)
                else -> getString(StringResourceIds.search_friends_no_following)
            }

            if (viewAllActivities) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(constraintLayout)
                val otherValue = TypedValue()
                // The dimen resource is read as a raw float, with references resolved, and used as
                // the vertical bias of the empty title in the constraint layout.
                resources.getValue(
                    DimenIds.activitiesEmptyViewVerticalBias,
                    otherValue,
                    true
                )
                val float = otherValue.float
                constraintSet.setVerticalBias(
                    ViewIds.text_feed_emptyListTitle, float
                )
                constraintSet.applyTo(constraintLayout)

            } else if (!isMyFeed) {
                showView(recyclerView)
            }
        } else {
            emptyTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun clearActivities() {
        // After the adapter clears its pager positions, the list scrolls to its last item.
        adapter.clearOwsPagerPositions()
        recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    override fun onProfileClick(user: User) {
        // Shows that user's activities from the cache if present, else from the network, with a
        // ten-minute expiry.
        presenter.showFilteredActivities(user.id, CachePolicy.CacheElseNetwork, ExpiryPeriod.TEN_MIN)
    }

    override fun showLikeUpdate(userActivityLike: UserActivityLike, userActivityPost: UserActivityPost) {
        // Every entry with a matching id is notified, so duplicates update too. The stored post is
        // replaced only when the like count differs. The "activityLike" payload lets the adapter
        // do a partial rebind.
        for (i in adapter.userActivityPosts.indices) {
            val item = adapter.userActivityPosts[i]
            if (item.id == userActivityPost.id) {
                if (item.likesCount != userActivityPost.likesCount) {
                    adapter.userActivityPosts[i] = userActivityPost
                }
                adapter.notifyItemChanged(i, "activityLike" to i)
            }
        }

    }

    override fun onPostLikeUpdated(userActivityPost: UserActivityPost) {
        // Same handling as showLikeUpdate: every matching id gets a partial rebind, and the post
        // is swapped only when the like count changed.
        for (i in adapter.userActivityPosts.indices) {
            val item = adapter.userActivityPosts[i]
            if (item.id == userActivityPost.id) {
                if (item.likesCount != userActivityPost.likesCount) {
                    adapter.userActivityPosts[i] = userActivityPost
                }
                adapter.notifyItemChanged(i, "activityLike" to i)
            }
        }
    }

    override fun onWorkoutClicked(
        workoutDetails: WorkoutDetails,
        isOwnActivity: Boolean,
        dateTimeOfActivity: Instant?
    ) {
        // isOwnActivity is passed as showCommentsOnOpen, and recommendations are always turned
        // off.
        interactor.openWorkoutDetails(workoutDetails, isOwnActivity, false, dateTimeOfActivity)
    }

   override fun onLikeToggled(userActivityPost: UserActivityPost, isAnimating: Boolean) {
        // Like toggles are ignored while the pull-to-refresh spinner is showing.
        if (isRefreshing()) return
       super.onLikeToggled(userActivityPost, isAnimating)
    }

    override fun onDismissFeaturedSwim(userActivityPostId: String) {
        var position = -1
        // Only the first post with the id is looked for, and the postIndexById entry is dropped
        // only if one is found. The delete and the adapter removal run either way.
        for ((i, post) in adapter.userActivityPosts.withIndex()) {
            if (post.id == userActivityPostId) {
                position = i
                break
            }
        }
        if (position != -1) {
            adapter.postIndexById.remove(userActivityPostId)
        }
        presenter.deletePost(userActivityPostId)
        adapter.removePost(userActivityPostId)
    }

    override fun showNoNetwork() {
        // With no network, only the adapter's plan hero pager positions are cleared.
        adapter.clearPlanHeroPagerPositions()
    }

    override fun onPause() {
        super.onPause()
        // ON_PAUSE is never filtered by visibility in dispatchLifecycle, so bound IxriLin holders
        // get updatePlayback(false) whenever the fragment is visible.
        dispatchLifecycle(Lifecycle.Event.ON_PAUSE)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told after the fragment's own view teardown.
        presenter.onDestroyView()
    }

    override fun onPostTimeClicked(userActivityPost: UserActivityPost) {
        UserActivityPostStore.setSelectedPost(userActivityPost)
        // The screen name is recomputed before tracking, so the event carries the name for the
        // current flags.
        updateScreenName()
        interactor.trackPostOpened(userActivityPost, screenName)
    }

    override fun onDeclineClick(user: User, size: Int) {
        presenter.openUserProfile(user)
        // A size of 0 means no suggestions are left, so the suggested-users row is removed.
        if (size == 0) adapter.removeSuggestedUsersActivity()
    }

    override fun onUnauthorized(debugLogMessage: String?) {
        // When no message is given, "refresh token error" is logged before the host logs out.
        AppLogger.logDebug(TAG, "Unauth logout: " + (debugLogMessage ?: "refresh token error"))
        interactor.logout()
    }

    override fun onReadMoreClicked(feedIxriLin: FeedIxriLin) {
        interactor.onIxriLinClicked(feedIxriLin)
    }

    override fun openLink(screen: String, feedIxriLin: FeedIxriLin) {
        // Subscription IxriLin tiles go to the subscription page. Others open their link with
        // ctaLinkId, which may be null.
        if (feedIxriLin.isSubscriptionIxriLin) {
            interactor.openSubscriptionPage()
        } else {
            interactor.openIxriLinLink(screen, feedIxriLin.ctaLinkId)
        }
    }

    override fun openVideo(videoUri: Uri) {
        if (videoUri != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra("android.intent.extra.finishOnCompletion", false)
            intent.setDataAndType(videoUri, "video/*")
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // A failed launch, for example ActivityNotFoundException when no player is
                // installed, is shown as an error.
                showError(e)
            }
        }
    }

    override fun hideLoading() {
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun onSuggestedUsersShown() {}

    override fun onResume() {
        super.onResume()
        val currentState = Lifecycle.Event.ON_RESUME
        dispatchLifecycle(currentState)
        // ON_RESUME lets a tile that is already current at the top be reported again. Plan hero
        // tracking is then scheduled.
        trackAnalyticsIxriLin(layoutManager.findFirstVisibleItemPosition(), currentState)
        scheduleVisibleActivity()
    }

    override fun onStart() {
        super.onStart()
        dispatchLifecycle(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
        dispatchLifecycle(Lifecycle.Event.ON_STOP)
    }

    override fun attachAdapter(add: Boolean, subsFeedItem: FeedItem?) {
        // The flag selects removal: the first subscription IxriLin post is removed, and entries
        // after it shift down. For example, tiles at [3, 8] become [7] after removing 3.
        if (!add) {
            // Remove the subscription live tile
            val position = adapter.userActivityPosts.indexOfFirst {
                it.isInvalidIxriLin() && it.feedIxriLin?.isSubscriptionIxriLin == true
            }
            if (position != -1) {
                ixriLinPositions.remove(position)
                adapter.pendingIndices.remove(position)
                // The shift runs before removeAt, using position + 1, so the removed index itself
                // is not shifted.
                shiftIndices(ixriLinPositions, position + 1, -1)
                shiftIndices(adapter.pendingIndices, position + 1, -1)
                adapter.userActivityPosts.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            return
        }

        if (subsFeedItem != null) {
            // The position is clamped to the list size. Existing indices at or after the insert
            // shift up by one before the new index is added, so the new index itself is not
            // shifted. For example, [3, 8] with an insert at 5 becomes [3, 9, 5].
            val index = subsFeedItem.position.coerceAtMost(adapter.userActivityPosts.size)
            adapter.userActivityPosts.add(index, subsFeedItem.post)
            shiftIndices(ixriLinPositions, index, 1)
            shiftIndices(adapter.pendingIndices, index, 1)
            if (subsFeedItem.post.isInvalidIxriLin()) {
                ixriLinPositions.add(index)
                adapter.pendingIndices.add(index)
            }
            adapter.notifyItemInserted(index)
        }
    }

    /**
     * Adds delta to every value at or above from, keeping the others. The collection is refilled
     * in place because callers and the adapter hold this same object.
     */
    private fun shiftIndices(indices: MutableCollection<Int>, from: Int, delta: Int) {
        val shifted = indices.map { if (it >= from) it + delta else it }
        indices.clear()
        indices.addAll(shifted)
    }

    private fun dispatchLifecycle(lifecycleEvent: Lifecycle.Event) {
        // START and RESUME are dropped while the feed is paused or hidden. Any event is dropped
        // before the view exists.
        val shouldHandle = !isFeedVisible() && (
            lifecycleEvent == Lifecycle.Event.ON_START || lifecycleEvent == Lifecycle.Event.ON_RESUME
        )
        if (!::recyclerView.isInitialized || shouldHandle) return
        // Only bound holders are found, so off-screen tiles are skipped. START and RESUME play,
        // and other events stop.
        ixriLinPositions.forEach { pos ->
            val holder = recyclerView.findViewHolderForAdapterPosition(pos) as? ActivityFeedAdapter.IxriLinViewHolder ?: return@forEach
            if (isVisible) {
                val isStarted = lifecycleEvent == Lifecycle.Event.ON_START || lifecycleEvent == Lifecycle.Event.ON_RESUME
                holder.updatePlayback(isStarted)
            }
        }
    }

    fun refreshFeedPosition() {
        // Does nothing before setupContent has created the layout manager. Otherwise it reports
        // the tile at the top.
        if (!::layoutManager.isInitialized) return
        trackAnalyticsIxriLin(layoutManager.findFirstVisibleItemPosition())
    }

    fun setFragmentHidden(hidden: Boolean) {
        // The flag is stored even before the view exists, so isFeedVisible reflects it later.
        isFragmentHidden = hidden
        if (!::recyclerView.isInitialized) return
        val visiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Playback is changed only when the top item is the tracked IxriLin tile. It plays only
        // when shown and resumed.
        if (ixriLinPositions.contains(visiblePosition) && currentPosition == visiblePosition) {
            val holder = recyclerView.findViewHolderForAdapterPosition(visiblePosition) as? ActivityFeedAdapter.IxriLinViewHolder
            holder?.updatePlayback(!hidden && isResumed)
        }
        if (!hidden) {
            // When shown again, the top tile is reported again.
            refreshFeedPosition()
        }
    }

    /** The feed presenter calls this once a refreshed first page is shown. */
    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /** A live tile's inline video came on screen: its tile is reported as seen. */
    override fun onInlineVideoVisible() = refreshFeedPosition()

    // The forms the feed tabs (app.feed.FeedFragment) call.
    fun getFeedRecyclerView(): RecyclerView = recyclerView

    fun getFeedLayoutManager(): LinearLayoutManager = layoutManager

    /**
     * Tests layoutManager, which is set in setupContent rather than in onCreateView.
     */
    fun isViewInitialized(): Boolean = ::layoutManager.isInitialized

    fun onParentHiddenChanged(hidden: Boolean) = setFragmentHidden(hidden)

    fun reloadFeed(showRefreshSpinner: Boolean) = refreshFeed(showRefreshSpinner)

    /**
     * Requires the presenter, and only logs otherwise. In view-all mode pending posts for
     * activePostIds are restored into the current list, and otherwise the store is cleared. Paging
     * is reset before the refresh.
     */
    fun refreshFeed(showRefreshSpinner: Boolean = true) {
        if (::presenter.isInitialized) {
            if (viewAllActivities) {
                UserActivityPostStore.restorePendingPosts(activePostIds, adapter.userActivityPosts)
            } else {
                UserActivityPostStore.clear()
            }
            swipeRefreshLayout.setRefreshing(showRefreshSpinner)
            presenter.resetPaging()
            presenter.refreshRequested(true)
        } else {
            AppLogger.logInfo(TAG, "mUserActivityFeedPresenter isn't initialized")
        }
    }

    override fun isFeedVisible(): Boolean {
        // Both the resumed state and the flag from setFragmentHidden must allow it.
        return isResumed && !isFragmentHidden
    }

    override fun trackAnalyticsIxriLin(visiblePosition: Int, lifecycleEvent: Lifecycle.Event) {
        if (!::recyclerView.isInitialized) return
        // shouldResume holds only when isCurrentIxriLin does, so a report happens exactly when the
        // position is an IxriLin tile equal to currentPosition.
        val shouldResume = lifecycleEvent == Lifecycle.Event.ON_RESUME &&
            ixriLinPositions.contains(visiblePosition) && visiblePosition == currentPosition
        val isCurrentIxriLin = ixriLinPositions.contains(visiblePosition) && visiblePosition == currentPosition

        if (shouldResume || isCurrentIxriLin) {
            // An unbound holder ends the call without tracking.
            val holder = recyclerView.findViewHolderForAdapterPosition(visiblePosition) as? ActivityFeedAdapter.IxriLinViewHolder ?: return
            // A video end is recorded only when the fragment is visible and the CTA was tapped on
            // a tile that is not an inline video.
            if (isVisible && holder.isCtaTapped && !holder.isInlineVideo) {
                AnalyticsTracker.trackIxriLinVideoEnded(holder.videoUrl, holder.videoStartTime)

            }
            trackPlanFilters()
            AnalyticsTracker.trackIxriLinScreenView(
                screenName = screenName,
                source = feedSourceName(),
                feedIxriLinName = holder.headingView
            )
        }
    }

    fun scheduleVisibleActivity() {
        // Resetting lastPosition makes the next onScrolled re-check too. The check itself runs 100
        // ms later on UiHandler.
        lastPosition = -1
        UiHandler().postDelayed({
            updateVisibleActivity()
        }, 100)
    }

    private fun updateVisibleActivity() {
        if (!::layoutManager.isInitialized || !::recyclerView.isInitialized) return
        val colorBoundsRect = Rect()
        // The recycler's hit rect is passed to getLocalVisibleRect, which overwrites it and
        // returns true only when some part of the pager is visible.
        recyclerView.getHitRect(colorBoundsRect)
        // Despite its name, this holds the first visible position.
        val lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val holder = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
        if (holder is ActivityFeedAdapter.PlanHeroViewHolder && holder.planHeroPager.getLocalVisibleRect(
                colorBoundsRect
            )
        ) {
            holder.activityPost?.let { trackFeedTile(it) }
            // lastPosition changes only on a successful track, so a failed check is retried on the
            // next scroll.
            lastPosition = lastVisibleItemPosition
        }
    }

    override fun onPostAction(userActivityPost: UserActivityPost) {
        // The adapter may not exist yet when the presenter calls this, so that case is only
        // logged.
        runSafely {
            if (::adapter.isInitialized) adapter.updatePost(userActivityPost)
            else AppLogger.logInfo(TAG, "mAdapter isn't initialized")
        }
    }

    override fun onPostLoaded(userActivityPost: UserActivityPost) {
        // Same as the like updates, for comment counts with the "activityComment" payload.
        for ((i, pl) in adapter.userActivityPosts.withIndex()) {
            if (pl.id == userActivityPost.id) {
                if (pl.commentsCount != userActivityPost.commentsCount) {
                    adapter.userActivityPosts[i] = userActivityPost
                }
                adapter.notifyItemChanged(i, "activityComment" to i)
            }
        }
    }

    override fun showPostDeletedSnackbar(userActivityPostId: String) {
        runSafely {
            if (::adapter.isInitialized) {
                // The second argument is true only for another user's following feed.
                adapter.removePostById(userActivityPostId, !isMyFeed && !viewAllActivities)
            } else {
                AppLogger.logInfo(TAG, "mAdapter isn't initialized")
            }
            // The empty state is re-checked 200 ms after the removal.
            recyclerView.postDelayed({
                showNoActivities()
            }, 200)
        }
    }

    fun hasPostSubscription(postId: String): Boolean {
        // For example, after adding the same id twice and completing it once, this still returns
        // true.
        return activePostIds.contains(postId)
    }

    fun onPostSubjectCompleted(postId: String) {
        activePostIds.remove(postId)
    }

    fun addPostSubscription(postId: String) {
        activePostIds.add(postId)
    }

    /** The posts the feed shows, which go back into the cache when it shows again. */
    fun feedPosts(): List<UserActivityPost> = adapter.userActivityPosts

    /**
     * Only another user's following feed with at least one suggestion gets a suggested-users
     * placeholder at the given position. The adapter receives the users first.
     */
    override fun createActivityAdapter(position: Int, users: List<User>) : FeedItem? {
        if (!viewAllActivities && !isMyFeed && users.isNotEmpty()) {
            adapter.setUserList(users)
            val suggestedPost = FeedItem(
                position, UserActivityPost.invalidSuggestedUsersActivity()
            )
            return suggestedPost
        }
        return null
    }

    override fun appendActivities(userActivityPostList: MutableList<UserActivityPost>, isFirstPage: Boolean) {
        var firstActivity = 0
        // Appends only for a later page onto a non-empty list. Otherwise the adapter takes the
        // given list object as its own.
        if (adapter.userActivityPosts.isNotEmpty() && !isFirstPage) {
            firstActivity = adapter.userActivityPosts.size
            adapter.userActivityPosts.addAll(userActivityPostList)
        } else {
            adapter.userActivityPosts = userActivityPostList
        }
        // On the first page of the following feed the method stops after storing the list, with no
        // adapter notification or empty-state check.
        if (isFirstPage && !isMyFeed && !viewAllActivities) return
        if (firstActivity == 0) {
            adapter.notifyDataSetChanged()
            adapter.addEndOfFeed()
            adapter.removeProgress()
        } else {
            // For example, 20 existing posts plus 10 new ones gives notifyItemRangeInserted(20,
            // 10).
            adapter.notifyItemRangeInserted(firstActivity, userActivityPostList.size)
        }
        showNoActivities()
    }

    fun hasItems(): Boolean {
        // Counts every adapter item, not only adapter.userActivityPosts.
        return adapter.itemCount > 0
    }

    override fun hasMoreActivities(): Boolean {
        // True only when the list can't scroll further down and the last post is not the
        // end-of-feed marker.
        if (!recyclerView.canScrollVertically(1)) {
            val lastPost = adapter.userActivityPosts.lastOrNull()
            if (lastPost != null && !lastPost.isInvalidEndOfFeedActivity()) {
                return true
            }
        }
        return false
    }

    override fun onFollowClick(user: User) {
        // Unfollowing a private profile that is already followed needs confirmation in a dialog.
        // Every other case toggles straight away.
        if (user.isProfilePrivate && user.isAlreadyFollowed) {
            interactor.showUnfollowConfirmation({ _: DialogInterface?, _: Int ->
                presenter.toggleFollow(user)
            }, user)
        } else presenter.toggleFollow(user)
    }

    override fun trackPlanFilters() {
        AnalyticsTracker.trackPlanFiltersScreen(activity)
    }

    private fun trackFeedTile(activityPost: UserActivityPost) {
        AnalyticsTracker.trackFeedTileScreenView(
            activity,
            screenName,
            Properties().apply {
                // A null isCompletionOfPlan counts as "plan_started". The plan and workout ids are
                // added only when present.
                putValue("screen_key", if (activityPost.isCompletionOfPlan == true) "plan_finished" else "plan_started")
                activityPost.plan?.id?.let { putValue("plan_id", it) }
                activityPost.workout?.id?.let { putValue("workout_id", it) }
                putValue("owner_userid", activityPost.user.id)
            }
        )
    }

    private fun updateScreenName() {
        // The two flags give four names: my or another user's profile in view-all mode, or my or
        // the following feed otherwise.
        screenName = when {
            isMyFeed && viewAllActivities -> "profile_me_feed"
            !isMyFeed && viewAllActivities -> "profile_feed"
            isMyFeed && !viewAllActivities -> "feed_me"
            !isMyFeed && !viewAllActivities -> "feed_all"
            else -> null
        }
    }

    companion object {
        val TAG: String = UserActivityFeedFragment::class.java.simpleName

        fun newInstance(): Fragment {
            // The Bundle is empty, so the fragment reads no id and the flag as false.
            val args = Bundle()
            val fragment: Fragment = UserActivityFeedFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the id and the flag under the keys that onCreate and the menu provider read.
         */
        fun newInstance(userId: String, viewAllActivities: Boolean): Fragment {
            val args = Bundle()
            args.putString("userActivityFeedId", userId)
            args.putBoolean(
                "userActivityFeedFragmentFlag",
                viewAllActivities
            )
            val fragment: Fragment = UserActivityFeedFragment()
            fragment.arguments = args
            return fragment
        }

        // The forms the feed tabs (app.feed.FeedFragment) call.
        fun newFollowingInstance(): Fragment = newInstance()

        /**
         * Forwards to newInstance(userId, viewAllActivities).
         */
        fun newUserInstance(userId: String, viewAllActivities: Boolean): Fragment = newInstance(userId, viewAllActivities)
    }
}
