/*
 * Hosts the dashboard's tab bar and a ViewPager2 of pages: home, feed, workouts, a goggles slot at
 * index 3 whose fragment depends on the goggles state, and a calvoZo page at index 4 only when
 * that feature flag is on. onViewCreated reads the arguments to pick the slot-3 fragment and any
 * notification deep link, builds the fragments list, hands a copy to DashboardPagerAdapter, and
 * then setupTabs binds the TabLayout and caches the custom goggles tab views. Goggles state
 * changes arrive through setPageState, are posted to a handler and held back until the fragment is
 * started, and onResume reapplies a held-back one. The goggles tab's icon, title and badges follow
 * syncState and several UserPreferences flags, and onDismiss walks a chain of coachmarks across
 * the tabs in a fixed order. The host activity must implement DashboardRootFragmentInteractor,
 * which receives page changes and navigation requests.
 */
package com.lorvitia.formandroid.view.dashboard

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.pager.DashboardPagerAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.model.notification.NotificationBundle
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.home.HomeFragment
import com.lorvitia.formandroid.view.dashboard.soltenex.calvozo.CalvoZoFragment
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsFragment
import com.lorvitia.formandroid.widget.CoachMarkView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gu.toolargetool.TooLargeTool
import app.ui.binding.DashboardBinding
import app.ui.binding.GogglesTabBinding
import app.feed.FeedFragment
import app.goggles2.GogglesFragment
import app.obmenix.ObmeNixFragment
import app.goggles.GogglesOtaFragment
import app.profile.ViewProfileFragment
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.RawIds
import app.resources.StringResourceIds
import ui.UiHandler

/**
 * Implements DashboardPageHandler through setPageState and is the listener for every onboarding
 * coachmark it builds, so dismissing one advances the chain in onDismiss.
 */
class DashboardRootFragment : BaseFragment(), DashboardPageHandler, CoachMarkView.CoachMarkListener {
    /**
     * Set in onCreateView; scrollToPage and onDestroyView check isInitialized because they can be
     * reached before a view exists.
     */
    lateinit var dashboardViewPager: ViewPager2
    private lateinit var dashboardTabs: TabLayout
    private var pagerAdapter: DashboardPagerAdapter? = null
    /**
     * Created in createPresenter and also returned by getLifecycleHelper; onResume asks it for the
     * current goggles state through getPageState.
     */
    private var gogglesStateProvider: DashboardPageHost? = null
    private lateinit var dashboardRootInteractor: DashboardRootFragmentInteractor
    /**
     * Set when applyGogglesState runs before the fragment is STARTED; onResume then reapplies the
     * presenter's state if slot 3 holds the wrong fragment type, and clears the flag either way.
     */
    private var gogglesStatePending = false
    /**
     * One of the State constants; it decides how updateGogglesTab draws the goggles tab and
     * whether updateGogglesBadges shows any badge at all.
     */
    private var syncState = 0
    /**
     * Last page reported by onPageSelected, restored without animation in onResume; starts at 0,
     * the home page.
     */
    private var currentTabIndex = 0
    private lateinit var binding: DashboardBinding
    private lateinit var gogglesTabBinding: GogglesTabBinding
    private var gogglesTabBound = false
    /**
     * Only setPageState posts here, so a newer goggles state can cancel one that is still queued.
     */
    private val handler = UiHandler()
    /**
     * Kept so setupTabs can detach the previous mediator before attaching a new one; without this
     * every rebuild would leave an extra mediator attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Removed before a new listener is added in setupTabs, so repeated rebuilds don't stack
     * selection callbacks.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * The measured height is 0 until the tab layout has been through a measure pass.
     */
    fun getTabsHeight(): Int {
        return dashboardTabs.getMeasuredHeight()
    }

    /**
     * getTabAt returns null for an index outside the current tab count, for example 4 when the
     * calvoZo flag is off; that case is only logged.
     */
    fun selectTab(tabIndex: Int) {
        val tab = dashboardTabs.getTabAt(tabIndex)
        if (tab != null) {
            tab.select()
        } else {
            AppLogger.logDebug(TAG, "Tab index out of bounds")
        }
    }

    /**
     * Jumps without smooth scrolling and is ignored before onCreateView has set the pager.
     */
    fun scrollToPage(index: Int) {
        if (this::dashboardViewPager.isInitialized) {
            dashboardViewPager.setCurrentItem(index, false)
        }
    }

    fun updateSyncState(isSyncing: Boolean, isUpdating: Boolean) {
        // Syncing takes precedence: isSyncing and isUpdating both true gives SYNC, only isUpdating
        // gives OTA, neither gives NORMAL.
        syncState = if (isSyncing) State.SYNC else if (isUpdating) State.OTA else State.NORMAL
        updateGogglesTab()
    }

    fun setTabsVisible(showTab: Boolean) {
        if (showTab) {
            showView(this.dashboardTabs)
        } else {
            hideView(this.dashboardTabs)
        }
    }

