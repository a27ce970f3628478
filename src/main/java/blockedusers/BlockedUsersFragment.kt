/*
 * Shows a paged list of blocked users and lets the user unblock one through a confirmation dialog.
 * The fragment creates a BlockedUsersPresenter, which fetches pages through BlockedUsersInteractor
 * and reports back through this class's view methods: showUsers, addLoadingItem,
 * removeLoadingItem, onLoadError and addUser. The first page is requested in onViewCreated with
 * the refresh indicator on. When the list comes to rest at its bottom, the presenter is asked for
 * the next page. A swipe refresh empties the adapter and restarts from the first cursor. The host
 * activity must implement BlockedUsersFragmentInteractor, which supplies the toolbar title, icon
 * and back navigation.
 */
package blockedusers

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.profile.stats.UserListAdapter
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.ui.binding.BlockedUsersBinding
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout
import friendsearch.BaseSearchMemberFragment

class BlockedUsersFragment : BaseSearchMemberFragment(), BlockedUsersView {

    private lateinit var blockedUsersPresenter: BlockedUsersPresenter
    private lateinit var blockedUsersFragmentInteractor: BlockedUsersFragmentInteractor
    private lateinit var binding: BlockedUsersBinding

    private lateinit var blockedUsersRecyclerView: RecyclerView

    private lateinit var swipeRefreshLayout: FormSwipeRefreshLayout
    private lateinit var emptyViewContainer: ConstraintLayout
    private lateinit var emptyViewText: TextView

