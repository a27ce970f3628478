/*
 * Shows a user plan's completed workouts in a RecyclerView. CompletedWorkoutsPresenter does the
 * paging, and the hosting activity, which must implement CompletedWorkoutsInteractor, handles
 * navigation and logout. onAttach binds the host, attachPresenter creates the presenter,
 * onCreateView inflates the layout and requests the first page once the presenter exists, and
 * setupContent builds the adapter and adds the loading footer. Reaching the bottom while scrolling
 * calls the presenter's onEndReached, and its callbacks add or remove progress and end-of-feed
 * items and replace or append posts. Most link, video and suggested-user callbacks do nothing
 * here.
 */
package app.myplan.completedworkouts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import activitydetails.ActivityFeedAdapter
import activitydetails.SuggestedUserAdapter
import activityshare.BaseUserActivityFragment
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.ui.binding.FragmentSavedPlanCompletedWorkoutsFeedBinding
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import java.time.Instant

/**
 * A completed workouts feed that deals with the [CompletedWorkoutsInteractor] and
 * [CompletedWorkoutsPresenter] for populating the UI
 */
class MyPlanCompletedWorkoutsFragment : BaseUserActivityFragment(), CompletedWorkoutsInteractorContract,
    ActivityFeedAdapter.FeedListener {

    private lateinit var binding: FragmentSavedPlanCompletedWorkoutsFeedBinding
    /**
     * Set in onAttach from the host activity; any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var completedWorkoutsFragmentInteractor: CompletedWorkoutsInteractor
    private lateinit var completedWorkoutsPresenter: CompletedWorkoutsPresenterContract
    /**
     * Assigned in onCreateView, and must be set before setupRecyclerView runs.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Created in setupRecyclerView, so the presenter callbacks that touch it require setupContent
     * to have run.
     */
    private lateinit var completedWorkoutsRecyclerAdapter: ActivityFeedAdapter

    companion object {

        private val TAG = MyPlanCompletedWorkoutsFragment::class.java.simpleName

        /**
         * cameFrom is stored under "came_from" and read back in onCreateView to set the source
         * screen used for analytics.
         */
        fun newInstance(cameFrom: String?): Fragment {
            val fragment = MyPlanCompletedWorkoutsFragment()
            val args = Bundle()
            args.putString("came_from", cameFrom)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Read from UserPreferences on every call, so each request uses whatever plan is active at
     * that moment.
     */
    private fun fetchUserPlanId(): Int {
        return UserPreferences.getInstance().activePlanDetails.userPlanId
    }

    private fun setupRecyclerView() {

        val feedUserClickListener: FeedUserListener = FeedUserListener()

        val feedListener = FeedAdapterListener()

        // The adapter starts with two empty lists; posts arrive later through
        // showCompletedActivities.
        completedWorkoutsRecyclerAdapter = ActivityFeedAdapter(
            ArrayList(), ArrayList(), this@MyPlanCompletedWorkoutsFragment,
            feedUserClickListener, feedListener, true
        )

        // setup the layout manager
        linearLayoutManager = LinearLayoutManager(initializedContext)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = completedWorkoutsRecyclerAdapter
        // The listener keeps a reference to this fragment so it can reach the presenter and the
        // plan id.
        recyclerView.addOnScrollListener(FeedScrollListener(recyclerView, this@MyPlanCompletedWorkoutsFragment))
    }

    class FeedScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: MyPlanCompletedWorkoutsFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // canScrollVertically(1) is false at the bottom, and also when the content is shorter
            // than the view. Every scroll-state change there fires again, and the presenter's
            // loadingInProgress guard drops the repeats.
            if (!this.recyclerView.canScrollVertically(1)) {
                // request the next page once the bottom of the feed is reached
                this.recyclerView.post {
                    fragment.completedWorkoutsPresenter.onEndReached(
                        fragment.fetchUserPlanId()
                    )
                }
            }
        }
    }

    /**
     * Every link, URI, video and analytics callback is a no-op, so tiles of these kinds do nothing
     * in this feed.
     */
    class FeedAdapterListener : ActivityFeedAdapter.IxriLinListener {

        override fun openLink(url: String, tile: FeedIxriLin) {
            // no-op
        }

        override fun openUri(uri: Uri, browserCompletable: DisposableCompletableObserver?) {
            // no-op
        }

        override fun onReadMoreClicked(tile: FeedIxriLin) {
            // no-op
        }

        override fun onInlineVideoVisible() {
            // no-op
        }

        override fun trackAnalyticsIxriLin(position: Int, event: Lifecycle.Event) {
            // no-op
        }

        override fun openVideo(videoUri: Uri) {
            // no-op
        }
    }

    override fun isFeedVisible(): Boolean {
        return isResumed
    }

    /**
     * The presenter is assigned before super.attachPresenter(), so getLifecycleHelper and
     * loadFirstPage find it initialized.
     */
    override fun attachPresenter() {
        completedWorkoutsPresenter = CompletedWorkoutsPresenter(this)
        super.attachPresenter()
    }

    override fun getLifecycleHelper(): Presenter = completedWorkoutsPresenter

    override fun onUnauthorized(debugLogMessage: String?) {
        // Falls back to the text "refresh token error" when the exception carried no message.
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        completedWorkoutsFragmentInteractor.logOut()
    }

    /**
     * setupRecyclerView must come first, because addLoadingFooter adds the progress item to the
     * adapter it creates.
     */
    override fun setupContent() {
        // setup the recycler view
        setupRecyclerView()
        completedWorkoutsPresenter.hideProgress()
        // add the loading footer so paging can happen
        addLoadingFooter()
    }

    /**
     * Finds the post with indexOf, which uses UserActivityPost equality. The stored instance is
     * replaced only when the ids match and likesCount differs; for example, 3 stored likes and 4
     * incoming likes causes a swap. The item is then notified with an "activityLike" payload.
     */
    override fun showLikeUpdate(
        userActivityLike: UserActivityLike,
        userActivityPost: UserActivityPost
    ) {
        val indexOfPost = completedWorkoutsRecyclerAdapter.userActivityPosts.indexOf(userActivityPost)
        if (indexOfPost != -1) {
            if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].id
                == userActivityPost.id) {
                if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].likesCount
                    != userActivityPost.likesCount) {
                    completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost] = userActivityPost
                }
            }
        }
        completedWorkoutsRecyclerAdapter.notifyItemChanged(indexOfPost, Pair("activityLike", indexOfPost))
    }

    /**
     * Performs the same lookup, likesCount check and "activityLike" notification as
     * showLikeUpdate.
     */
    override fun showDeleteConfirmation(userActivityPost: UserActivityPost) {
        val indexOfPost = completedWorkoutsRecyclerAdapter.userActivityPosts.indexOf(userActivityPost)
        if (indexOfPost != -1) {
            if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].id
                == userActivityPost.id) {
                if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].likesCount
                    != userActivityPost.likesCount) {
                    completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost] = userActivityPost
                }
            }
        }
        completedWorkoutsRecyclerAdapter.notifyItemChanged(indexOfPost, Pair("activityLike", indexOfPost))
    }

    override fun onDismissFeaturedSwim(id: String) {
        // no-op
    }

    override fun onPostTimeClicked(userActivityPost: UserActivityPost) {
        // add the post to the cache
        userActivityPost.let { UserActivityPostCache.putPost(it) }
        completedWorkoutsFragmentInteractor.openPost(userActivityPost, screenName)
    }

    /**
     * Works like showLikeUpdate, but compares commentsCount and notifies with an "activityComment"
     * payload.
     */
    override fun onPostLoaded(userActivityPost: UserActivityPost) {
        val indexOfPost = completedWorkoutsRecyclerAdapter.userActivityPosts.indexOf(userActivityPost)
        if (indexOfPost != -1) {
            if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].id
                == userActivityPost.id) {
                if (completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost].commentsCount
                    != userActivityPost.commentsCount) {
                    completedWorkoutsRecyclerAdapter.userActivityPosts[indexOfPost] = userActivityPost
                }
            }
        }
        completedWorkoutsRecyclerAdapter.notifyItemChanged(indexOfPost, Pair("activityComment", indexOfPost))
    }

    override fun showFooterLoading() {
        // Only removes the end-of-feed item; the progress item is added separately by
        // addLoadingFooter.
        completedWorkoutsRecyclerAdapter.removeEndOfFeed()
    }

    override fun scrollToLastItem() {
        // Adds the end-of-feed item and then scrolls to the last adapter position. Every
        // showCompletedActivities branch ends here, as does the presenter's last-page path.
        completedWorkoutsRecyclerAdapter.addEndOfFeed()
        recyclerView.smoothScrollToPosition(completedWorkoutsRecyclerAdapter.itemCount - 1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CompletedWorkoutsInteractor fails immediately at attach
        // time instead of on first navigation.
        if (context is CompletedWorkoutsInteractor) {
            completedWorkoutsFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement MyPlanCompletedWorkoutsFragmentInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedPlanCompletedWorkoutsFeedBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView

        // Does nothing if the presenter is not yet attached, and the first request then depends on
        // a later call to loadFirstPage.
        loadFirstPage()
        setSourceScreen(arguments?.getString("came_from"))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // track analytics for the current screen
        AnalyticsTracker.trackScreenView(
            this@MyPlanCompletedWorkoutsFragment.activity,
            "plan_my_plan_completed",
            sourceScreen //track the source screen as well
        )
    }

    /**
     * Removes only the progress item; posts already shown stay in place.
     */
    override fun clearFeed() {
        completedWorkoutsRecyclerAdapter.removeProgress()
    }

    override fun showCompletedActivities(
        isRefresh: Boolean,
        completedActivitiesList: MutableList<UserActivityPost>
    ) {

        // A refresh replaces the whole list and rebinds every row, dropping posts from earlier
        // pages.
        if (isRefresh) {
            completedWorkoutsRecyclerAdapter.userActivityPosts = completedActivitiesList
            completedWorkoutsRecyclerAdapter.notifyDataSetChanged()
            scrollToLastItem()
        } else {
            // an empty feed takes the list as is, otherwise the page is appended
            if (completedWorkoutsRecyclerAdapter.userActivityPosts.isEmpty()) {
                completedWorkoutsRecyclerAdapter.userActivityPosts = completedActivitiesList
                scrollToLastItem()
            } else {
                // remove end of feed item
                showFooterLoading()
                // add newly added completed posts
                completedWorkoutsRecyclerAdapter.userActivityPosts.addAll(completedActivitiesList)
                scrollToLastItem()
            }
        }
    }

    override fun onWorkoutClicked(
        workoutDetails: WorkoutDetails,
        isOwnActivity: Boolean,
        dateTimeOfActivity: Instant?
    ) {
        // Only workoutDetails and the screen name vary between calls. isOwnActivity and
        // dateTimeOfActivity are not passed on, and the remaining arguments are fixed values.
        completedWorkoutsFragmentInteractor.navigateToWorkoutDetails(
            workoutDetails,
            "", "", false, "", -1, "", true, false,
            "plan_my_plan_completed", null
        )
    }

    override fun canLoadMore(): Boolean {
        // Returns true only when the list is at the bottom and either the first post is not an
        // invalid end-of-feed activity or the adapter holds no posts. If the view can still
        // scroll, or the first post is that marker, it returns false.
        if (!recyclerView.canScrollVertically(1)) {
            val first = completedWorkoutsRecyclerAdapter.userActivityPosts.firstOrNull()
            // a post that isn't an invalid end of feed item allows loading more
            if (first != null && !first.isInvalidEndOfFeedActivity()) {
                return true
            }
            // if we havent got anything added to the feed adapter yet (our feed is completely empty)
            if (completedWorkoutsRecyclerAdapter.userActivityPosts.isEmpty()) {
                return true
            }
        }
        return false
    }

    fun loadFirstPage() {
        if (::completedWorkoutsPresenter.isInitialized) {
            // isRefresh true makes the presenter reset its cursor, so this always starts from the
            // first page.
            completedWorkoutsPresenter.loadPage(true, fetchUserPlanId())
        }
    }

    /**
     * The host contract: DashboardNavigator navigation plus opening a single post.
     */
    interface CompletedWorkoutsInteractor : DashboardNavigator {
        fun openPost(userActivityPost: UserActivityPost, screenName: String?)
    }

    /**
     * Adds the progress footer and scrolls to it
     */
    override fun addLoadingFooter() {
        completedWorkoutsRecyclerAdapter.addProgress()
        recyclerView.smoothScrollToPosition(completedWorkoutsRecyclerAdapter.itemCount - 1)
    }

    /**
     * All suggested-user actions are no-ops, because this feed shows no suggestions.
     */
    class FeedUserListener : SuggestedUserAdapter.SuggestedUserListener {
        override fun onFollowClick(user: User) {
            // no-op
        }

        override fun onDeclineClick(user: User, numRemaining: Int) {
            // no-op
        }

        override fun onProfileClick(user: User) {
            // no-op
        }
    }

}