    /**
     * First coachmark of the chain; the later ones are shown from onDismiss. It does nothing if
     * the fragment isn't attached or tab 1 has no view.
     */
    fun showFeedCoachmark() {
        if (!isAdded) return

        val screenHeight =
            getResources().getDisplayMetrics().heightPixels // screen height, to check that the tab is on screen
        val viewRect = Rect()
        val location = IntArray(2)
        val feedTab =
            dashboardTabs.getTabAt(1) // focus on the feed tab

        val feedTabView: View? = feedTab?.view

        feedTabView?.getGlobalVisibleRect(viewRect)
        feedTabView?.getLocationInWindow(location)

        if (feedTabView == null) return

        val visibleYCoordinate = location[1]

        // The coachmark shows only when the tab is fully on screen vertically: a 56px tab whose
        // visible rect is 56px tall, with bottom at or below 0 and window y under the screen
        // height, passes; one clipped to 30px fails and no coachmark is created.
        if (viewRect.height() >= feedTabView.measuredHeight && viewRect.bottom >= 0 && visibleYCoordinate < screenHeight) {
            val builder = CoachMarkView.create(activity)
                .anchorToView(feedTabView, 4f)
                .setChevronTint(ColorIds.calmingGrey600)
                .setDialogButtonText(getString(StringResourceIds.generic_next))
                .setPlacement(1)
                .setContentText(getString(StringResourceIds.home_tab_onboardingCoachmark_feedTab))
                .setCountText(2, 6)

            // Storing it is what lets onDismiss advance; if no coachmark is built,
            // onboardingCoachmark stays null and later onDismiss calls do nothing.
            onboardingCoachmark = builder.configure(2, showSkip = true)
                .setListener(this)
                .build()
            onboardingCoachmark?.show()
        }
    }

    /**
     * Asks the host which tab is selected and has it show that page; a negative index means none
     * and is skipped.
     */
    fun showSelectedFragment() {
        val selectedTabIndex = dashboardRootInteractor.getSelectedTabIndex()
        if (selectedTabIndex >= 0) dashboardRootInteractor.showFragment(fragments[selectedTabIndex])
    }

    /**
     * The presenter receives this fragment and is also what getLifecycleHelper returns, so both
     * uses share one instance.
     */
    override fun createPresenter() {
        gogglesStateProvider = DashboardRootPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return gogglesStateProvider
    }

    /**
     * Index 1 is the feed page in every list that setupFragments builds.
     */
    fun updateFollowRequests(hasFollowRequests: Boolean) {
        val feedPage = fragments.get(1)
        if (feedPage is FeedFragment) {
            feedPage.setSearchVisible(hasFollowRequests)
        }
    }

    /**
     * Names the coachmark currently on screen, which onDismiss uses to pick the next one. The
     * order is feedTab, workoutTab, myGogglesTab, calvoZoTab, then empty.
     */
    private var currentCoachmarkTab = "feedTab"
    private var onboardingCoachmark: CoachMarkView? = null

    /**
     * Each branch dismisses and clears the current coachmark before showing the next, so the new
     * one takes its place in onboardingCoachmark. The last step hands over to the host's
     * showCalvoZoTab, and with an empty tab name no branch matches.
     */
    override fun onDismiss() {
        if (onboardingCoachmark != null) {
            when (currentCoachmarkTab) {
                "myGogglesTab" -> {
                    currentCoachmarkTab = "calvoZoTab"
                    onboardingCoachmark?.dismiss()
                    onboardingCoachmark = null
                    showCalvoZoCoachmark()
                }
                "feedTab" -> {
                    currentCoachmarkTab = "workoutTab"
                    onboardingCoachmark?.dismiss()
                    onboardingCoachmark = null
                    showWorkoutCoachmark()
                }
                "workoutTab" -> {
                    currentCoachmarkTab = "myGogglesTab"
                    onboardingCoachmark?.dismiss()
                    onboardingCoachmark = null
                    showGogglesCoachmark()
                }
                "calvoZoTab" -> {
                    currentCoachmarkTab = ""
                    onboardingCoachmark?.dismiss()
                    onboardingCoachmark = null
                    dashboardRootInteractor.showCalvoZoTab()
                }
            }
        }
    }

    /**
     * Step anchored to tab 4 with count 5 of 6; it uses the same fully-visible check as
     * showFeedCoachmark.
     */
    private fun showCalvoZoCoachmark() {
        if (!isAdded) return
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        val viewRect = Rect()
        val location = IntArray(2)
        val calvoZoTab = dashboardTabs.getTabAt(4)

        val calvoZoTabView: View? = calvoZoTab?.view

        calvoZoTabView?.getGlobalVisibleRect(viewRect)
        calvoZoTabView?.getLocationInWindow(location)

        // Without the head coach flag there is no tab 4. The chain then ends here, and
        // showCalvoZoTab is never reached.
        if (calvoZoTabView == null) return

        val visibleYCoordinate = location[1]

        if (viewRect.height() >= calvoZoTabView.measuredHeight && viewRect.bottom >= 0 && visibleYCoordinate < screenHeight) {
            val builder = CoachMarkView.create(activity)
                .anchorToView(calvoZoTabView, 4f)
                .setChevronTint(ColorIds.calmingGrey600)
                .setDialogButtonText(getString(StringResourceIds.generic_next))
                .setPlacement(1)
                .setContentText(getString(StringResourceIds.home_tab_onboardingCoachmark_calvoZoTab))
                .setCountText(5, 6)

            onboardingCoachmark = builder.configure(2, showSkip = true)
                .setListener(this)
                .build()
            onboardingCoachmark?.show()
        }
    }

