/*
 * Hosts a tab strip over a ViewPager2 of child member lists, plus a search bar and a results list.
 * onCreate reads the current user's privacy flag and any notification bundle from the arguments.
 * onViewCreated uses both to build the page list, putting a follow requests page first for private
 * profiles and jumping to it when the notification's tag path names that screen. setupTabs then
 * titles the tabs by position, which must match that page order, and for private profiles it keeps
 * the requests tab's dot, which onRequestCountChanged shows or hides. Taps on the search bar reach
 * the host activity through SearchMembersFragmentInteractor.
 */
package friendsearch

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.CarouselActionListener
import app.base.CarouselCallbacks
import app.base.Presenter
import app.decoration.DrawableDividerDecoration
import app.facebook.FacebookFriendsFragment
import app.followrequests.FollowRequestsFragment
import app.pager.SectionPagerAdapter
import app.profile.stats.UserListAdapter
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.FragmentDashboardSearchMembersBinding
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import contactsearch.ContactMembersSearchFragment
import suggested.SuggestedFragment

/**
 * Fragment with tabs that display members the current user might know, and an entry point to
 * the member search.
 */

class SearchMembersFragment : BaseSearchMemberFragment(), SearchMembersView,
    FollowRequestsFragment.FollowRequestsParentFragmentInteractor, UserListAdapter.UserListListener, CarouselCallbacks, CarouselActionListener{
    /**
     * Assigned only in createPresenter; getLifecycleHelper or onUserSelected throws
     * UninitializedPropertyAccessException if either runs before that.
     */
    private lateinit var searchMembersPresenter: SearchMembersPresenter

    /**
     * Copied from the current user in onCreate. It decides whether the requests page and tab exist
     * and how tab positions map to titles.
     */
    private var profilePrivate = false

    private lateinit var searchMembersFragmentInteractor: SearchMembersFragmentInteractor
    private lateinit var binding: FragmentDashboardSearchMembersBinding
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var mViewPager: ViewPager2
    private lateinit var mTabLayout: TabLayout
    private lateinit var resultsContainer: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var backButton: ImageView
    private lateinit var memberIcon: ImageView
    private lateinit var inputBox: TextView
    /**
     * Read from the arguments in onCreate. onViewCreated then removes the argument, so only this
     * field holds the bundle for the rest of this instance.
     */
    private var notificationBundle: NotificationBundle? = null
    /**
     * Page order for the pager; setupTabs titles tabs by position and assumes exactly this order.
     */
    lateinit var mChildFragments: List<Fragment>

    /**
     * Assigned only for private profiles; the isInitialized check in onViewCreated depends on
     * that.
     */
    lateinit var followRequestFragment: Fragment
    lateinit var suggestedMembersFragment: Fragment

    /**
     * Dot view inside the custom requests tab. It stays null for public profiles, so
     * onRequestCountChanged does nothing for them.
     */
    private var requestDot: ImageView? = null


    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // If this runs before onCreateView assigns the pager, the check skips the margin instead
        // of throwing.
        if (::mViewPager.isInitialized) {
            MarginUtils.setBottomMargin(mViewPager, indicatorHeight)
        }
    }

    override fun getLifecycleHelper(): Presenter
        {
            return searchMembersPresenter
        }

    override fun createPresenter() {
        searchMembersPresenter = SearchMembersPresenter(this)
    }

    /**
     * The host activity must implement this; onAttach throws otherwise.
     */
    interface SearchMembersFragmentInteractor : BaseSearchMemberFragment.BaseSearchMemberInteractorListener {
        /**
         * Allows the user to manually search for members by name
         */
        fun onSearchClicked()
    }

    // ==================================================================================
    // Override
    // ==================================================================================

    override fun logDebug(debugLogMessage: String?) {
        searchMembersFragmentInteractor.logDebugMessage(debugLogMessage)
    }

    /**
     * Notifies the user that the current user to user state changed, so any status shown on their
     * screen can be updated.
     *
     */
    override fun notifyUserChanged(user: User) {
        // The suggested page only exists after onViewCreated, so earlier calls do nothing. The as?
        // cast also skips the call if the page is not a BaseSearchMemberFragment.
        if (::suggestedMembersFragment.isInitialized) {
            val suggestedFragment = suggestedMembersFragment
            (suggestedFragment as? BaseSearchMemberFragment)?.notifyUserChanged(user)
        }
    }

    // ==================================================================================
    // Lifecycle
    // ==================================================================================

    val isFromViewFriends: Boolean
        get() {
            val args = arguments
            // False when no arguments were set, for example when the fragment was built without
            // newInstance.
            return args != null && args.getBoolean("isFromViewFriendsFragment")
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time, so later calls on the interactor cannot reach an uninitialized
        // field.
        if (context is SearchMembersFragmentInteractor) {
            searchMembersFragmentInteractor = context
        }
        else {
            throw RuntimeException("Activity does not implement SearchMembersFragmentInteractor")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The provider is bound to this fragment at RESUMED, so these menu items exist only while
        // it is resumed. The menu is cleared first so items added by other screens do not remain.
        // Returning false leaves item clicks to other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_feed_search_members, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        // API 33 added the typed getParcelable overload. Older releases use the untyped call,
        // which is deprecated from 33 on.
        notificationBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "notificationBundle",
                NotificationBundle::class.java
            )
        }
        else {
            arguments?.getParcelable(
                "notificationBundle"
            )
        }

        val currentUser = UserManager.getInstance().currentUser

        // Read once per creation, so a later privacy change only shows once the fragment is
        // created again.
        profilePrivate = currentUser.isProfilePrivate

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardSearchMembersBinding
            .inflate(inflater, container, false)

        mRecyclerView = binding.recyclerSearchMembersResults
        emptyText = binding.textSearchMembersEmpty
        mViewPager = binding.pagerSearchMembers
        mTabLayout = binding.tabSearchMembers
        resultsContainer = binding.searchMembersResultsContainer
        progressBar = binding.progressBarSearchMembers
        backButton = binding.imageSearchMembersBackButton
        memberIcon = binding.imageSearchMembersIcon
        inputBox = binding.inputViewSearchMembersSearch

        backButton.setOnClickListener {
            onBackClicked()
        }
        memberIcon.setOnClickListener {
            openMemberSearch()
        }
        inputBox.setOnClickListener {
            openMemberSearch()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of this fragment, not only after a back tap, and each time asks
        // the host to navigate back.
        searchMembersFragmentInteractor.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once the bundle is removed from the arguments, a recreated fragment will not reopen the
        // requests page for the same notification. The copy read in onCreate still serves this
        // instance.
        arguments?.remove("notificationBundle")

        // Created before the branch, so every page layout shares the one suggested instance that
        // notifyUserChanged reaches.
        suggestedMembersFragment = SuggestedFragment.newInstance()

        // if notify screen
        if(profilePrivate) {
            if(notificationBundle != null) {
                val tagPathList = notificationBundle!!.getFragmentTagPathList()
                // The requests page receives the notification bundle only when the tag path names
                // FollowRequestsFragment; otherwise it is a plain instance.
                if (tagPathList != null && tagPathList.contains(FollowRequestsFragment.TAG)) {
                    followRequestFragment = FollowRequestsFragment.newInstanceFromNotification(notificationBundle!!)

                    mChildFragments = listOf(
                        followRequestFragment,
                        suggestedMembersFragment,
                        FacebookFriendsFragment.newInstance(),
                        ContactMembersSearchFragment.newInstance()
                    )

                }
                else {
                    followRequestFragment = FollowRequestsFragment.newInstance()

                    mChildFragments = listOf(
                        followRequestFragment,
                        suggestedMembersFragment,
                        FacebookFriendsFragment.newInstance(),
                        ContactMembersSearchFragment.newInstance()
                    )
                }
            }
            else {
                followRequestFragment = FollowRequestsFragment.newInstance()

                mChildFragments = listOf(
                    followRequestFragment,
                    suggestedMembersFragment,
                    FacebookFriendsFragment.newInstance(),
                    ContactMembersSearchFragment.newInstance()
                )
            }
        }

        // if normal search screen
        else{
            mChildFragments = listOf(
                suggestedMembersFragment,
                FacebookFriendsFragment.newInstance(),
                ContactMembersSearchFragment.newInstance()
            )
        }

        // The adapter receives a mutable copy of the page list.
        mViewPager.setAdapter(
            SectionPagerAdapter(
                childFragmentManager,
                lifecycle,
                mChildFragments.toMutableList()
            )
        )

        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        mViewPager.setUserInputEnabled(false)

        // With the limit equal to the page count (4 for private, 3 for public), every page stays
        // created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mChildFragments.size)

        // Example: a private user who arrives from a notification whose tag path contains
        // FollowRequestsFragment.TAG lands on index 0. For public users followRequestFragment is
        // never assigned, so this step is skipped.
        if(::followRequestFragment.isInitialized && notificationBundle != null){
            val tagPathList = notificationBundle!!.getFragmentTagPathList()
            if (tagPathList != null && tagPathList.contains(FollowRequestsFragment.TAG) ) {
                mViewPager.setCurrentItem(mChildFragments.indexOf(followRequestFragment))
            }
        }

        setupTabs()

        mRecyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(initializedContext)

        mRecyclerView.setLayoutManager(layoutManager)

        val drawable: Drawable? = ContextCompat.getDrawable(
            initializedContext,
            DrawableIds.divider_recycler_view
        )

        mRecyclerView.addItemDecoration(DrawableDividerDecoration(drawable))

        // The adapter receives this fragment, which implements UserListAdapter.UserListListener.
        userListAdapter = UserListAdapter(this)

        mRecyclerView.setAdapter(userListAdapter)

        setupBackButton()
    }

    // ==================================================================================
    // Fragment methods
    // ==================================================================================
    private fun selectTab(tabIndex: Int) {
        // getTabAt returns null for an index outside the tab count; that case is only logged.
        val tab = mTabLayout.getTabAt(tabIndex)

        if (tab != null) {
            tab.select()
        }
        else {
            AppLogger.logDebug(TAG, "Tab index out of bounds")
        }
    }

    private fun onBackClicked() { goBack() }
    private fun openMemberSearch() { searchMembersFragmentInteractor.onSearchClicked() }

    fun setupBackButton(){
        // Sets the back button's top margin from 16dp and the status bar height.
        setViewTopMarginWithStatusBar(backButton, DensityUtils.dpToPx(16f), getStatusBarHeight())
    }

    /**
     * Initializes the tabs and pager widgets
     */
    private fun setupTabs() {
        // Two lists built in tab order: tabContent holds a layout, view id and title triple or
        // null for each tab, and tabIds holds one view id per tab.
        val tabContent = ArrayList<Triple<Int, Int, String>?>()
        val tabIds = ArrayList<Int>()
        // autoRefresh is true and smoothScroll is false. Titles come only from the position, so
        // they must match the page order from onViewCreated. For example, position 1 is Suggested
        // for a private profile but Facebook for a public one.
        TabLayoutMediator(mTabLayout, mViewPager, true, false)
        { tab: TabLayout.Tab, position: Int ->

            val tabTitle = if(profilePrivate) {
                when(position) {
                    0 -> AppResources.getString(StringResourceIds.friendSearch_requests)
                    1 -> AppResources.getString(StringResourceIds.friendSearch_suggested)
                    2 -> AppResources.getString(StringResourceIds.friendSearch_facebook)
                    3 -> AppResources.getString(StringResourceIds.friendSearch_Contacts)
                    else -> ""
                }
            }else {
                when(position) {
                    0 -> AppResources.getString(StringResourceIds.friendSearch_suggested)
                    1 -> AppResources.getString(StringResourceIds.friendSearch_facebook)
                    2 -> AppResources.getString(StringResourceIds.friendSearch_Contacts)

                    else -> ""
                }
            }
            tab.setText(tabTitle)
        }.attach()

        // Selecting a tab moves the pager without animation, which matters because swiping is
        // disabled.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // index walks the tab positions. It starts at 1 for private profiles to skip the requests
        // tab, giving Suggested 1, Facebook 2 and Contacts 3. Public profiles get 0, 1 and 2.
        var index = 0
        if(profilePrivate){
            tabContent.add(
                Triple(
                    LayoutIds.tab_item_text_with_red_dot,
                    ViewIds.text_tab_custom,
                    resources.getString(StringResourceIds.friendSearch_requests)
                )
            )

            tabIds.add(ViewIds.tab_search_requests)

            index = 1
        }

        // three tabs are always shown
        mTabLayout.getTabAt(index)?.setText(StringResourceIds.friendSearch_suggested)
        tabContent.add(null)
        tabIds.add(ViewIds.tab_search_suggestions)
        index += 1

        mTabLayout.getTabAt(index)?.setText(StringResourceIds.friendSearch_facebook)
        tabContent.add(null)
        tabIds.add(ViewIds.tab_search_facebook)
        index += 1

        mTabLayout.getTabAt(index)?.setText(StringResourceIds.friendSearch_Contacts)
        tabIds.add(ViewIds.tab_search_contacts)
        tabContent.add(null)

        // Both lists now hold one entry per tab, in tab order.
        AppResources.applyTabIds(mTabLayout, tabIds)
        // Only private profiles get custom tab layouts. The dot is then looked up in the first
        // tab's custom view and kept for onRequestCountChanged; it stays null if that tab or view
        // is missing.
        if(profilePrivate) {
            AppResources.applyCustomTabLayouts(mTabLayout, tabContent)

            val firstTab = mTabLayout.getTabAt(0)

            requestDot = if (firstTab != null) {
                val tabView = firstTab.customView

                tabView?.findViewById(ViewIds.image_tab_custom_dot)
            }
            else {
                null
            }
        }
        // Ends on the first tab, which is the requests page for a private profile.
        selectTab(0)

    }

    override fun onRequestCountChanged(requestCount: Int) {
        // Example: a count of 3 shows the dot, while 0 or a negative count hides it with GONE, so
        // it takes no layout space.
        val isVisible = requestCount > 0
        requestDot?.visibility = if (isVisible) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

    override fun onUserSelected(user: User) {
        // Relies on createPresenter having run, since the presenter is lateinit.
        followUser(user, searchMembersPresenter)

    }

    // ==================================================================================
    // Static variables
    // ==================================================================================

    companion object {
        /**
         * Also used as the log tag in selectTab.
         */
        val TAG: String = SearchMembersFragment::class.java.simpleName

        /**
         * Gets a new search members fragment according to the argument specified by the caller
         *
         * @return the search members fragment
         */
        fun newInstance(isFromViewFriendsFragment: Boolean): Fragment {
            // isFromViewFriends reads this flag back.
            val arguments = Bundle()
            arguments.putBoolean("isFromViewFriendsFragment", isFromViewFriendsFragment)
            val fragment: Fragment = SearchMembersFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
