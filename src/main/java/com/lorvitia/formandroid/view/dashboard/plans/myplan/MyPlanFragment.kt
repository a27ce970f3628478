/*
 * Shows the user's current plan as a details list (MyPlanAdapter) above a three-page ViewPager2 of
 * remaining weeks, skipped workouts and completed workouts, with a toolbar and overflow menu
 * driven by the same plan state. newInstance puts the plan into the arguments as JSON and onCreate
 * reads it back. Once the view exists, the presenter is asked to load details and the week, and it
 * answers through callbacks such as showPlanDetails, showRetry and hideContent. Those callbacks
 * update userPlanDetails, the adapter, the tabs and view visibility, then invalidate the options
 * menu so the MenuProvider rebuilds from the new state. The host activity must implement
 * MyPlanFragmentInteractor, which onAttach stores before any menu or presenter callback uses it.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.plans.ui.MyPlanAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.pager.SectionPagerAdapter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.MyPlanBinding
import ui.UiHandler
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import app.myplan.completedworkouts.MyPlanCompletedWorkoutsFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks.MyPlanRemainingWeeksFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts.MyPlanSkippedWorkoutsFragment
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import java.time.Instant
import bluetooth.BluetoothView
import dorvonex.SyncView

/**
 * Serves as the presenter's view, the list adapter's listener and a back-press listener; every
 * menu, tab and visibility decision reads the single userPlanDetails field.
 */