    /**
     * Step after the feed tab, anchored to tab 2 with count 3 of 6.
     */
    private fun showWorkoutCoachmark() {
        if (!isAdded) return
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        val viewRect = Rect()
        val location = IntArray(2)
        val workoutTab = dashboardTabs.getTabAt(2)

        val workoutTabView: View? = workoutTab?.view

        workoutTabView?.getGlobalVisibleRect(viewRect)
        workoutTabView?.getLocationInWindow(location)

        if (workoutTabView == null) return

        val visibleYCoordinate = location[1]

        if (viewRect.height() >= workoutTabView.measuredHeight && viewRect.bottom >= 0 && visibleYCoordinate < screenHeight) {
            val builder = CoachMarkView.create(activity)
                .anchorToView(workoutTabView, 4f)
                .setChevronTint(ColorIds.calmingGrey600)
                .setDialogButtonText(getString(StringResourceIds.generic_next))
                .setPlacement(1)
                .setContentText(getString(StringResourceIds.home_tab_onboardingCoachmark_workoutTab))
                .setCountText(3, 6)

            onboardingCoachmark = builder.configure(2, showSkip = true)
                .setListener(this)
                .build()
            onboardingCoachmark?.show()
        }
    }

    /**
     * Step anchored to tab 3 with count 4 of 6; dismissing it leads to the calvoZo step.
     */
    private fun showGogglesCoachmark() {
        if (!isAdded) return
        val screenHeight = getResources().getDisplayMetrics().heightPixels
        val viewRect = Rect()
        val location = IntArray(2)
        val gogglesTab = dashboardTabs.getTabAt(3)

        val gogglesTabView: View? = gogglesTab?.view

        gogglesTabView?.getGlobalVisibleRect(viewRect)
        gogglesTabView?.getLocationInWindow(location)

        if (gogglesTabView == null) return

        val visibleYCoordinate = location[1]

        if (viewRect.height() >= gogglesTabView.measuredHeight && viewRect.bottom >= 0 && visibleYCoordinate < screenHeight) {
            val builder = CoachMarkView.create(activity)
                .anchorToView(gogglesTabView, 4f)
                .setChevronTint(ColorIds.calmingGrey600)
                .setDialogButtonText(getString(StringResourceIds.generic_next))
                .setPlacement(1)
                .setContentText(getString(StringResourceIds.home_tab_onboardingCoachmark_myGogglesTab))
                .setCountText(4, 6)

            onboardingCoachmark = builder.configure(2, showSkip = true)
                .setListener(this)
                .build()
            onboardingCoachmark?.show()
        }
    }

    /**
     * The host context must implement DashboardRootFragmentInteractor; any other host fails here,
     * before the view code can use the interactor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DashboardRootFragmentInteractor) {
            dashboardRootInteractor = context
        } else throw RuntimeException("Activity does not implement DashboardRootFragmentInteractor")
    }

    /**
     * Pages in tab order, replaced as a whole by setupFragments and empty until onViewCreated
     * runs. The adapter keeps its own copy, so slot 3 is kept in step through the adapter's
     * onFragmentSelected callback.
     */
    var fragments: MutableList<Fragment> = ArrayList<Fragment>()
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the binding and the two views are taken here; pages and tabs are built in
        // onViewCreated.
        binding = DashboardBinding.inflate(inflater, container, false)

