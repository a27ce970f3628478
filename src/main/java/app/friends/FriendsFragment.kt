/*
 * Shows the following and followers lists of one user in a single RecyclerView under two tabs,
 * with a separate cached list for each tab so that switching tabs can redisplay a cache instead of
 * fetching again. onCreate reads the user, the starting tab and the counts from the arguments
 * written by newInstance. onViewCreated builds the list, and setupTabs then loads the starting
 * tab. ViewFriendsSearchPresenter answers through onFriendsLoaded, which appends the page to the
 * matching cache, shows it if that tab is active and brings the tab-title count into line with the
 * total. The showingFollowers flag decides which cache paging, refresh, row edits and empty
 * messages act on, and the host activity must implement ViewFriendsInteractor or onAttach throws.
 */
package app.friends

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.profile.ViewProfileFragment
import app.profile.stats.UserListAdapter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ViewFriendsFragmentBinding
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.DividerItemDecoration
import friendsearch.BaseSearchMemberFragment

/**
 * Serves as the FriendsView that ViewFriendsSearchPresenter calls back and as the listener for row
 * events from UserListAdapter; userListAdapter is assigned in onViewCreated and screenName in
 * onCreate.
 */
class FriendsFragment : BaseSearchMemberFragment(), FriendsView, UserListAdapter.UserListListener {
    private lateinit var binding: ViewFriendsFragmentBinding
    private lateinit var friendsInteractor: ViewFriendsInteractor
    private lateinit var friendsPresenter: ViewFriendsSearchPresenter
    /**
     * Nullable because it only exists once onViewCreated has run, so the scroll listener reads it
     * through a null check.
     */
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var emptyTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: FormSwipeRefreshLayout
    private lateinit var tabLayout: TabLayout

    /**
     * True while the followers tab (index 1) is active and false for following (index 0); it
     * starts from the "isFollowers" argument and afterwards changes only in the tab listener and
     * in onDestroy.
     */
    private var showingFollowers: Boolean = false
    /**
     * The numbers shown in the tab titles; they are seeded from the arguments and replaced by the
     * server total whenever a loaded page reports a different one.
     */
    private var followersCount: Int = 0
    private var followingCount: Int = 0
    /**
     * Read once in onCreate, then consumed and set to null in onStart, so the notification is
     * acted on at most once.
     */
    private var notificationBundle: NotificationBundle? = null
    private var moreOptionsDialog: AlertDialog? = null
    private var userId = ""
    private var userFullName: String = ""
    /**
     * Per-tab caches; showList hands one of these lists to the adapter, so their order and
     * contents are exactly what the list shows.
     */
    private var followersList: MutableList<User> = mutableListOf()
    private var followingList: MutableList<User> = mutableListOf()

    /**
     * Contract the host activity must implement; onAttach enforces it, and the toolbar, back
     * navigation, profile opening and error display all go through it.
     */
    interface ViewFriendsInteractor : DashboardNavigator {
        fun showError(error: Throwable)

        // Default method that forwards the lambda to setNavigationClickListener, which is reached
        // through DashboardNavigator.
        fun setBackClickHandler(listener: () -> Unit) = setNavigationClickListener(listener)
    }

    /**
     * Besides asking the host to navigate back, resets both caches, the tab flag and both counts.
     */
    override fun onDestroy() {
        super.onDestroy()
        friendsInteractor.navigateBack()
        followersList = mutableListOf()
        followingList = mutableListOf()
        showingFollowers = false
        followingCount = 0
        followersCount = 0
    }

    /**
     * True only when the profile being viewed belongs to the signed-in user and the following tab
     * is active.
     */
    private fun isFollowingTabEditable(): Boolean {
        return UserManager.getInstance().isCurrentUser(userId) && !showingFollowers
    }

    /**
     * The same ownership check as above, but for the followers tab being active.
     */
    private fun isFollowersTabEditable(): Boolean {
        return UserManager.getInstance().isCurrentUser(userId) && showingFollowers
    }

    /**
     * Row selection is on only for the followers tab; isNotFragmentNamed also compares against
     * this value.
     */
    override fun isSelectionEnabled(): Boolean {
        return showingFollowers
    }

    override fun canShowMoreOptions(): Boolean {
        return showingFollowers && UserManager.getInstance().isCurrentUser(userId)
    }

