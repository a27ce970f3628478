/*
 * Shows two activity feeds, the following feed and the current user's own feed, as pages of a
 * ViewPager2 linked to a TabLayout, with swiping turned off so only tab selection changes the
 * page. The host context must implement FeedFragmentInteractor; onAttach stores it before onCreate
 * registers a toolbar menu provider that uses it. onViewCreated builds the child fragments once,
 * attaches the adapter and tabs, starts the presenter and tracks the selected page in
 * currentFragment, which the tab lookups, isAtTop and scrollToTop read. Several public methods
 * check their lateinit fields first, since they can be called before onAttach or onCreateView has
 * run.
 */
package app.feed

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import activityshare.BaseUserActivityFragment
import app.base.BaseFragment
import app.base.Presenter
import app.pager.SectionPagerAdapter
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.DashboardFeedFragmentBinding
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gu.toolargetool.TooLargeTool

class FeedFragment : BaseFragment(), FeedView {

    companion object {
        val TAG = FeedFragment::class.java.simpleName

        fun newInstance(): Fragment {
            val fragment = FeedFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Stores the notification under the key notificationBundle and logs TooLargeTool's size
         * breakdown of that bundle at fatal level.
         */
        fun newInstanceWithNotification(notificationBundle: NotificationBundle): Fragment {
            val bundle = Bundle()
            bundle.putParcelable("notificationBundle", notificationBundle)
            val fragment = FeedFragment()
            fragment.arguments = bundle
            AppLogger.logFatal(TAG, TooLargeTool.bundleBreakdown(bundle))
            return fragment
        }
    }

    private lateinit var feedPresenter: FeedContract

    private lateinit var feedInteractor: FeedFragmentInteractor

    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    private lateinit var binding: DashboardFeedFragmentBinding
    private lateinit var feedViewPager: ViewPager2
    private lateinit var feedTabs: TabLayout

    private var searchBadge: ImageView? = null
    private var searchVisible: Boolean = false

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getCurrentFragment below. Stays null until the pager reports its first selected page.
     */
    @get:JvmName("currentFragmentValue") var currentFragment: Fragment? = null
        private set

    /**
     * Child fragments in tab order: following at 0, the user's own feed at 1. They are kept across
     * view recreation because onViewCreated fills this only while it is empty.
     */
    private var feedFragments: List<Fragment> = ArrayList()

    /**
     * Snaps the target item to the top of the list, with a speed scaled by screen density.
     */
    private class FeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        // Milliseconds per pixel: at 420 dpi this is 10 / 420, about 0.024 ms, so 1000 px of
        // travel takes about 24 ms.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 10f / displayMetrics.densityDpi
        }
    }

    /**
     * Precondition: fragment must be a UserActivityFeedFragment, or the cast throws
     * ClassCastException; scrollToTop passes one only after an as? check.
     */
    private fun resetScrollPosition(fragment: Fragment) {
        smoothScroller.setTargetPosition(0)
        val layoutManager = (fragment as UserActivityFeedFragment).getFeedLayoutManager()
        layoutManager.startSmoothScroll(smoothScroller)
    }

    private fun setupTabs() {
        val layout: TabLayout = feedTabs
        val pager: ViewPager2 = feedViewPager
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(tab, position)
        }
        // The true and false arguments turn on tab refresh when the adapter changes and turn off
        // the animated page change on tab click. attach needs the pager's adapter already set,
        // which onViewCreated does first.
        TabLayoutMediator(layout, pager, true, false, strategy).attach()

        AppResources.applyTabIds(
            feedTabs,
            listOf<Int>(
                ViewIds.tab_feed_following,
                ViewIds.tab_feed_onlyMe,
            ),
        )
    }

    /**
     * Positions beyond the two feeds get empty tab text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> getString(StringResourceIds.feed_tab_title_following)
                1 -> getString(StringResourceIds.feed_tab_title_only_me)
                else -> ""
            },
        )
    }

    /**
     * Expects menuItemId to be in the menu. Returns null when the item has no action view or that
     * view has no child with iconId.
     */
    private fun findBadgeView(
        menu: Menu,
        menuItemId: Int,
        iconId: Int,
    ): ImageView? {
        val favoritesMenu: MenuItem = menu.findItem(menuItemId)
        val favoritesMenuView: View? = favoritesMenu.actionView
        return favoritesMenuView?.findViewById<ImageView>(iconId)
    }

    /**
     * Before any page is selected, currentFragment is null and the following feed is returned.
     * When the user's own feed is current, this gives null rather than the following fragment.
     */
    fun getFollowingFragment(): Fragment? {
        return if (feedFragments.isEmpty()) {
            null
        } else when (currentFragment) {
            null -> feedFragments[0]
            feedFragments[0] -> currentFragment
            else -> null
        }
    }

    /**
     * Mirror of getFollowingFragment for index 1: with the following feed current, this returns
     * null.
     */
    fun getOnlyMeFragment(): Fragment? {
        return if (feedFragments.isEmpty()) {
            null
        } else when (currentFragment) {
            null -> feedFragments[1]
            feedFragments[1] -> currentFragment
            else -> null
        }
    }

    /**
     * Answers true whenever it cannot check: not added, current page not a
     * UserActivityFeedFragment, or its view not created yet. Otherwise it is true only if item 0
     * is fully visible; a partly visible first row, or NO_POSITION when no item is fully visible,
     * gives false.
     */
    fun isAtTop(): Boolean {
        if (isAdded) {
            val currentFrag: Fragment? = this.currentFragment
            val feedFragment: UserActivityFeedFragment? = currentFrag as? UserActivityFeedFragment
            if (feedFragment != null) {
                if (feedFragment.isViewInitialized()) {
                    return feedFragment.getFeedLayoutManager().findFirstCompletelyVisibleItemPosition() == 0
                }
            }
        }
        return true
    }

    /** The name the dashboard's tab reselect asks under. */
    fun isScrolledToTop(): Boolean = isAtTop()

    fun openSearch() {
        feedInteractor.setSearchActive(false)
    }

    /**
     * Returns before onAttach has set the interactor. Only the following feed, at index 0, is told
     * of the change.
     */
    fun onVisibilityChanged(hidden: Boolean) {
        if (!this::feedInteractor.isInitialized) {
            return
        }

        if (hidden) {
            feedInteractor.dismissDialog()
        } else {
            feedInteractor.hideProgress()
        }
        val fragment = feedFragments[0]
        if (fragment is UserActivityFeedFragment) {
            fragment.onParentHiddenChanged(hidden)
        }
    }

    fun refreshFeeds(showRefreshSpinner: Boolean = true) {
        if (!this::feedTabs.isInitialized) {
            AppLogger.logInfo(TAG, "feedTabs is not initialized")
            return
        }

        // Both feeds are reloaded only when there is exactly one tab per child fragment.
        if (feedFragments.size != feedTabs.tabCount) {
            return
        }

        (feedFragments[0] as UserActivityFeedFragment)
            .reloadFeed(showRefreshSpinner)
        (feedFragments[1] as UserActivityFeedFragment)
            .reloadFeed(showRefreshSpinner)
    }

    fun startPresenter() {
        // Called from onViewCreated. It loads follow requests only once initPresenter has created
        // the presenter.
        if (this::feedPresenter.isInitialized) {
            feedPresenter.loadFollowRequests()
        }
    }

    override fun initPresenter() {
        feedPresenter = FeedPresenter(this)
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement FeedFragmentInteractor, because the menu,
        // lifecycle and logout callbacks all call into it.
        if (context is FeedFragmentInteractor) {
            feedInteractor = context
        } else {
            throw RuntimeException("Activity does not implement FeedFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle at RESUMED, so the menu is contributed only while the
        // fragment is resumed and is removed once it drops below that state.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // Each time the menu is prepared, the toolbar is reset for the feed: title,
                // refresh indicator, keyboard and progress.
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    feedInteractor.setToolBarTitle(StringResourceIds.toolbar_title_feed)
                    feedInteractor.setRefreshing(false)
                    feedInteractor.hideKeyboard()
                    feedInteractor.hideProgress()
                }

                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    // Empties the whole menu first, so only the feed menu's items remain after
                    // inflating.
                    menu.clear()
                    menuInflater.inflate(MenuIds.dashboard_feed_menu, menu)

                    tintMenuIcons(menu)

                    searchBadge =
                        findBadgeView(
                            menu,
                            ViewIds.menu_feed_search,
                            ViewIds.image_toolbar_searchBadge,
                        )
                    // The badge view is new after each inflate, so the last stored search
                    // visibility is applied to it again.
                    setSearchVisible(searchVisible)

                    val searchMenuView = menu.findItem(ViewIds.menu_feed_search)
                    // A custom action view takes taps itself, so they are routed to
                    // onMenuItemSelected here to act like the menu item.
                    searchMenuView.actionView?.setOnClickListener {
                        onMenuItemSelected(searchMenuView)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        ViewIds.menu_feed_search -> {
                            openSearch()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            },
            this,
            Lifecycle.State.RESUMED,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DashboardFeedFragmentBinding.inflate(inflater, container, false)
        feedViewPager = binding.feedViewPager
        feedTabs = binding.feedTab
        return binding.root
    }

    /**
     * Asks the host to navigate back every time this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        feedInteractor.navigateBack()
    }

    override fun onPause() {
        super.onPause()
        feedInteractor.dismissDialog()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Built only while empty, so the same child instances survive destruction and recreation
        // of this fragment's view. The second feed is for the current user's id.
        if (feedFragments.isEmpty()) {
            feedFragments =
                listOf(
                    UserActivityFeedFragment.newFollowingInstance(),
                    UserActivityFeedFragment.newUserInstance(
                        UserManager.getInstance().currentUser.id,
                        false,
                    ),
                )
        }

        smoothScroller = FeedSmoothScroller(getInitializedContext())

        // The adapter gets its own mutable copy; feedFragments keeps the order that the page
        // callback indexes into.
        val sectionsPagerAdapter =
            SectionPagerAdapter(
                childFragmentManager,
                lifecycle,
                feedFragments.toMutableList(),
            )

        feedViewPager.adapter = sectionsPagerAdapter
        // Swiping is off, so pages change only through the tabs or selectTab.
        feedViewPager.isUserInputEnabled = false

        // Must come after setting the adapter, because the mediator reads it on attach.
        setupTabs()
        startPresenter()

        feedViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // position matches the index in feedFragments because the adapter was built
                    // from the same list in the same order.
                    setCurrentFragment(feedFragments[position])
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // nop
                }

                override fun onPageScrollStateChanged(position: Int) {
                    // nop
                }
            },
        )
    }

    /**
     * The flag is stored so onCreateMenu can reapply it to a later badge view; while searchBadge
     * is null, the posted update changes nothing. INVISIBLE keeps the badge's space in the
     * toolbar.
     */
    override fun setSearchVisible(visible: Boolean) {
        this.searchVisible = visible
        this.postToInteractor {
            searchBadge?.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    fun refreshChildFragments() {
        // Children that do not extend BaseUserActivityFragment are skipped.
        feedFragments.forEach {
            (it as? BaseUserActivityFragment)?.refreshFeed()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initPresenter.
     */
    override fun getLifecycleHelper(): Presenter {
        return feedPresenter
    }

    override fun onUnauthorizedLogout(debugLogMessage: String?) {
        AppLogger.logVerbose(TAG, "unAuthLogout: $debugLogMessage")
        feedInteractor.logout()
    }

    /**
     * stopScroll ends any fling first. The smooth scroll back to position 0 is posted to the
     * list's queue, so it starts after the stop has taken effect.
     */
    fun scrollToTop() {
        (currentFragment as? UserActivityFeedFragment)?.let {
            it.getFeedRecyclerView().stopScroll()
            it.getFeedRecyclerView().post { resetScrollPosition(it) }
        }
    }

    fun selectTab(isFollowing: Boolean) {
        if (!this::feedTabs.isInitialized) {
            return
        }
        // isFollowing true picks tab 0 and false picks tab 1. The mediator then moves the pager,
        // and onPageSelected updates currentFragment.
        val position = if (isFollowing) 0 else 1
        feedTabs.getTabAt(position)?.select()
    }

    fun setCurrentFragment(fragment: Fragment?) {
        this.currentFragment = fragment
    }

    /**
     * Contract the host context must implement, checked in onAttach; it adds search activation to
     * DashboardNavigator.
     */
    interface FeedFragmentInteractor : DashboardNavigator {

        fun setSearchActive(active: Boolean)
    }
}