        dashboardViewPager = binding.pagerDashboardRoot
        dashboardTabs = binding.tabDashboardRoot

        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the adapter stops the pager holding it after the view is gone; the next
        // onViewCreated creates a new adapter.
        if (this::dashboardViewPager.isInitialized) {
            dashboardViewPager.setAdapter(null)
            pagerAdapter = null
        }
    }

    /**
     * The slot-3 sync and the badge refresh run only when the dashboard becomes visible; the other
     * three pages are told the hidden state in both directions.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Slot 3 is a GogglesFragment only in the has-goggles case; the as? cast gives null
            // for the other two page types.
            val gogglesFragment: GogglesFragment? = fragments.get(3) as? GogglesFragment

            if (gogglesFragment != null) {
                gogglesFragment.syncIfPending()
            }

            loadDashboardIntroFlag()
            updateGogglesBadges()
        }

        val feedFragment: FeedFragment? = fragments.get(1) as? FeedFragment

        if (feedFragment != null) {
            feedFragment.onVisibilityChanged(hidden)
        }

        val workoutsFragment: WorkoutsFragment? = fragments.get(2) as? WorkoutsFragment

        if (workoutsFragment != null) {
            workoutsFragment.setHidden(hidden)
        }

        val homeFragment: HomeFragment? = fragments.get(0) as? HomeFragment

        if (homeFragment != null) {
            homeFragment.setHiddenState(hidden)
        }
    }

    override fun onResume() {
        super.onResume()

        // The presenter's view of the goggles state; it is null when no presenter exists.
        val goggleState: GogglesState? = this.gogglesStateProvider?.getPageState()

        val fragment: Fragment = fragments.get(3)

        // True when slot 3 holds a fragment type that doesn't match the state, for example
        // HAS_GOGGLES while the page is an ObmeNixFragment.
        val orphanedFragment =
            (goggleState == GogglesState.NO_GOGGLES && fragment !is ObmeNixFragment) ||
                    (goggleState == GogglesState.HAS_GOGGLES && fragment !is GogglesFragment) ||
                    (goggleState == GogglesState.GOGGLES_OTA && fragment !is GogglesOtaFragment)

        // Only a state held back by applyGogglesState is reapplied, and only if slot 3 is wrong.
        // It goes through setPageState, so it runs on the handler after onResume returns.
        if (goggleState != null && this.gogglesStatePending && orphanedFragment) this.setPageState(
            goggleState
        )

        // restore the last selected page
        if (currentTabIndex >= 0) dashboardViewPager.setCurrentItem(currentTabIndex, false)

        // Cleared in every case, so a held-back state that already matched slot 3 is dropped.
        this.gogglesStatePending = false
    }

    override fun onStart() {
        super.onStart()

        gogglesStateProvider?.onStart()

        // open a post passed in the arguments
        val postId: String? = getArguments()?.getString("activityPostId")

        // An empty id counts as none. Removing the key means a later onStart with the same
        // arguments doesn't open the post again.
        if (postId != null && !postId.isEmpty()) {
            dashboardRootInteractor.openPost(false, postId)
            getArguments()?.remove("activityPostId") // remove once handled
        }
    }

    /**
     * Reads the arguments, chooses the slot-3 fragment and any deep link, builds the pages and the
     * adapter, wires the pager callbacks, then the tabs, and finally reports or selects the first
     * page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable overload exists from API 33 (TIRAMISU); older releases use the
        // untyped one.
        val notificationData: NotificationBundle?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationData = getArguments()?.getParcelable<NotificationBundle?>(
                "notificationBundle",
                NotificationBundle::class.java
            )
        } else {
            notificationData =
                getArguments()?.getParcelable<NotificationBundle?>("notificationBundle")
        }

        val gogglesStateStringArg: String? = getArguments()?.getString("dashboardRootFragmentGogglesType")
        // The stored goggles type wins over BLE state: NO_GOGGLES gives ObmeNixFragment and
        // GOGGLES_OTA gives GogglesOtaFragment. With no matching type, an OTA already in progress
        // also gives the OTA page.
        if (gogglesStateStringArg == GogglesState.NO_GOGGLES.getValue()) {
            setupFragments(ObmeNixFragment.tag)
        } else if (gogglesStateStringArg == GogglesState.GOGGLES_OTA.getValue()) {
            setupFragments(GogglesOtaFragment.TAG)
            // Marks the goggles tab as updating from the start; updateGogglesTab draws that once
            // setupTabs has bound the tab.
            if (BleDeviceManager.hasActiveOtaState()) syncState = State.OTA
        } else if (BleDeviceManager.isOtaInProgress()) {
            setupFragments(GogglesOtaFragment.TAG)
        } else {
            // The notification is removed from the arguments here, so a later onViewCreated on the
            // same arguments builds the plain dashboard.
            getArguments()?.remove("notificationBundle")

            if (notificationData != null) {
                // A feed path gives the feed page the notification at index 1. A profile path
                // passes index 2 with WorkoutsFragment's tag; setupFragments treats that tag as
                // the goggles case and index 2 as its default, so the pages match the plain path.
                if (notificationData.getFragmentTagPathList()
                        .contains(FeedFragment.TAG)
                ) {
                    setupFragments(
                        GogglesFragment.TAG,
                        notificationData,
                        1
                    )
                } else if (notificationData.getFragmentTagPathList()
                        .contains(ViewProfileFragment.logTag)
                ) {
                    setupFragments(
                        WorkoutsFragment.getTag(),
                        notificationData,
                        2
                    )
                } else {
                    setupFragments(GogglesFragment.TAG)
                }
            } else {
                setupFragments(GogglesFragment.TAG)
            }
        }
        val supportFragmentManager = this.childFragmentManager
        val lifecycle = lifecycle

        // The adapter receives a copy of fragments. onFragmentSelected writes the fragment it
        // reports back into slot 3 so both lists agree on the goggles page, and onRefreshData
        // rebuilds the tabs.
        val pagerAdapter = DashboardPagerAdapter(
            supportFragmentManager, lifecycle,
            ArrayList<Fragment>(fragments),
            object : DashboardPagerAdapter.DashboardRefreshListener {
                override fun onFragmentSelected(fragment: Fragment) {
                    if (fragment != null) fragments.set(
                        3,
                        fragment
                    )
                }

                override fun onRefreshData() {
                    setupTabs()
                }
            }
        ).also {
            this.pagerAdapter = it
        }

        // A limit equal to the page count keeps every page created, for example 5 with the calvoZo
        // page. Swiping is off, so only tab selection or setCurrentItem changes pages.
        this.dashboardViewPager.setOffscreenPageLimit(this.fragments.size)
        this.dashboardViewPager.setSaveEnabled(true)
        this.dashboardViewPager.setAdapter(this.pagerAdapter)
        this.dashboardViewPager.setUserInputEnabled(false)
        this.dashboardViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The swim check reads currentTabIndex before it is overwritten, so it fires only on a
            // real page change and only while the generated-workouts coachmark flag is false.
            override fun onPageSelected(position: Int) {
                val prefs = UserPreferences.getInstance()
                val shouldScrollToSwim: Boolean = prefs.getBoolean("uploadingExactlyOneSwim", false)
                if (shouldScrollToSwim && currentTabIndex != position && position != -1 && position <= fragments.lastIndex) {
                    if (!prefs.getBoolean("shouldScrollToGeneratedWorkoutsCoachmark", false)) {
                        dashboardRootInteractor.scrollToGeneratedWorkouts()
                    }
                }
                currentTabIndex = position
                dashboardRootInteractor.onPageChanged(position)

                val page: Fragment = fragments.get(position)
                dashboardRootInteractor.onFragmentSelected(page)

                // Every page except the OTA page collapses the app bar and hides the toolbar.
                if (page !is GogglesOtaFragment) {
                    dashboardRootInteractor.setAppBarExpanded(false)
                    dashboardRootInteractor.setToolbarVisible(false)
                }
                // Selecting the goggles page loads the intro flag if it hasn't been read yet, then
                // clears it in memory only. The stored preference is unchanged, and later badge
                // updates stop showing the NEW label.
                if (position == 3 && page is GogglesFragment) {
                    if (this@DashboardRootFragment.shouldShowDashboardIntro == null) {
                        loadDashboardIntroFlag()
                    }
                    if (this@DashboardRootFragment.shouldShowDashboardIntro == true) {
                        this@DashboardRootFragment.shouldShowDashboardIntro = false
                    }
                }
            }
        })
        // fadeInPage ignores the position, so each transform pass restarts the page at alpha 0 and
        // fades it in over 100 ms.
        this.dashboardViewPager.setPageTransformer(ViewPager2.PageTransformer { view, position ->
            this@DashboardRootFragment.fadeInPage(
                view,
                position
            )
        })

        // Tabs are built after the adapter is set, because the mediator takes its tabs from the
        // pager's adapter.
        setupTabs()

        // A goggles-type argument opens the dashboard on the goggles page if the host allows it;
        // otherwise the host is told about the home page without moving the pager.
        if (gogglesStateStringArg != null) {
            AppLogger.logVerbose(TAG, "try to scroll to goggles")
            if (dashboardRootInteractor.isTabAvailable(3)) {
                dashboardViewPager.setCurrentItem(3, false)
                dashboardRootInteractor.onFragmentSelected(fragments.get(3))
            }
        } else {
            if (dashboardRootInteractor.isTabAvailable(0)) {
                dashboardRootInteractor.onFragmentSelected(fragments.get(0))
            }
        }
    }

    /**
     * Dropping all queued messages first means only the newest state is applied: HAS_GOGGLES then
     * NO_GOGGLES before the handler runs applies only NO_GOGGLES.
     */
    override fun setPageState(gogglesState: GogglesState) {
        handler.removeCallbacksAndMessages(null)
        handler.post { applyGogglesState(gogglesState) }
    }

    /**
     * Before STARTED the state is only flagged; onResume asks the presenter for the state again
     * instead of reusing this value.
     */
    private fun applyGogglesState(gogglesState: GogglesState) {
        if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            this.gogglesStatePending = true
            return
        }
        val adapter =
            this.dashboardViewPager.getAdapter() as? DashboardPagerAdapter
        if (adapter != null) adapter.toggleGogglesFragment(gogglesState)
        // Saving the type in the arguments lets a recreated view build the matching slot-3
        // fragment directly in onViewCreated.
        val args = this.arguments
        args?.putString(
            "dashboardRootFragmentGogglesType",
            gogglesState.getValue()
        )

        // If the user is on the goggles page, the host is told about whatever fragments holds at
        // index 3 at this point.
        if (this.dashboardViewPager.getCurrentItem() == 3) {
            dashboardRootInteractor.onFragmentSelected(fragments.get(3))
        }
        this.gogglesStatePending = false
    }

    /**
     * Builds 4 pages, or 5 with the calvoZo flag, always in the order home, feed, workouts,
     * goggles slot, calvoZo. Any tag other than ObmeNixFragment's or GogglesOtaFragment's gives a
     * GogglesFragment.
     */
    private fun setupFragments(
        gogglesFragmentTag: String,
        notificationBundle: NotificationBundle? = null,
        bundleTabIndex: Int = -1
    ) {
        val goggleyTabFragment: Fragment

        if (gogglesFragmentTag == ObmeNixFragment.tag) {
            // handle if no goggles is set up
            goggleyTabFragment = ObmeNixFragment.newInstance()
        } else if (gogglesFragmentTag == GogglesOtaFragment.TAG) { // handle OTA state
            goggleyTabFragment = GogglesOtaFragment.newInstance()
        } else { // handle hasGoggles state
            goggleyTabFragment = GogglesFragment.newInstance()
        }

        val prefs = UserPreferences.getInstance()
        val flags = prefs.featureFlags
        // A missing feature flags object counts as the flag being off.
        val showCalvoZo = flags != null && flags.calvoZo

        val list = ArrayList<Fragment>()

        if (notificationBundle == null) {
            list.add(HomeFragment.newInstance())
            list.add(FeedFragment.newInstance())
            list.add(WorkoutsFragment.newInstance())
            list.add(goggleyTabFragment)
            if (showCalvoZo) list.add(CalvoZoFragment.newInstance())
        } else { // handle deep link
            // Only index 1 changes the result, because it creates the feed page with the
            // notification; every other index builds the default list.
            when (bundleTabIndex) {
                1 -> {
                    list.add(HomeFragment.newInstance())
                    list.add(FeedFragment.newInstanceWithNotification(notificationBundle))
                    list.add(WorkoutsFragment.newInstance())
                    list.add(goggleyTabFragment)
                    if (showCalvoZo) list.add(CalvoZoFragment.newInstance())
                }

                else -> {
                    list.add(HomeFragment.newInstance())
                    list.add(FeedFragment.newInstance())
                    list.add(WorkoutsFragment.newInstance())
                    list.add(goggleyTabFragment)
                    if (showCalvoZo) list.add(CalvoZoFragment.newInstance())
                }
            }
        }

        // Replaces the list instead of changing it in place, so the adapter's earlier copy is
        // unaffected.
        fragments = list
    }

    /**
     * Runs from onViewCreated and again from the adapter's onRefreshData, so the previous mediator
     * and tab listener are removed before new ones are added.
     */
    private fun setupTabs() {
        tabLayoutMediator?.detach()
        // autoRefresh is true and smoothScroll is false. The configure callback is empty, so tab
        // content comes only from the custom views set below, which need the tabs that attach
        // creates.
        tabLayoutMediator = TabLayoutMediator(
            dashboardTabs,
            this.dashboardViewPager,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            this@DashboardRootFragment.noopTabCallback(
                tab,
                position
            )
        }.also { it.attach() }

        val homeTab = dashboardTabs.getTabAt(0)
        homeTab?.setCustomView(LayoutIds.tab_item_home)

        val feedTab = dashboardTabs.getTabAt(1)
        feedTab?.setCustomView(LayoutIds.tab_item_feed)

        val workoutsTab = dashboardTabs.getTabAt(2)
        workoutsTab?.setCustomView(LayoutIds.tab_item_workouts)

        // Custom goggles tab with dynamic icon, title and badge.
        val gogglesTab = dashboardTabs.getTabAt(3)
        gogglesTab?.setCustomView(LayoutIds.tab_item_goggles)
        // Only a tab with a custom view binds here; from this point updateGogglesTab and
        // updateGogglesBadges do real work.
        gogglesTab?.customView?.let { tabView ->
            gogglesTabBound = true
            gogglesTabBinding = GogglesTabBinding.bind(tabView)
            gogglesTabIconView = gogglesTabBinding.imageGogglesTab
            gogglesTabTitleText = gogglesTabBinding.textGogglesTabTitle
            gogglesTabSpinnerView = gogglesTabBinding.progressGogglesTabOta
            gogglesTabSyncingView = gogglesTabBinding.lottieGogglesTabSync
            gogglesTabNewLabel = gogglesTabBinding.textGogglesTabNew
            gogglesTabRedBadge = gogglesTabBinding.imageGogglesTabRedDot
        }

        val prefs = UserPreferences.getInstance()
        val flags = prefs.featureFlags

        // Tab 4 exists only when setupFragments added the calvoZo page under the same flag.
        if (flags?.calvoZo == true) {
            val calvoZoTab = dashboardTabs.getTabAt(4)
            calvoZoTab?.setCustomView(LayoutIds.tab_item_calvozo)
        }

        tabSelectedListener?.let { dashboardTabs.removeOnTabSelectedListener(it) }
        dashboardTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // goggles tab — if the red badge is visible, refresh the badges
                if (tab.position == 3 && this@DashboardRootFragment::gogglesTabBinding.isInitialized) {
                    if (gogglesTabRedBadge.isViewVisible()) updateGogglesBadges()
                }

                // workouts tab (index 2) — show intro popup once
                if (tab.position == 2) {
                    // The preference defaults to true, so the first selection of tab 2 fires the
                    // popup callback and stores false; later selections skip it.
                    if (readWorkoutsFeaturesPopupFlag()) {
                        dashboardRootInteractor.onWorkoutsPopupShown()
                        UserPreferences.getInstance().putBoolean(
                            "shouldShowWorkoutsFeaturesPopup",
                            false
                        )
                    }
                }
            }

            // Re-tapping one of the first three tabs scrolls its page to the top if the page is
            // added, visible and not already at the top; other tabs do nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        val page = fragments.get(0) as? HomeFragment
                        if (page != null && page.isAdded && page.isVisible && !page.isScrolledToTop()
                        ) page.scrollToTop()
                    }
                    1 -> {
                        val page = fragments.get(1) as? FeedFragment
                        if (page != null && page.isAdded && page.isVisible && !page.isScrolledToTop()
                        ) page.scrollToTop()
                    }
                    2 -> {
                        val page = fragments.get(2) as? WorkoutsFragment
                        if (page != null && page.isAdded && page.isVisible && !page.isScrolledToTop()
                        ) page.scrollToTop()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        }.also { tabSelectedListener = it })

        // Track how the user gets to each tab; the head coach tab may open its onboarding instead
        for (i in 0..4) {
            // Indices without a tab, such as 4 with the flag off, are skipped by the null check.
            val tabView = dashboardTabs.getTabAt(i)
            tabView?.customView?.setOnTouchListener { v, event ->
                AnalyticsTracker.setLastTabTouched(i)
                val calvoZoTrialPeriod = UserManager.getInstance().subscription.isCalvoZoTrialPeriod
                // Returning true consumes the touch, so outside the trial tab 4 is not selected.
                // The host instead gets the onboarding carousel (the preference defaults to true)
                // or setCalvoZoOnboardingShown(false); other tabs and trial users return false and
                // select normally.
                if (!calvoZoTrialPeriod && i == 4) {
                    val shouldShowOnboardingCarousel =
                        UserPreferences.getInstance().getBoolean("shouldShowCalvoZoOnboardingCarousel", true)
                    if (shouldShowOnboardingCarousel) {
                        dashboardRootInteractor.showCalvoZoOnboarding()
                    } else {
                        dashboardRootInteractor.setCalvoZoOnboardingShown(false)
                    }
                    true
                } else false
            }
        }

        // Refreshes the intro flag, the badges and the tab's look for the goggles tab that was
        // just bound.
        loadDashboardIntroFlag()
        updateGogglesBadges()
        updateGogglesTab()
    }

    /**
     * Passed to TabLayoutMediator as its configure step and leaves each tab unchanged there.
     */
    private fun noopTabCallback(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * null means not yet loaded; onPageSelected loads it when the goggles page is selected.
     */
    private var shouldShowDashboardIntro: Boolean? = null

    /**
     * Never produces true by itself. A stored value is read as it is; with no stored value the
     * result is false, and false is written only when device firmware is at least 1.4.0, so on
     * older firmware the key stays absent and this branch repeats.
     */
    private fun loadDashboardIntroFlag() {
        val prefs = UserPreferences.getInstance()
        val meetsMinimumVersion = VersionChecker.isDeviceFirmwareAtLeast("1.4.0")

        val shouldShowIntro = if (prefs.containsKey("shouldShowDashboardIntro")) {
            prefs.getBoolean("shouldShowDashboardIntro", false)
        } else {
            if (meetsMinimumVersion) {
                prefs.putBoolean("shouldShowDashboardIntro", false)
            }

            false
        }

        this.shouldShowDashboardIntro = shouldShowIntro
    }

    /**
     * Defaults to true, so the popup keeps showing until a selection of tab 2 writes false.
     */
    private fun readWorkoutsFeaturesPopupFlag(): Boolean {
        return UserPreferences.getInstance()
            .getBoolean(
                "shouldShowWorkoutsFeaturesPopup",
                true
            )
    }

    // ── Custom goggles tab views ──
    // Cached in setupTabs().
    private lateinit var gogglesTabIconView: ImageView
    private lateinit var gogglesTabTitleText: TextView
    private lateinit var gogglesTabSpinnerView: ProgressBar
    private lateinit var gogglesTabSyncingView: LottieAnimationView
    private lateinit var gogglesTabNewLabel: TextView
    private lateinit var gogglesTabRedBadge: ImageView

    /**
     * Values for syncState, set by updateSyncState and by onViewCreated when an OTA is active.
     */
    private object State {
        const val NORMAL: Int = 0
        const val SYNC: Int = 1
        const val OTA: Int = 2
    }

    /**
     * Does nothing until setupTabs has bound the goggles tab. Otherwise it builds the view changes
     * for syncState and runs them 100 ms later through postToInteractor; the lambda reads
     * syncState when it runs, not when it is posted.
     */
    private fun updateGogglesTab() {
        val updateTabViews: () -> Unit = {
            when (syncState) {
                State.NORMAL -> {
                    hideView(gogglesTabSyncingView)
                    hideView(gogglesTabSpinnerView)
                    showView(gogglesTabIconView)
                    gogglesTabTitleText.text =
                        AppResources.getString(StringResourceIds.dashboardTab_title_goggles)
                    // Only NORMAL recomputes badges; SYNC and OTA hide both below.
                    updateGogglesBadges()
                }

                State.SYNC -> {
                    hideView(gogglesTabIconView)
                    hideView(gogglesTabSpinnerView)
                    showView(gogglesTabSyncingView)
                    gogglesTabSyncingView.setAnimation(RawIds.syncing)
                    gogglesTabSyncingView.playAnimation()
                    gogglesTabTitleText.text =
                        AppResources.getString(StringResourceIds.dashboardTab_title_syncing)
                    hideView(gogglesTabRedBadge)
                    hideView(gogglesTabNewLabel)
                }

                State.OTA -> {
                    hideView(gogglesTabIconView)
                    hideView(gogglesTabSyncingView)
                    showView(gogglesTabSpinnerView)
                    gogglesTabTitleText.text =
                        AppResources.getString(StringResourceIds.dashboardTab_title_ota)
                    hideView(gogglesTabRedBadge)
                    hideView(gogglesTabNewLabel)
                }
            }
        }

        if (this::gogglesTabBinding.isInitialized) {
            val viewHandler = UiHandler()
            viewHandler.postDelayed({ postToInteractor(updateTabViews) }, 100)
        }
    }

    /**
     * Returns early until setupTabs has bound the goggles tab.
     */
    fun updateGogglesBadges() {
        if (!this::gogglesTabBinding.isInitialized) return

        val isObmeNixPage = fragments.get(3) is ObmeNixFragment
        // The ObmeNix page and any non-NORMAL state hide both badges, whatever the preferences
        // say.
        if (isObmeNixPage || syncState != State.NORMAL) {
            hideView(gogglesTabRedBadge)
            hideView(gogglesTabNewLabel)
            return
        }

        val prefs = UserPreferences.getInstance()
        val newUser = prefs.getBoolean("isNewUserDashboardIntro", false)
        val hasPendingSync = prefs.getBoolean("hasPendingSyncToGoggles", false)
        val hasBatteryAlert = prefs.getBoolean("shouldShowLowBatteryGogglesBadge", false)
        val hasSettingsBadge = prefs.getBoolean("shouldShowMyGogglesSettingsBadge", false)

        // Intro true and not a new user shows NEW and hides the red dot even with a battery alert;
        // intro true for a new user shows the red dot; intro false shows the red dot only if one
        // of the other four conditions holds.
        val showNewForUpdates = shouldShowDashboardIntro == true
        val showNewLabel = showNewForUpdates && !newUser
        val showRedBadge =
            (showNewForUpdates && newUser) || hasBatteryAlert || hasPendingSync || hasUnsyncedRenewal() || hasSettingsBadge

        // The red dot never shows together with the NEW label.
        gogglesTabNewLabel.visibility = if (showNewLabel) View.VISIBLE else View.GONE
        gogglesTabRedBadge.visibility = if (showRedBadge && !showNewLabel) View.VISIBLE else View.GONE
    }

    /**
     * True for a subscribed user whose last renewal is not yet marked as synced.
     */
    private fun hasUnsyncedRenewal(): Boolean {
        val subscriptionResponse = UserManager.getInstance().subscription
        return subscriptionResponse.isSubscribed && !subscriptionResponse.isLastRenewalSynced
    }

    private fun fadeInPage(page: View, position: Float) {
        page.setAlpha(0f)
        page.setVisibility(View.VISIBLE)
        page.animate().alpha(1f).setDuration(100)
    }

    /**
     * Callbacks the host activity must provide, checked in onAttach; this fragment uses them for
     * navigation, toolbar state and onboarding hand-offs.
     */
    interface DashboardRootFragmentInteractor {
        fun getSelectedTabIndex(): Int

        fun onFragmentSelected(fragment: Fragment?)

        fun scrollToGeneratedWorkouts()

        fun isTabAvailable(tabIndex: Int): Boolean

        fun setToolbarVisible(visible: Boolean)

        fun setAppBarExpanded(expanded: Boolean)

        fun onPageChanged(index: Int)

        fun showFragment(fragment: Fragment)

        fun openPost(showToast: Boolean, postId: String)

        fun onWorkoutsPopupShown()

        fun setCalvoZoOnboardingShown(shown: Boolean)

        fun showCalvoZoTab()

        fun showCalvoZoOnboarding()
    }

    companion object {
        val TAG: String = DashboardRootFragment::class.java.getSimpleName()

        /**
         * A null bundle leaves the arguments empty, so onViewCreated sees no notification and no
         * goggles type and builds the plain dashboard with a GogglesFragment slot unless an OTA is
         * in progress.
         */
        fun newInstance(bundle: NotificationBundle?): Fragment {
            val args = Bundle()

            if (bundle != null) {
                args.putParcelable("notificationBundle", bundle)
            }

            val fragment = DashboardRootFragment()
            fragment.setArguments(args)

            // Logs TooLargeTool's size breakdown of the arguments at fatal level for every
            // instance created.
            AppLogger.logFatal(TAG, TooLargeTool.bundleBreakdown(args))

            return fragment
        }
    }
}