    /**
     * The Int from the superclass is passed on as the new following count. For example, on the
     * user's own profile a result of 12 while followingCount is 11 sets the count to 12 and
     * rewrites tab 0's title.
     */
    override fun refreshUserPosition(user: User): Int {
        return super.refreshUserPosition(user).also {
            onFollowingCountChanged(it)
        }
    }

    /**
     * Finds the entry through User equality in the active tab's cache and swaps in the new object,
     * so a later showList shows the change; a user who is not cached is ignored.
     */
    override fun notifyUserChanged(user: User) {
        super.notifyUserChanged(user)
        if (showingFollowers) {
            val position = followersList.indexOf(user)
            if (position != -1) {
                followersList[position] = user
            }
        } else {
            val position = followingList.indexOf(user)
            if (position != -1) {
                followingList[position] = user
            }
        }
    }

    /**
     * Reports a different fragment when the superclass says so, or when args[0] differs from
     * userId, or when args[1] differs from the selection state. For example, args ("u1", true) on
     * a fragment for "u1" showing following gives true; args must hold at least two entries or
     * indexing throws.
     */
    override fun isNotFragmentNamed(fragmentName: String, vararg args: Any?): Boolean {
        return super.isNotFragmentNamed(fragmentName, *args) || userId != args[0] || isSelectionEnabled() != args[1]
    }

    /**
     * Throws unless the attaching context implements ViewFriendsInteractor, so every later use of
     * friendsInteractor can assume it is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        friendsInteractor = if (context is ViewFriendsInteractor) {
            context
        } else {
            throw RuntimeException("Activity does not implement ViewFriendsFragmentInteractor")
        }
    }

    override fun onUserSelected(user: User) {
        super.selectUser(user, friendsPresenter)
    }

    override fun showError(error: Throwable) {
        friendsInteractor.showError(error)
    }

    override fun onUserChanged(user: User) {
        replaceUserInList(user)
    }

    /**
     * Inserts at the top only when the following cache is already loaded (an empty cache will be
     * filled by the next fetch), the user was not handled by replaceUserInList and the profile is
     * not private.
     */
    override fun onUserAdded(user: User) {
        if (followingList.isNotEmpty() && !replaceUserInList(user) && !user.isProfilePrivate) {
            followingList.add(0, user)
        }
    }

    /**
     * Returns true both when it replaces an entry and when the editability check fails, so callers
     * treat a non-editable state as already handled; it returns false only when the check passes
     * and the user is not in followingList.
     */
    private fun replaceUserInList(user: User): Boolean {
        if (!isFollowersTabEditable()) return true
        val position = followingList.indexOf(user)
        return if (position >= 0) {
            followingList[position] = user
            true
        } else {
            false
        }
    }