class MyPlanFragment : BaseBookmarkFragment(), MyPlanDetailsView, MyPlanAdapter.MyPlanListener,
    BaseFragment.BackPressListener {
    /**
     * Assigned only in createPresenter; loading, unfollowing and ending a plan all go through it.
     */
    private lateinit var myPlanPresenter: MyPlanView
    /**
     * Taken from the host context in onAttach; toolbar, loading, navigation and dialog calls all
     * depend on it being set first.
     */
    private lateinit var myPlanFragmentInteractor: MyPlanFragmentInteractor
    private lateinit var binding: MyPlanBinding

    private lateinit var myPlanRefreshLayout: SwipeRefreshLayout
    private lateinit var myPlanScrollView: NestedScrollView
    private lateinit var myPlanRecyclerView: RecyclerView
    private lateinit var myPlanTab: TabLayout
    private lateinit var myPlanViewPager: ViewPager2
    private var adapter: MyPlanAdapter? = null

    private var unfollowDialog: BottomSheetDialog? = null


    /**
     * Initial tab from the arguments: 2 selects completed and 1 selects skipped in setupTabs; any
     * other value, including the Bundle default 0, leaves the mediator's default selection.
     */
    private var tabIndex = 0

    /**
     * Set in showPlanDetails when the incoming planId differs from the current one; onResume then
     * jumps back to the first tab.
     */
    private var planChanged = false
    /**
     * Kept in step with the visible pager page by the callback in setupPager; setupTabs uses it to
     * restore the selection after re-attaching the mediator.
     */
    private var onCompletedPage = false
    private var onSkippedPage = false
    /**
     * Starts as a default UserPlanDetails and is replaced from the arguments or presenter
     * callbacks, or reset to a default on refresh.
     */
    private var userPlanDetails: UserPlanDetails = UserPlanDetails()
    /**
     * Filled once in setupPager and reused afterwards; index 0 is remaining weeks, 1 skipped and 2
     * completed, and refreshTabs casts by these positions.
     */
    private var tabFragments: List<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner at RESUMED, so the menu exists only while the
        // fragment is resumed and is removed with its lifecycle.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Toolbar setup runs on every prepare, so after invalidateOptionsMenu the subtitle
                // and icons reflect the latest plan.
                myPlanFragmentInteractor.setToolbarNavigationIcon(DrawableIds.ic_leftarrow)
                myPlanFragmentInteractor.setToolbarTitle(StringResourceIds.myPlan_title)
                myPlanFragmentInteractor.setToolbarSubtitleVisible(
                    !userPlanDetails.isCompleted && userPlanDetails.name.isNotEmpty()
                )
                myPlanFragmentInteractor.setToolbarSubtitle(userPlanDetails.name)
                myPlanFragmentInteractor.setToolbarNavigationClickListener { goBack() }
                myPlanFragmentInteractor.setToolbarEndIcon(DrawableIds.ic_more_black)
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first keeps repeated menu creation from stacking a second copy of the
                // inflated items.
                menu.clear()
                menuInflater.inflate(MenuIds.saved_plan_menu, menu)
                tintMenuIcons(menu)
                // Unfollow and end plan exclude each other for an active plan: 0 completed
                // workouts shows unfollow, 3 shows end plan. A completed plan shows neither, only
                // plan details.
                menu.findItem(ViewIds.menu_savedPlan_unfollow).isVisible =
                    userPlanDetails.planId.isNotEmpty() && !userPlanDetails.isCompleted && userPlanDetails.completedWorkoutsCount == 0
                menu.findItem(ViewIds.menu_savedPlan_planDetails).isVisible =
                    userPlanDetails.planId.isNotEmpty()
                menu.findItem(ViewIds.menu_savedPlan_endPlan).apply {
                    isVisible =
                        userPlanDetails.planId.isNotEmpty() && !userPlanDetails.isCompleted && userPlanDetails.completedWorkoutsCount > 0
                    // The whole title, from 0 to its length, is coloured errorRed before being set
                    // on the item.
                    SpannableString(resources.getString(StringResourceIds.myPlan_menu_endPlan)).apply {
                        setSpan(
                            ForegroundColorSpan(requireContext().getColor(ColorIds.errorRed)),
                            0,
                            length,
                            0
                        )
                        setTitle(this)
                    }
                }
            }

            // Returns true for the three handled items and false otherwise, leaving other ids to
            // other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                ViewIds.menu_savedPlan_unfollow -> {
                    if (userPlanDetails.planId.isNotEmpty()) {
                        AnalyticsTracker.trackPlanUnfollowClicked(userPlanDetails.planId)
                        showUnfollowDialog()
                    }
                    true
                }

                ViewIds.menu_savedPlan_planDetails -> {
                    // Screen name passed as cameFrom: completed plans always report the completed
                    // screen; otherwise tab 0 gives remaining, 2 completed, and 1 (or -1 when
                    // nothing is selected) skipped.
                    val screen = if (userPlanDetails.isCompleted) {
                        "plan_my_plan_completed"
                    } else {
                        when (myPlanTab.selectedTabPosition) {
                            0 -> "plan_my_plan_remaining"
                            2 -> "plan_my_plan_completed"
                            else -> "plan_my_plan_skipped"
                        }
                    }
                    myPlanFragmentInteractor.openPlanDetails(
                        userPlanDetails.planId,
                        screen
                    )
                    true
                }

                ViewIds.menu_savedPlan_endPlan -> {
                    if (userPlanDetails.planId.isNotEmpty()) {
                        showEndPlanDialog()
                    }
                    true
                }

                else -> false
            }
        }, this, Lifecycle.State.RESUMED)
        // If deserializeOrNull returns null, the plan becomes a fresh default; an absent key
        // leaves the field as it was.
        arguments?.let {
            it.getString(ARG_USER_PLAN)?.let { json ->
                userPlanDetails = JsonHelper().deserializeOrNull<UserPlanDetails>(
                    json,
                    object : TypeToken<UserPlanDetails>() {}.type
                ) ?: UserPlanDetails()
            }
        }
        arguments?.let { tabIndex = it.getInt("tabIndex") }
        // sourceScreen is handed to every tab fragment and to the analytics calls.
        sourceScreen = arguments?.getString(ARG_CAME_FROM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyPlanBinding.inflate(inflater, container, false)
        myPlanRefreshLayout = binding.swipeRefresh
        myPlanScrollView = binding.scrollViewMyPlan
        myPlanRecyclerView = binding.contentMyPlan.recyclerView
        myPlanTab = binding.myPlanTab
        myPlanViewPager = binding.myPlanViewPager
        // The adapter starts with the plan known at this point; later plans reach it through
        // setPlanDetails.
        adapter = MyPlanAdapter(userPlanDetails, this)
        myPlanRecyclerView.apply {
            layoutManager = LinearLayoutManager(initializedContext)
            adapter = this@MyPlanFragment.adapter
        }
        // Visibility is applied before the pager so an invalid plan hides it; for such a plan the
        // pager waits until showPlanDetails receives a valid one.
        updateViewVisibility()
        if (!userPlanDetails.isInvalidPlan()) {
            setupPager()
        }
        // Resetting to a default makes the equality check in showPlanDetails stop matching the old
        // plan, so the reloaded result is applied in full.
        myPlanRefreshLayout.setOnRefreshListener {
            userPlanDetails = UserPlanDetails()
            showNoPlanView()
            loadWeek()
        }
        return binding.root
    }

    private fun loadWeek() {
        // Uses the userPlanId stored in UserPreferences, not the one in userPlanDetails.
        myPlanPresenter.showWeek(UserPreferences.getInstance().activePlanDetails.userPlanId)
    }

    fun showNoPlanView() {
        myPlanPresenter.loadPlanDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads start only once the view exists, because their callbacks touch bound views.
        showNoPlanView()
        loadWeek()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackWithActivity(
            activity,
            "plan_my_plan",
            sourceScreen
        )
        // A different plan arrived since the last resume, so the first tab is shown.
        if (planChanged) {
            myPlanTab.getTabAt(0)?.select()
        }
    }

    override fun showRetry() {
        // Besides the popup, rebuilds the menu, stops the loading state and removes the two stored
        // progress values.
        showFindPlanPopup()
        activity?.invalidateOptionsMenu()
        myPlanFragmentInteractor.setLoading(false)
        UserPreferences.getInstance().remove("previousCompletedWorkoutsCount")
        UserPreferences.getInstance().remove("previousWorkoutProgress")
    }

    override fun showPlanDetails(details: UserPlanDetails) {
        // Equal details make the call a no-op, so repeated deliveries cause no tab reloads or menu
        // rebuilds.
        if (details == userPlanDetails) return
        // Inside this block, this is the Boolean telling whether the plan id changed.
        with(userPlanDetails.planId != details.planId) {
            planChanged = this
            userPlanDetails = details
            refreshTabs()
            myPlanFragmentInteractor.setLoading(false)
            adapter?.setPlanDetails(details)
            updateViewVisibility()
            // The pager is built only once: if the plan is invalid or an adapter already exists,
            // tabs are set up again only when the plan is completed and the completed page is not
            // already shown, which hides the tab bar and selects that page.
            if (userPlanDetails.isInvalidPlan() || myPlanViewPager.adapter != null) {
                if (userPlanDetails.isCompleted && !onCompletedPage) setupTabs()
            } else {
                setupPager()
            }
            scheduleReviewPrompt()
            // Rebuilds the menu so unfollow, end plan and the subtitle follow the new details.
            activity?.invalidateOptionsMenu()
        }
    }

    override fun showStartDate(expiresAt: Instant?) = adapter?.setLastSynced(expiresAt) ?: Unit
    override fun selectPlanDay(x: Int) {
        postToInteractor { adapter?.setSyncStatus(x) }
    }

    /**
     * Clears the plan, asks for details again, builds the pager and shows only the completed page
     * with the tab bar hidden.
     */
    override fun hideContent() {
        userPlanDetails = UserPlanDetails()
        showNoPlanView()
        setupPager()
        myPlanTab.apply {
            TabLayoutMediator(this, myPlanViewPager, true, false) { _, _ -> }.attach()
            visibility = View.GONE
            getTabAt(2)?.select()
        }
    }

    private fun refreshTabs() {
        when {
            // Guards calls that arrive before onCreateView has bound the tabs.
            !::myPlanTab.isInitialized -> AppLogger.logInfo(
                TAG,
                "myPlanTab is not initialized"
            )

            // No pager has been built yet, so there are no tab fragments to reload.
            tabFragments.isEmpty() -> Unit

            // A completed plan reloads only the completed page; an active plan reloads all three
            // pages.
            userPlanDetails.isCompleted -> (tabFragments[2] as MyPlanCompletedWorkoutsFragment).loadFirstPage()
            else -> {
                (tabFragments[0] as MyPlanRemainingWeeksFragment).refreshPresenterData()
                (tabFragments[1] as MyPlanSkippedWorkoutsFragment).loadSkippedWorkouts()
                (tabFragments[2] as MyPlanCompletedWorkoutsFragment).loadFirstPage()
            }
        }
    }

    private fun setupTabs() {
        myPlanTab.apply {
            // The mediator auto-refreshes and does not smooth-scroll; its callback leaves tabs
            // untitled, so titles are set after attaching.
            TabLayoutMediator(this, myPlanViewPager, true, false) { _, _ -> }.attach()
            if (!userPlanDetails.isCompleted) {
                getTabAt(0)?.setText(getString(StringResourceIds.savedPlan_tab_title_remainingWeeks))
                getTabAt(1)?.setText(getString(StringResourceIds.savedPlan_tab_title_skippedWorkouts))
                // The skipped workouts tab starts out hidden
                (getChildAt(0) as ViewGroup).getChildAt(1).visibility = View.GONE
                getTabAt(2)?.setText(getString(StringResourceIds.savedPlan_tab_title_completedWeeks))
                AppResources.applyTabIds(
                    this,
                    listOf(
                        ViewIds.tab_savedPlan_remainingWeeks,
                        ViewIds.tab_savedPlan_skippedWorkouts,
                        ViewIds.tab_savedPlan_completedWeeks
                    )
                )
                // Restores the requested or last visited page; completed takes priority over
                // skipped when both apply.
                when {
                    tabIndex == 2 || onCompletedPage -> getTabAt(2)?.select()
                    tabIndex == 1 || onSkippedPage -> getTabAt(1)?.select()
                }
            } else {
                // A completed plan has only its completed page to show, so the bar is hidden.
                this.visibility = View.GONE
                getTabAt(2)?.select()
            }
        }
    }

    private fun updateViewVisibility() {
        if (userPlanDetails.isInvalidPlan()) {
            myPlanViewPager.visibility = View.GONE
            myPlanTab.visibility = View.GONE
            // With no valid plan, fillViewport lets the remaining content stretch to the scroll
            // view's height.
            myPlanScrollView.setFillViewport(true)
            myPlanFragmentInteractor.dismissDialog()
        } else {
            myPlanViewPager.visibility = View.VISIBLE
            myPlanTab.visibility =
                if (userPlanDetails.isCompleted) View.GONE else View.VISIBLE
            myPlanScrollView.setFillViewport(false)
            myPlanFragmentInteractor.hideProgress()
        }
    }

    /**
     * Okay resets the screen to a default plan through showPlanDetails; the negative choice hands
     * an empty cameFrom to the interactor.
     */
    private fun showFindPlanPopup() {
        showFormDialog(
            AppResources.getString(StringResourceIds.savedPlan_findPlanPopup_title),
            positiveText = AppResources.getString(StringResourceIds.generic_okay),
            negativeText = AppResources.getString(StringResourceIds.savedPlan_findPlanPopup_negative),
            positiveAct = { showPlanDetails(UserPlanDetails()) },
            negativeAct = { myPlanFragmentInteractor.onPlanAction("") }
        )
    }

    private fun scheduleReviewPrompt() {
        // Only a completed, unreviewed plan triggers the prompt, 2000 ms later, using the plan
        // held when the delay ends.
        if (userPlanDetails.isCompleted && !userPlanDetails.isReviewed) {
            UiHandler().postDelayed({
                myPlanFragmentInteractor.requestReview(userPlanDetails)
            }, 2000)
        }
    }

    fun selectTab(tabIndex: Int) {
        // Calls made before the view is bound are ignored, and an out-of-range index yields a null
        // tab that is skipped.
        if (::myPlanTab.isInitialized) {
            myPlanTab.getTabAt(tabIndex)?.select()
        }
    }

    fun setupPager() {
        // Tab fragments are created once and reused, while a new SectionPagerAdapter wraps them on
        // every call.
        if (tabFragments.isEmpty()) {
            tabFragments = listOf(
                MyPlanRemainingWeeksFragment.newInstance(sourceScreen),
                MyPlanSkippedWorkoutsFragment.newInstance(sourceScreen),
                MyPlanCompletedWorkoutsFragment.newInstance(sourceScreen)
            )
        }
        myPlanViewPager.adapter = SectionPagerAdapter(
            childFragmentManager,
            lifecycle,
            tabFragments.toMutableList()
        )
        // Swiping is off, so pages change only through tab selection.
        myPlanViewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps all three pages alive, which lets refreshTabs call
        // into each one.
        myPlanViewPager.offscreenPageLimit = tabFragments.size
        setupTabs()
        myPlanViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onCompletedPage = position == 2
                onSkippedPage = position == 1
            }
        })
    }

    /**
     * Called with no argument, it hides the skipped tab.
     */
    fun setSkippedTabVisible(isVisible: Boolean = false) {
        myPlanTab.run {
            (getChildAt(0) as ViewGroup).getChildAt(1).visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun showUnfollowDialog() {
        // The sheet is built once and reused; its click handlers read userPlanDetails at click
        // time, so they use the current plan.
        if (unfollowDialog == null) {
            unfollowDialog =
                BottomSheetDialog(initializedContext, Styles.RoundedBottomSheetDialogTheme_LargeRadius).apply {
                    setContentView(
                        layoutInflater.inflate(
                            LayoutIds.dialog_bottom_sheet_saved_plan_unfollow,
                            null
                        ).apply {
                            findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_positive)?.setOnClickListener {
                                // The confirm button hands the user plan id to the presenter, then
                                // closes the sheet.
                                myPlanPresenter.showWorkoutDay(userPlanDetails.userPlanId)
                                unfollowDialog?.dismiss()
                            }
                            findViewById<FormButtonPrimary>(ViewIds.bttn_unfollowPlanBottomSheet_negative)?.setOnClickListener {
                                unfollowDialog?.dismiss()
                            }
                        })
                    // Each show opens the sheet fully expanded and skips the collapsed state when
                    // dragged down.
                    findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)?.let {
                        BottomSheetBehavior.from(it)?.also { behavior ->
                            setOnShowListener {
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                                behavior.setSkipCollapsed(true)
                            }
                        }
                    }
                }
        }
        unfollowDialog?.show()
        // Tracked each time the sheet is shown, including reuse of the cached dialog.
        AnalyticsTracker.trackWithActivity(
            activity,
            "plan_unfollow_confirmation",
            planId = userPlanDetails.planId
        )
    }

    /**
     * Sends both the user plan id and the plan id to the presenter.
     */
    fun endPlan() = myPlanPresenter.showDayLabel(
        userPlanDetails.userPlanId,
        userPlanDetails.planId
    )

    fun showEndPlanDialog() {
        // Not cancelable, so it closes only through its two buttons; the positive one ends the
        // plan.
        createDefaultFormDialog(
            StringResourceIds.savedPlan_endPopup_title,
            StringResourceIds.savedPlan_endPopup_description,
            StringResourceIds.myPlan_menu_endPlan,
            StringResourceIds.generic_cancel,
            positiveAct = { dialog, _ ->
                endPlan()
                dialog.dismiss()
            },
            negativeAct = { dialog, _ -> dialog.dismiss() },
            shouldDismissOnButtonClicked = true,
            cancelable = false,
        )
    }

    override fun onPlanAction(cameFrom: String) = myPlanFragmentInteractor.onPlanAction(cameFrom)
    override fun onSyncRequested() {
        val instructions = RemoteConfigUtil.PlanCarousels.instance.getPlanOnboardingInstruction(
            this
        )
        // Carousels appear only when remote config returns instructions; positionally, autoStart
        // and showIndicators are true, other flags false, with no button text or callbacks.
        if (instructions.isNotEmpty()) {
            myPlanFragmentInteractor.showCarousels(
                instructions, true, false, false, false, true, false, null, null, null
            )
        }
    }

    override fun getLifecycleHelper(): Presenter = myPlanPresenter
    override fun createPresenter() {
        myPlanPresenter = MyPlanPresenter(this)
    }

    override fun consumeBackPress(): Boolean {
        // Logs the plan id to analytics, then returns true.
        AnalyticsTracker.trackPlanBackButton(userPlanDetails.planId)
        return true
    }

    override fun showError(debugLogMessage: String?) {
        // A null message is logged with a fixed fallback text before logging out.
        AppLogger.logVerbose(TAG, "Unauth logout: ${debugLogMessage ?: "refresh token error"}")
        myPlanFragmentInteractor.logout()
    }

    /**
     * Stops the pull-to-refresh spinner.
     */
    override fun hideLoading() { myPlanRefreshLayout.isRefreshing = false }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with a RuntimeException when the host does not implement the interface.
        myPlanFragmentInteractor = context as? MyPlanFragmentInteractor
            ?: throw RuntimeException("Activity does not implement MyPlanFragmentInteractor")
    }

    /**
     * Contract the host activity must meet on top of navigation, Bluetooth and sync views.
     */
    interface MyPlanFragmentInteractor : DashboardNavigator, BluetoothView, SyncView {
        fun openPlanDetails(planId: String, cameFrom: String?)
        fun onPlanAction(cameFrom: String)
        fun showCarousels(
            items: ArrayList<*>,
            autoStart: Boolean,
            isLooping: Boolean,
            showSkip: Boolean,
            showClose: Boolean,
            showIndicators: Boolean,
            fullScreen: Boolean,
            buttonText: String?,
            onFinished: (() -> Unit)?,
            onDismissed: (() -> Unit)?
        )
        fun requestReview(userPlanDetails: UserPlanDetails)
        override fun setLoading(isLoading: Boolean)
        fun setToolbarSubtitle(subtitle: String?)
        fun setToolbarSubtitleVisible(visible: Boolean)
        fun setToolbarEndIcon(iconRes: Int)
    }

    fun getNumberOfWeeks(): Int {
        // Returns the default plan's value until a plan has loaded.
        return userPlanDetails.numberOfWeeks
    }

    companion object {
        private const val ARG_CAME_FROM = "came_from"
        private const val ARG_USER_PLAN = "userPlanObject"

        val TAG: String = MyPlanFragment::class.java.simpleName

        fun newInstance(userPlanDetails: UserPlanDetails, tabIndex: Int, cameFrom: String?): Fragment {
            // The copy has its upcomingWorkouts emptied, so that list is left out of the arguments
            // and the caller's instance keeps its own.
            val plan = userPlanDetails.copy()
            plan.upcomingWorkouts = emptyList()
            val serializedUserPlan = JsonHelper().serialize(plan)
            return MyPlanFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_PLAN, serializedUserPlan)
                    putInt("tabIndex", tabIndex)
                    putString(ARG_CAME_FROM, cameFrom)
                }
            }
        }
    }
}
