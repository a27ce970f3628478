/*
 * Lists the users who liked one post, appending pages that CyraLinPresenter fetches and passing
 * follow, profile and pop-up requests to the host activity. onAttach takes the host activity and
 * the parent fragment as its two listeners, attachPresenter creates the presenter, onCreateView
 * binds the RecyclerView that setupContent then configures, and onViewCreated starts the first
 * page load. Later pages load when the list comes to rest at its bottom while the parent reports
 * comments shown. Otherwise scroll and fling gestures ask the host to show or close the likes
 * pop-up.
 */
package cyralin

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitypost.social.ActivityPostSocialChildListener
import app.activitypost.social.ActivityPostSocialFragment
import app.base.Presenter
import app.profile.stats.UserListAdapter
import app.resources.StringResourceIds
import app.ui.binding.ActivityLikesFragmentBinding
import activityshare.BaseUserActivityFragment
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class CyraLinFragment : BaseUserActivityFragment(),
    CyraLinView,
    UserListAdapter.UserListListener {
    companion object {
        private val TAG = CyraLinFragment::class.java.simpleName

        /**
         * Stores the id under "activityPostId", the same key the activityPostId getter reads back.
         */
        fun newInstance(activityId: String): Fragment {
            val fragment = CyraLinFragment()
            val args = Bundle()
            args.putString("activityPostId", activityId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ActivityLikesFragmentBinding

    /** The post whose likes this page shows, as newInstance passes it. */
    private val activityPostId: String
        get() = arguments?.getString("activityPostId") ?: ""
    /**
     * Set in onCreateView from the binding, so setupContent and every list update below need the
     * view to exist first.
     */
    lateinit var mUserActivityLikesRecyclerView: RecyclerView
    lateinit var userLikesAdapter: UserListAdapter
    lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Both listeners are assigned in onAttach, which throws rather than leave either one unset.
     */
    private lateinit var mCyraLinFragmentInteractor: CyraLinFragmentInteractor
    private lateinit var mCyraLinChildListener: ActivityPostSocialChildListener
    /**
     * Created in attachPresenter; getLifecycleHelper and the list callbacks read it, so
     * attachPresenter has to run before any of them.
     */
    lateinit var mActivityPostPresenter: CyraLinPresenterContract

    interface CyraLinFragmentInteractor: DashboardNavigator {
        fun showUnfollowConfirmation(listener: DialogInterface.OnClickListener, subjectUser: User)
        fun closeLikesPopUp()
        fun setLikesPopUpVisible(shouldPopUp: Boolean)
    }

    /**
     * Maps the flag onto the host's two calls: true goes to setLikesPopUpVisible(false), false
     * goes to closeLikesPopUp.
     */
    private fun setLikesPopUpShown(shouldPopUp: Boolean) {
        if (shouldPopUp) {
            mCyraLinFragmentInteractor.setLikesPopUpVisible(false)
        } else {
            mCyraLinFragmentInteractor.closeLikesPopUp()
        }
    }

    override fun addPlaceholder() {
        userLikesAdapter.addPlaceholder()
        // The placeholder is appended last, so its index is the new count minus one: with 10 rows
        // it lands at 10, and the list scrolls there so the loading row can be seen.
        val position = userLikesAdapter.itemCount - 1
        userLikesAdapter.notifyItemInserted(position)
        mUserActivityLikesRecyclerView.scrollToPosition(position)
    }

    override fun onUserSelected(user: User) {
        // A private profile that is already followed asks for confirmation first, and the follow
        // toggles only when the dialog's button is clicked; any other user toggles at once.
        if (user.isProfilePrivate && user.isAlreadyFollowed) {
            val listener = DialogInterface.OnClickListener { _, _ ->
                mActivityPostPresenter.toggleFollow(user)
            }
            mCyraLinFragmentInteractor.showUnfollowConfirmation(listener, user)
        } else {
            mActivityPostPresenter.toggleFollow(user)
        }
    }

    override fun attachPresenter() {
        mActivityPostPresenter = CyraLinPresenter(this)
        super.attachPresenter()
    }

    /**
     * Returns the lateinit presenter, so a call before attachPresenter throws.
     */
    override fun getLifecycleHelper(): Presenter {
        return mActivityPostPresenter
    }

    override fun onUnauthorized(debugLogMessage: String?) {
    }

    override fun setupContent() {
        mLinearLayoutManager = LinearLayoutManager(initializedContext)
        mUserActivityLikesRecyclerView.setLayoutManager(mLinearLayoutManager)
        mUserActivityLikesRecyclerView.setHasFixedSize(true)

        // The adapter starts empty and is filled by showUserLikes and addNewLike; its rows hide
        // the follow button and the secondary info.
        userLikesAdapter = UserListAdapter(this, ArrayList())
        userLikesAdapter.showSecondaryInfo = false
        userLikesAdapter.hideFollow = true
        mUserActivityLikesRecyclerView.setAdapter(userLikesAdapter)

        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        mUserActivityLikesRecyclerView.addItemDecoration(divider)

        mUserActivityLikesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // More pages are requested from the bottom of the list only while the parent
                // reports comments shown.
                if (mCyraLinChildListener.isCommentsShown) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) is false when no content lies below, that is, when
                    // the list is at its bottom.
                    val canScrollVertically = recyclerView.canScrollVertically(1)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically && this@CyraLinFragment::mUserActivityLikesRecyclerView.isInitialized) {
                        // Posting defers the load until after this callback returns, so the
                        // placeholder insert made by loadNextPage happens outside RecyclerView's
                        // scroll dispatch.
                        mUserActivityLikesRecyclerView.post { mActivityPostPresenter.loadNextPage() }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While comments are not shown, a positive dy, meaning content moving toward later
                // rows, asks for the pop-up.
                if (!mCyraLinChildListener.isCommentsShown) {
                    if (dy > 0) {
                        setLikesPopUpShown(true)
                    }
                }
            }
        })

        mUserActivityLikesRecyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // With comments hidden, a fling with positive velocityY is consumed by returning
                // true, so the list does not fling and the pop-up request handles the gesture
                // instead.
                if (!mCyraLinChildListener.isCommentsShown) {
                    if (velocityY > 0) {
                        setLikesPopUpShown(true)
                        return true
                    }
                } else if (velocityY < 0 && !mUserActivityLikesRecyclerView.canScrollVertically(-1)) {
                    setLikesPopUpShown(false)
                    return true
                }
                return false
            }
        })
    }

    override fun updateFollowState(user: User) {
        // The user's row position is not known here, so every row is redrawn.
        UserManager.getInstance().updateFollowingState(user)
        userLikesAdapter.notifyDataSetChanged()
    }

    override fun isSelectionEnabled(): Boolean {
        return true
    }

    override fun showUserLikes(userLikes: List<UserActivityLike>) {
        // Read before appending so that the insert range starts at the old end: 20 rows plus a
        // page of 10 notify positions 20 through 29. The presenter calls removePlaceholder before
        // this, so the placeholder is not counted.
        val currentSize = userLikesAdapter.itemCount
        val users = ArrayList<User>()
        for (like in userLikes) {
            users.add(like.user)
        }
        userLikesAdapter.appendUsers(users)

        userLikesAdapter.notifyItemRangeInserted(currentSize, userLikes.size)

        val parent =  parentFragment
        if (parent is ActivityPostSocialFragment) {
            parent.onResumeLoad()
        }

        // The adapter's total rather than the page size goes to the presenter, which writes it as
        // the post's like count once the last page has been reached.
        mActivityPostPresenter.updatePostLikes(userLikesAdapter.itemCount, userLikes)

        // When there are no likes, give the list a content description for accessibility services.
        if (userLikesAdapter.itemCount == 0) {
            mUserActivityLikesRecyclerView.contentDescription =
                AppResources.getString(StringResourceIds.activitySocial_likesEmpty_accessibility)
        }
    }

    override fun canShowMoreOptions(): Boolean {
        return false
    }

    override fun onUserClicked(user: User) {
        // Loads this user's activities through the presenter, trying the network first and falling
        // back to the cache.
        mActivityPostPresenter.showFilteredActivities(user.id, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.INVALID)
    }

    /**
     * Throws unless the host activity implements CyraLinFragmentInteractor and the
     * parent fragment implements ActivityPostSocialChildListener. This fragment therefore has to
     * be nested under such a parent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CyraLinFragmentInteractor) {
            mCyraLinFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement CyraLinFragmentInteractor")
        }
        val parent = parentFragment
        if (parent is ActivityPostSocialChildListener) {
            mCyraLinChildListener = parent
        }
        else {
            throw RuntimeException("Parent fragment does not implement ActivityPostSocialChildListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here; the fragment returns the root itself.
        binding = ActivityLikesFragmentBinding.inflate(inflater, container, false)
        mUserActivityLikesRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument, activityPostId is empty, and the presenter stores it but fetches
        // nothing.
        mActivityPostPresenter.loadFirstPage(activityPostId)
    }

    override fun removePlaceholder() {
        userLikesAdapter.removeInvalidPlaceholder()
        // After the removal, the new itemCount equals the old last index: 11 rows with the
        // placeholder at 10 become 10 rows, and position 10 is notified as removed.
        userLikesAdapter.notifyItemRemoved(userLikesAdapter.itemCount)
    }

    fun addNewLike(userActivityLike: UserActivityLike) {
        // Only a like by the signed-in user is added, and only once setupContent has created the
        // adapter.
        if (this::userLikesAdapter.isInitialized && UserManager.getInstance().isCurrentUser(userActivityLike.user.id)) {
            val user = userActivityLike.user
            // Skips users already listed, so a repeated like does not show the same user twice.
            if (!userLikesAdapter.containsUser(user)) {
                userLikesAdapter.addUserAtTop(user)

                mUserActivityLikesRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun showUser(user: User) {
        // "activity_reactions" is passed as the source together with the profile request.
        mCyraLinFragmentInteractor.showUserProfile(user, "activity_reactions")
    }

    override fun onUserOptionsClicked(user: User, position: Int) {
        // no-op
    }

    fun refreshLikesAdapter() {
        // Does nothing before setupContent has created the adapter; otherwise it drops the
        // signed-in user's row.
        if (this::userLikesAdapter.isInitialized) {
            userLikesAdapter.removeUser(UserManager.getInstance().currentUser)
        }
    }
}