    /**
     * Stores the binding's views in lateinit fields that onViewCreated and setupTabs use straight
     * away.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewFriendsFragmentBinding.inflate(inflater, container, false)
        swipeRefreshLayout = binding.layoutViewFriendsRefresh
        recyclerView = binding.viewFriendsRecyclerView
        emptyTextView = binding.textViewFriendsEmptyListTitle
        tabLayout = binding.viewFriendsTabLayout
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with Lifecycle.State.RESUMED, so the provider is active only while this
        // fragment is resumed; each prepare pass sets the toolbar title, the back-arrow icon and
        // the back handler.
        requireActivity().addMenuProvider(object : MenuProvider {
            @SuppressLint("ResourceType")
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                friendsInteractor.setToolBarTitle(StringResourceIds.toolbar_title_view_friends)
                friendsInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                // Sends toolbar back clicks to the activity's back dispatcher, so they behave like
                // the system back action.
                friendsInteractor.setBackClickHandler {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)
        // Keys match those written by newInstance; a missing string becomes empty, and a missing
        // boolean or int reads as false or 0.
        arguments?.let {
            userId = it.getString("userId").orEmpty()
            userFullName = it.getString("userFullname").orEmpty()
            showingFollowers = it.getBoolean("isFollowers")
            followersCount = it.getInt("followersCount")
            followingCount = it.getInt("followingCount")
            // From API 33 the typed getParcelable overload is used, and older releases fall back
            // to the deprecated untyped one.
            notificationBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("notificationBundle", NotificationBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<NotificationBundle>("notificationBundle")
            }
            // Removed from the arguments so that a recreated fragment does not act on the same
            // notification again.
            it.remove("notificationBundle")
        }
        // showList compares screenName against "profile_me_friends" to choose between the
        // own-profile and the other-user empty messages.
        val baseScreenName = if (UserManager.getInstance().isCurrentUser(userId)) {
            "profile_me_friends"
        } else {
            "profile_friends"
        }
        screenName = baseScreenName
    }

    override fun onStart() {
        super.onStart()
        // Loads the user named in the notification only when ViewProfileFragment's tag is in the
        // fragment tag path; the bundle is cleared either way.
        notificationBundle?.run {
            if (getFragmentTagPathList().contains(ViewProfileFragment.logTag)) {
                friendsPresenter.loadUser(openWithId)
            }
            notificationBundle = null
        }
    }

    override fun createPresenter() {
        friendsPresenter = ViewFriendsSearchPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return friendsPresenter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dividerDrawable = ContextCompat.getDrawable(initializedContext, DrawableIds.divider_recycler_view)
        layoutManager = LinearLayoutManager(initializedContext)
        userListAdapter = UserListAdapter(this, ArrayList())
        // With animations off, the full notifyDataSetChanged rebinds used across this class show
        // without animated transitions.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(DividerItemDecoration(initializedContext, DividerItemDecoration.VERTICAL).apply { dividerDrawable?.let(::setDrawable) })
        recyclerView.itemAnimator = null
        recyclerView.adapter = userListAdapter
        setupTabs()
        // Each onScrolled call made while the last adapter row is visible posts a next-page
        // request for the active tab; post runs the request after the scroll callback has
        // returned.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.let { manager ->
                    if (manager.findLastVisibleItemPosition() == userListAdapter.itemCount - 1) {
                        this@FriendsFragment.recyclerView.post {
                            friendsPresenter.loadNextPage(userId, showingFollowers)
                        }
                    }
                }
            }
        })
        // Resets paging, empties the active cache and shows it empty, then reloads it from the
        // first page; the spinner is hidden at once rather than when the data arrives.
        swipeRefreshLayout.setOnRefreshListener {
            friendsPresenter.resetPaging()
            if (showingFollowers) {
                followersList.clear()
                userListAdapter.setUsers(followersList)
                userListAdapter.notifyDataSetChanged()
                loadFollowers()
            } else {
                followingList.clear()
                userListAdapter.setUsers(followingList)
                userListAdapter.notifyDataSetChanged()
                loadFollowing()
            }
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setupTabs() {
        // Tab index 0 is following and 1 is followers; this mapping is used throughout the class.
        val tabIndex = if (showingFollowers) 1 else 0
        tabLayout.getTabAt(tabIndex)?.select()
        if (showingFollowers) {
            loadFollowers()
        } else {
            loadFollowing()
        }
        // Called with the tab flag inverted, so true is passed when the fragment starts on the
        // following tab.
        friendsPresenter.loadFriendsPage(userId, !showingFollowers, false)
        updateFollowersTabTitle()
        updateFollowingTabTitle()
        // Added after the starting tab has been selected and loaded, so that selection does not
        // trigger a second load; reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 1) {
                    if (!showingFollowers) {
                        showingFollowers = true
                        loadFollowers()
                    }
                } else if (tab.position == 0) {
                    if (showingFollowers) {
                        showingFollowers = false
                        loadFollowing()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The order of the ids matches the tab indices, following then followers.
        AppResources.applyTabIds(tabLayout, listOf(ViewIds.tab_following, ViewIds.tab_followers))
    }

    /**
     * With an empty cache it clears the rows of the other tab if any were shown and fetches;
     * otherwise it shows the cache with no request. showingFollowers has already been switched by
     * the caller, so the request asks for the following list.
     */
    private fun loadFollowing() {
        if (followingList.isEmpty()) {
            if (followersList.isNotEmpty()) {
                userListAdapter.resetUsers()
            }
            friendsPresenter.loadFriends(userId, showingFollowers)
        } else {
            showList(followingList)
        }
    }

    /**
     * Mirror of loadFollowing for the followers cache.
     */
    private fun loadFollowers() {
        if (followersList.isEmpty()) {
            if (followingList.isNotEmpty()) {
                userListAdapter.resetUsers()
            }
            friendsPresenter.loadFriends(userId, showingFollowers)
        } else {
            showList(followersList)
        }
    }