    override fun createPresenter() {
        // The lateinit presenter is read by getLifecycleHelper, onViewCreated and onDestroy, so
        // this must run before any of them or they throw.
        this.blockedUsersPresenter = BlockedUsersPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return blockedUsersPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so the later toolbar and debug-log calls can use the host without
        // checks; a host without the interface crashes here.
        if (context !is BlockedUsersFragmentInteractor) {
            throw RuntimeException("Activity does not implement BlockedUsersFragmentInteractor")
        }
        blockedUsersFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is bound to this fragment at RESUMED, so the menu is present only while the
        // fragment is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items already in the menu before inflating the settings profile menu, so
                // they are not kept alongside it.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                // Returning false means no item is handled here, so the selection stays open to
                // other handlers.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // The toolbar title, icon and back listener are set again each time the menu is
                // prepared.
                setupToolbar()
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BlockedUsersBinding.inflate(inflater, container, false)
        blockedUsersRecyclerView = binding.recyclerSettingsBlockedUsers
        swipeRefreshLayout = binding.refreshSettingsBlockedUsers
        emptyViewContainer = binding.layoutSettingsEmptyView.root
        emptyViewText = binding.layoutSettingsEmptyView.emptyText
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        blockedUsersPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        blockedUsersRecyclerView.setHasFixedSize(true)
        blockedUsersRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
        blockedUsersRecyclerView.addItemDecoration(DividerItemDecoration(initializedContext,
                DividerItemDecoration.VERTICAL))
        // The adapter starts empty and is filled page by page through showUsers. allowBlocked is
        // set before the adapter is attached, so the first bind already sees it.
        userListAdapter = UserListAdapter(this, mutableListOf())
        userListAdapter.allowBlocked = true
        blockedUsersRecyclerView.adapter = userListAdapter

        blockedUsersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recycler, newState)
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its bottom edge.
                val canScroll = recycler.canScrollVertically(1)
                // True only when scrolling has stopped, so a drag or fling that ends at the bottom
                // triggers at most one loadMore.
                val isSearching = newState == RecyclerView.SCROLL_STATE_IDLE
                val actionableContext = this@BlockedUsersFragment::blockedUsersRecyclerView.isInitialized
                if (isSearching && !canScroll && actionableContext) {
                    // Posted so that loadMore, which may insert a loading row into the adapter,
                    // runs after the scroll callback instead of changing the adapter inside it.
                    blockedUsersRecyclerView.post { blockedUsersPresenter.loadMore() }
                }
            }
        })

        swipeRefreshLayout.setOnRefreshListener { refreshList() }
        emptyViewText.setText(StringResourceIds.settings_blockedUsers_emptyList)

        // The indicator is turned on before the first request; showUsers or onLoadError turns it
        // off through hideRefresh.
        startProgressDialog()
        blockedUsersPresenter.loadBlockedUsers()
    }

    private fun showEmptyView() {
        showView(emptyViewContainer)
    }

    private fun refreshList() {
        // Rows are cleared before the presenter resets its cursor, so the first page lands in an
        // empty adapter instead of being appended to old rows.
        userListAdapter.resetUsers()
        blockedUsersPresenter.refresh()
    }

    override fun removeLoadingItem() {
        // After the placeholder is removed, itemCount equals its old index. For example, 30 users
        // plus the placeholder gives 31 rows; after removal, itemCount is 30, which is the
        // position the placeholder held.
        userListAdapter.removeInvalidPlaceholder()
        userListAdapter.notifyItemRemoved(userListAdapter.itemCount)
    }

    override fun logDebug(debugLogMessage: String?) {
        // Debug messages from the presenter, such as the message of an auth error, are forwarded
        // to the host activity.
        blockedUsersFragmentInteractor.showDebugLogMessage(debugLogMessage)
    }

    override fun addLoadingItem() {
        userListAdapter.addPlaceholder()
        // For example, 30 users plus the new placeholder make 31 rows, so the placeholder sits at
        // index 30; the list scrolls there so the loading row is visible.
        val itemCount = userListAdapter.itemCount - 1
        userListAdapter.notifyItemInserted(itemCount)
        blockedUsersRecyclerView.scrollToPosition(itemCount)
    }

    override fun showUsers(userList: List<User>) {
        hideRefresh()

        val isEmpty = userList.isEmpty()
        // The empty view appears only when the page is empty and the adapter holds no rows. An
        // empty later page leaves the existing rows on screen. The presenter removes the loading
        // row before calling this, so itemCount counts users only.
        if (isEmpty && userListAdapter.itemCount <= 0) {
            showView(emptyViewContainer)
        } else {
            hideView(emptyViewContainer)
            userListAdapter.appendUsers(userList)
        }
        // The whole list is rebound after the append, without per-item notifications.
        userListAdapter.notifyDataSetChanged()
    }

    override fun onLoadError() {
        hideRefresh()
        // Used both for failed page loads and for failed unblocks; it stops the indicator and
        // passes false to popBackStackIfNeeded.
        popBackStackIfNeeded(false)
    }

    override fun onUserSelected(user: User) {
        // A user who is not blocked gets the ordinary click handling and no unblock dialog.
        if (!user.isBlocked) {
            onUserClicked(user)
            return
        }
        val name = user.fullName
        val fullText = getString(StringResourceIds.reportBlockUser_unblockUser_message, name)
        val spannableString = SpannableString(fullText)
        // indexOf locates the name inside the formatted message so that only the name is bold. For
        // example, if the name begins at index 8 and has 3 characters, the span covers 8 to 11.
        val start = spannableString.indexOf(name)
        val spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, start + name.length, spanFlags)
        val title = getString(StringResourceIds.reportBlockUser_unblockUser_title)
        val positiveButton = getString(StringResourceIds.reportBlockUser_unblockUser_positiveButton)
        val negativeButton = getString(StringResourceIds.generic_cancel)

        // The positive button leads to confirmUnblock; the negative button only closes the dialog.
        showDialog(title, spannableString, positiveButton, negativeButton,
                { dialog, which -> confirmUnblock(user, dialog, which) },
                { dialog, which -> dismissDialog(dialog, which) })
    }

    override fun addUser(user: User) {
        // Called once an unblock completes; it removes the user's row from the list.
        userListAdapter.removeUser(user)
        if (userListAdapter.itemCount <= 0) {
            // When the last row is gone, the empty view is shown 200 ms later.
            blockedUsersRecyclerView.postDelayed({ showEmptyView() }, 200)
        }
    }

    private fun confirmUnblock(user: User, dialog: DialogInterface, which: Int) {
        // The dialog closes at once, and the unblock request starts after it. The analytics event
        // is logged on confirmation, before the server answers.
        dialog.dismiss()
        blockedUsersPresenter.unblockUser(user)
        AnalyticsTracker.logEvent("user_unblocked")
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun notifyUserChanged(user: User) {
        // Only a user whose blocked flag is now false loses their row; a user who is still blocked
        // stays in the list.
        if (!user.isBlocked) {
            addUser(user)
        }
    }

    private fun setupToolbar() {
        blockedUsersFragmentInteractor.setToolBarTitle(StringResourceIds.settings_blocked_users)
        blockedUsersFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
        // The back arrow returns to the previous screen through goBack and logs the step.
        blockedUsersFragmentInteractor.setNavigationOnClickListener {
            AppLogger.logVerbose(TAG, "Back to PrivacySettingsFragment")
            goBack()
        }
    }

    /** The refresh indicator shows while the first page loads; hideRefresh ends it when the page or an error arrives. */
    private fun startProgressDialog() {
        swipeRefreshLayout.setRefreshing(true)
    }

    fun hideRefresh() {
        // Also called after errors and on pages where no refresh was started, so it only acts
        // while the indicator is actually showing.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Declares nothing of its own. The fragment uses the ToolbarHost members for the toolbar setup
     * and for showDebugLogMessage.
     */
    interface BlockedUsersFragmentInteractor : ToolbarHost

    companion object {
        val TAG = BlockedUsersFragment::class.java.simpleName

        /**
         * Creates the fragment with no arguments; everything it needs is loaded after its view is
         * created.
         */
        fun newInstance(): Fragment {
            return BlockedUsersFragment()
        }
    }
}