    /**
     * Results that arrive while the fragment is not visible are dropped; the isFollowers flag of
     * the result, not the active tab, picks the cache.
     */
    override fun onFriendsLoaded(friendsList: List<User>, isFollowers: Boolean, totalFriends: Int) {
        if (!isVisible) return
        if (isFollowers) {
            onFollowersLoaded(friendsList, totalFriends)
        } else {
            onFollowingLoaded(friendsList, totalFriends)
        }
    }

    /**
     * Applies only on the signed-in user's own profile, and only when the number actually changes.
     */
    private fun onFollowingCountChanged(newCount: Int) {
        if (UserManager.getInstance().isCurrentUser(userId) && followingCount != newCount) {
            followingCount = newCount
            updateFollowingTabTitle()
        }
    }

    private fun onFollowingLoaded(friendsList: List<User>, totalFollowing: Int) {
        // Each page is appended to the cached list, which then backs the adapter through showList. A tab tapped while the
        // other list's first page is still coming asks for that page again: a swimmer already listed is not added twice.
        followingList.addAll(friendsList.filterNot { it in followingList })
        if (!showingFollowers) {
            showList(followingList)
        }
        // For example, if the arguments gave 40 and the server reports 42, the title shows 42 and
        // the presenter is told the new count.
        if (followingCount != totalFollowing) {
            followingCount = totalFollowing
            updateFollowingTabTitle()
            friendsPresenter.updateFollowingCount(userId, followingCount)
        }
    }

    private fun onFollowersLoaded(friendsList: List<User>, totalFollowers: Int) {
        followersList.addAll(friendsList.filterNot { it in followersList })
        if (showingFollowers) {
            showList(followersList)
        }
        if (followersCount != totalFollowers) {
            followersCount = totalFollowers
            updateFollowersTabTitle()
            friendsPresenter.updateFollowersCount(userId, followersCount)
        }
    }

    /**
     * Tab 0's title is the formatted following count inserted into the string resource.
     */
    private fun updateFollowingTabTitle() {
        val followingTab = tabLayout.getTabAt(0)
        followingTab?.text = getString(StringResourceIds.following_text_param, UnitFormatter.format(followingCount))
    }

    private fun updateFollowersTabTitle() {
        val followersTab = tabLayout.getTabAt(1)
        followersTab?.text = getString(StringResourceIds.followers_text_param, UnitFormatter.format(followersCount))
    }

    /**
     * A non-empty list hides the empty message; an empty one shows a message chosen by owner and
     * tab. Either way the adapter is then given the list and fully refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showList(friendsList: List<User>) {
        val isFriendsListNotEmpty = friendsList.isNotEmpty()
        if (isFriendsListNotEmpty) {
            hideView(emptyTextView)
            showView(recyclerView)
        } else {
            if (screenName == "profile_me_friends") {
                val noFriendsResId = if (showingFollowers) {
                    StringResourceIds.search_friends_no_followers
                } else {
                    StringResourceIds.search_friends_no_following
                }
                emptyTextView.text = getString(noFriendsResId)
            } else {
                val noFriendsResId = if (showingFollowers) {
                    StringResourceIds.search_friends_no_followers_friend
                } else {
                    StringResourceIds.search_friends_no_following_friend
                }
                // titleText has the name filled in, while stringId holds the raw template and is
                // used only to find where the placeholder sits.
                val titleText = getString(noFriendsResId, userFullName)
                val stringId = getString(noFriendsResId)
                // The name is bolded where the placeholder sits in the unformatted text
                val nameStart = stringId.indexOf("%1\$s")
                val ssBuilder = SpannableString(titleText).apply {
                    // For example, if the placeholder is at index 8 of the template and the name
                    // has 5 characters, characters 8 to 13 of the formatted text are bolded; this
                    // lines up only when no text before the placeholder changes length during
                    // formatting.
                    setSpan(StyleSpan(Typeface.BOLD), nameStart, nameStart + userFullName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                emptyTextView.text = ssBuilder
            }
            showView(emptyTextView)
            hideView(recyclerView)
        }
        userListAdapter.setUsers(friendsList)
        userListAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the matching entry in the followers cache, but only when isFollowingTabEditable
     * holds; otherwise it leaves the cache untouched.
     */
    override fun updateFollowerUser(user: User) {
        if (!isFollowingTabEditable()) return
        val indexOfUser = followersList.indexOf(user)
        if (indexOfUser >= 0) {
            followersList[indexOfUser] = user
        }
    }

    /**
     * Removes the adapter row at the given position, lowers followersCount by one, rewrites tab
     * 1's title and sends the new count to the presenter.
     */
    override fun removeItem(position: Int) {
        userListAdapter.removeAt(position)
        followersCount--
        updateFollowersTabTitle()
        friendsPresenter.updateFollowersCount(userId, followersCount)
    }

    /**
     * Adds a placeholder row at the end; itemCount is read after the add, so the position is the
     * new last index, which is scrolled to and notified.
     */
    override fun onItemInserted() {
        userListAdapter.addPlaceholder()
        val position = userListAdapter.itemCount - 1
        recyclerView.scrollToPosition(position)
        userListAdapter.notifyItemInserted(position)
    }

    /**
     * itemCount is read after removal, so it equals the index the removed last row had; for
     * example, 21 rows drop to 20 and position 20 is notified.
     */
    override fun onItemRemoved() {
        userListAdapter.removeInvalidPlaceholder()
        userListAdapter.notifyItemRemoved(userListAdapter.itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        userListAdapter.notifyDataSetChanged()
    }

    override fun onUserProfileClick(user: User) {
        friendsInteractor.showUserProfile(user, screenName)
    }

    /**
     * Before opening the profile, updates the cached entry for the active tab: replaceUserInList
     * on followers and updateFollowerUser on following.
     */
    override fun onUserClicked(user: User) {
        if (showingFollowers) {
            replaceUserInList(user)
        } else {
            updateFollowerUser(user)
        }
        friendsInteractor.showUserProfile(user, screenName)
    }

    /**
     * isFollowing true selects tab 0 and false selects tab 1; the selection goes through the tab
     * listener, which switches and loads the list.
     */
    fun selectTab(isFollowing: Boolean) {
        val tab = tabLayout.getTabAt(if (isFollowing.not()) 1 else 0)
        tab?.select()
    }

    /**
     * The dialog is kept in moreOptionsDialog so that choosing its single remove option can
     * dismiss it.
     */
    override fun onUserOptionsClicked(user: User, position: Int) {
        moreOptionsDialog = createVerticalOptionsDialog(StringResourceIds.followers_moreOptions_title, listOf(
            FormVerticalOption(StringResourceIds.followers_moreOptions_removeFollower, {
                showRemoveFollowerDialog(user, position)
            }, ViewIds.bttn_remove_followers),
        ))
    }

    /**
     * Closes the options dialog, then asks for confirmation with the follower's name in bold,
     * placed the same way as in showList; confirming passes the user id and the row position to
     * the presenter.
     */
    private fun showRemoveFollowerDialog(user: User, position: Int) {
        moreOptionsDialog?.dismiss()
        val formNameText = getString(StringResourceIds.followers_removeFollower_message, user.fullName)
        val stringId = getString(StringResourceIds.followers_removeFollower_message)
        val nameStart = stringId.indexOf("%1\$s")
        val bodyText = SpannableString(formNameText)
        bodyText.setSpan(StyleSpan(Typeface.BOLD), nameStart, nameStart + user.fullName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val positiveAction = DialogInterface.OnClickListener { _, _ ->
            friendsPresenter.removeFollower(user.id, position)
        }
        val title = getString(StringResourceIds.followers_removeFollower_title)
        val posButton = getString(StringResourceIds.followers_removeFollower_positiveButton)
        val cancelButton = getString(StringResourceIds.generic_cancel)
        showAlertDialog(title, bodyText, posButton, cancelButton, positiveAction, null, true)
    }

    companion object {
        private val TAG = FriendsFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * The bundle keys must match the ones onCreate reads; no notificationBundle is put here.
         */
        fun newInstance(userId: String, isFollowers: Boolean, followersCount: Int, followingCount: Int, fullName: String): Fragment {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putBoolean("isFollowers", isFollowers)
            bundle.putInt("followersCount", followersCount)
            bundle.putInt("followingCount", followingCount)
            bundle.putString("userFullname", fullName)
            val fragment: Fragment = FriendsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
