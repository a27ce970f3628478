package app.plans.allplans

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment as BackPressHandler
import app.base.BaseFilterBottomSheet
import app.base.BaseSortBottomSheet
import app.base.CarouselCallbacks
import app.base.Presenter
import app.ui.binding.AllWorkoutsBinding
import app.bookmarks.BaseBookmarkFragment
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.dashboard.plans.PlanFilterSortDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ui.UiHandler
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import app.plans.ui.AllPlansAdapter

/**
 * Fragment that displays a scrollable list of all available plans with optional filtering and
 * sorting capabilities. Handles pagination, UI setup and actions triggered by the user.
 *
 * This fragment is scoped to plan discovery and serves as the entry point to plan details.
 */
class AllPlansFragment :
    BaseBookmarkFragment(),
    AllPlansView,
    CarouselCallbacks,
    AllPlansAdapter.AllPlansListener,
    FilterSectionAdapter.OnFilterListener,
    BackPressHandler.BackPressListener,
    BaseSortBottomSheet.FilterSortCallback,
    BaseFilterBottomSheet.FilterSheetListener {

    companion object {
        private val TAG: String = AllPlansFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun newInstance(cameFromLocation: String): Fragment {
            val allPlansFragment = AllPlansFragment()
            val args = Bundle()
            // This key is read back in onCreate.
            args.putString("came_from", cameFromLocation)
            allPlansFragment.arguments = args
            return allPlansFragment
        }
    }

    private lateinit var allPlansPresenter: AllPlansPresenterContract
    private lateinit var allPlansFragmentInteractor: AllPlansFragmentInteractor

    private lateinit var binding: AllWorkoutsBinding
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var headerImage: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var backFab: FloatingActionButton
    private lateinit var recyclerAdapter: AllPlansAdapter
    private var filterSheet: PlanFilterSortDialog? = null
    private var sortSheet: WorkoutFilterSortFragment? = null
    private val handler = UiHandler()
    private var isFirstLoad = true
    private var hasActiveFilters = false
    private var lastFilterState: PlanFilterSortState? = null

    /**
     * Interactor responsible for handling navigation logic related to individual plan details.
     */
    interface AllPlansFragmentInteractor : DashboardNavigator {
        /**
         * Opens the details screen for a specific plan.
         *
         * @param planDetails The plan selected by the user.
         */
        fun openPlanDetails(planDetails: PlanDetails, filtersActive: Boolean)
    }

    /**
     * Scroll listener that triggers loading the next page of results when the user reaches the
     * end of the list.
     *
     */
    class AllPlansScrollListener(private val view: RecyclerView, private val fragment: AllPlansFragment) :
        RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Fires on every scroll state change while the list cannot scroll further down. One
            // fling can therefore request the next page more than once.
            if (!view.canScrollVertically(1)) {
                // Posted so paging starts after the scroll callback returns.
                view.post { fragment.loadNextPageIfAtEnd() }
            }
        }
    }
    private fun loadNextPageIfAtEnd() {
        allPlansPresenter.loadNextPage()
    }
    private fun setToolbarHeight(
        toolbar: Toolbar,
        heightWithoutStatusBarPx: Float,
        statusBarHeightPx: Int
    ) {
        val params = toolbar.layoutParams
        // For example, 112px plus a 24px status bar gives a 136px toolbar.
        params.height = heightWithoutStatusBarPx.toInt() + statusBarHeightPx
        toolbar.layoutParams = params
    }

    private fun setFabTopMargin(fab: FloatingActionButton, extraTopPx: Float, statusBarHeightPx: Int) {
        val parent = fab.parent
        // Any other parent leaves the FAB's margins untouched.
        if (parent is CoordinatorLayout) {
            // Only width, height and the behavior come from the existing params. Gravity, anchor and
            // other margins are not carried over, and the end and bottom margins are set to 0.
            val lp = CoordinatorLayout.LayoutParams(fab.layoutParams)
            lp.behavior = (fab.layoutParams as CoordinatorLayout.LayoutParams).behavior
            lp.setMargins(
                fab.resources.getDimension(DimenIds.allWorkoutsFabMarginStart).toInt(),
                extraTopPx.toInt() + statusBarHeightPx,
                0,
                0
            )
            fab.layoutParams = lp
        }
    }

    private fun onBackClicked(view: View?) {
        goBack()
    }
    private fun attachFilterDismissListener(sheet: PlanFilterSortDialog) {
        val dialog = sheet.dialog
        if (dialog != null) {
            dialog.setOnDismissListener { di -> onFilterDismissed(sheet, di) }
        }
    }

    private fun onFilterDismissed(sheet: PlanFilterSortDialog, di: DialogInterface) {
        // Dismisses the DialogFragment as well, so it is removed from childFragmentManager when
        // its dialog goes away.
        sheet.dismiss()
    }

    private fun attachSortDismissListener(sheet: WorkoutFilterSortFragment) {
        val dialog = sheet.dialog
        if (dialog != null) {
            dialog.setOnDismissListener { di -> onSortDismissed(sheet, di) }
        }
    }

    private fun onSortDismissed(sheet: WorkoutFilterSortFragment, di: DialogInterface) {
        sheet.dismiss()
    }

    private fun refreshPlansList() {
        // The reload is posted so it runs after the current callback has returned.
        recyclerView.post { loadFirstPage() }
    }

    private fun loadFirstPage() {
        allPlansPresenter.loadPlans()
    }

    private fun requestLayoutAfterLoad() {
        recyclerView.requestLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor; otherwise attaching throws.
        if (context is AllPlansFragmentInteractor) {
            allPlansFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement AllPlansFragmentInteractor")
        }
    }

    /**
     * Invoked when the fragment is created.
     *
     * @param savedInstanceState Saved state from previous lifecycle, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "came_from" entry, the source screen is null.
        setSourceScreen(arguments?.getString("came_from"))
    }

    /**
     * Inflates the fragment layout and sets up UI behavior such as toolbar transitions,
     * back button tinting on collapse, and dynamic RecyclerView configuration.
     *
     * @param inflater LayoutInflater object used to inflate the view.
     * @param container Parent view that the fragment UI should attach to.
     * @param savedInstanceState Saved state from previous lifecycle, if any.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AllWorkoutsBinding.inflate(inflater, container, false)

        appBarLayout = binding.appBarLayoutAllWorkouts
        collapsingToolbar = binding.collapsingToolbarAllWorkouts
        headerImage = binding.imageAllWorkoutsHeader
        toolbar = binding.toolbarAllWorkouts
        recyclerView = binding.recyclerAllWorkoutsList

        backFab = binding.fabAllWorkoutsBack

        // Setup adapter
        recyclerAdapter = AllPlansAdapter(this, ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(initializedContext)
        // Adapter changes are assumed not to change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = recyclerAdapter
        recyclerView.addOnScrollListener(
            AllPlansScrollListener(recyclerView, this)
        )

        // Set font
        val proximaNovaBold = ResourcesCompat.getFont(initializedContext, FontIds.proxima_nova_bold)
        collapsingToolbar.setCollapsedTitleTypeface(proximaNovaBold)
        collapsingToolbar.setExpandedTitleTypeface(proximaNovaBold)

        // Set title
        collapsingToolbar.title = getString(StringResourceIds.allPlans_title)

        // Load header image
        GlideUtils.getGlide(this)
            .load(DrawableIds.all_plans_header_dory)
            .into(headerImage)

        // Tint the back button and elevate the app bar once fully collapsed
        appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            private var isCollapsed = false
            private var totalScrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read once, on the first callback, with -1 marking "not yet
                // read". Later layout changes to the range are not picked up.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.totalScrollRange
                }

                // verticalOffset runs from 0 when expanded down to -totalScrollRange when
                // collapsed. For example, with a range of 300 and an offset of -300, scrollOffset
                // is 0, meaning fully collapsed.
                val scrollOffset = totalScrollRange + verticalOffset

                if (scrollOffset == 0) {
                    isCollapsed = true
                    backFab.backgroundTintList = ColorStateList.valueOf(
                        AppResources.getColor(
                            ColorIds.elevation9
                        )
                    )
                    backFab.imageTintList = ColorStateList.valueOf(
                        AppResources.getColor(
                            ColorIds.secondaryWhite
                        )
                    )
                    backFab.elevation =
                        AppResources.getDimension(
                            DimenIds.formToolbarElevation
                        )
                    this@AllPlansFragment.appBarLayout.elevation =
                        AppResources.getDimension(
                            DimenIds.formToolbarElevation
                        )
                } else if (isCollapsed) {
                    isCollapsed = false
                    backFab.backgroundTintList = ColorStateList.valueOf(
                        AppResources.getColor(
                            ColorIds.elevation9
                        )
                    )
                    backFab.imageTintList = ColorStateList.valueOf(
                        AppResources.getColor(
                            ColorIds.textSecondary
                        )
                    )
                    backFab.elevation = 0f
                    this@AllPlansFragment.appBarLayout.elevation = 0f
                }
            }
        })

        val fabParams = backFab.layoutParams
        val behavior =
            (fabParams as? CoordinatorLayout.LayoutParams)?.behavior as? FloatingActionButton.Behavior
        // Stops the behavior from hiding the back FAB as the app bar collapses. It has no effect
        // when the FAB has no FloatingActionButton.Behavior.
        behavior?.isAutoHideEnabled = false

        backFab.setOnClickListener { view -> onBackClicked(view) }

        updateLayoutInsets()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen has its own toolbar: the host's stays hidden each time it shows (the base class shows it).
        allFragmentInteractorSetup()

        AnalyticsTracker.trackScreenView(activity, "plan_library_all", sourceScreen)

        // Re-syncs the adapter with the presenter's filter state each time the fragment resumes.
        updateFilterSortState(allPlansPresenter.getFilterSortState())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) allFragmentInteractorSetup()
    }

    /**
     * Called immediately after onCreateView(). Loads plan data and observes network changes.
     *
     * @param view Root view returned by onCreateView().
     * @param savedInstanceState Saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allFragmentInteractorSetup()

        allPlansPresenter.loadPlans()

        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onNext(isNetworkAvailable: Boolean) {
                onNetworkChanged(isNetworkAvailable)
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}

            private fun onNetworkChanged(isConnected: Boolean) {
                // The connectivity value is ignored; every change re-shows the section header.
                allPlansPresenter.showSectionHeader()
            }
        })
    }

    /**
     * Sets up initial UI state for interactors.
     */
    private fun allFragmentInteractorSetup() {
        allPlansFragmentInteractor.setNavigationVisible(false)
    }

    /**
     * Navigates the user to the detailed view of the selected plan.
     *
     * @param planDetails The selected plan.
     */
    override fun onPlanAction(planDetails: PlanDetails) {
        // Passes the flag as last computed in onFilterTypeClicked or onClearFilters.
        // onFiltersChanged does not update it.
        allPlansFragmentInteractor.openPlanDetails(planDetails, hasActiveFilters)
    }

    override fun onSortClicked() {
        val selectedFilter = allPlansPresenter.selectedValue("sort")
        val sheet = WorkoutFilterSortFragment.newInstance("sort", selectedFilter)
        sheet.show(childFragmentManager, WorkoutFilterSortFragment.tag)
        // Posted for the same reason as the filter sheet: the dialog does not exist until show()
        // completes.
        handler.post { attachSortDismissListener(sheet) }
        this.sortSheet = sheet
    }

    override fun onSeeAllClicked(sysaRo: CollectionConfig) {
    }

    override fun onFilterTypeClicked(filterType: String) {
        // The filter is set to a list holding one empty string.
        allPlansPresenter.setFilter(filterType, listOf(""))
        hasActiveFilters = allPlansPresenter.getFilterSortState().hasActiveFilters()
        refreshPlansList()
    }

    /**
     * Updates the list with loaded plans and handles first-load logic.
     *
     * @param planList List of plans returned from the presenter.
     * @param pageNumber The current page number loaded.
     */
    override fun showPlans(planList: List<PlanDetails>, pageNumber: Int) {
        // An empty page shows the footer and keeps the rows already shown. A page number of 0 or 1
        // replaces the list, and any later page appends to it.
        if (planList.isEmpty()) {
            recyclerAdapter.showFooter()
        } else if (pageNumber <= 1) {
            recyclerAdapter.replacePlans(planList)
        } else {
            recyclerAdapter.appendPlans(planList)
        }

        // Runs on the first result only, including an empty one. The relayout is posted so it
        // happens after the adapter change.
        if (isFirstLoad) {
            isFirstLoad = false
            recyclerView.post { requestLayoutAfterLoad() }
        }
    }

    override fun onFiltersChanged(
        filterType: String,
        filterOptionKey: List<String>,
        swumBefore: Boolean?,
        isBookmarked: Boolean?
    ) {
        allPlansPresenter.setFilter(filterType, filterOptionKey)
        refreshPlansList()
        // The sheet's buttons are shown only while some filter is active.
        filterSheet?.setButtonsVisible(
            allPlansPresenter.getFilterSortState().hasActiveFilters()
        )
    }

    override fun onFilterRemoved(filterType: String) {
    }

    override fun onClearFilters() {
        hasActiveFilters = allPlansPresenter.getFilterSortState().hasActiveFilters()
    }

    override fun onApplyFilters() {
        allPlansPresenter.loadPlans()
    }

    override fun onDismissed() {
        // If the presenter's state no longer equals the snapshot taken when the sheet opened, the
        // snapshot is restored and the list reloaded. The snapshot is never cleared, so later
        // dismissals compare against the same one.
        if (lastFilterState != null && lastFilterState != allPlansPresenter.getFilterSortState()) {
            allPlansPresenter.restoreFilterState(lastFilterState!!)
            refreshPlansList()
        }
    }

    /**
     * Opens the filter/sort bottom sheet for user customization.
     */
    override fun onFiltersClicked() {
        val filterSortState = allPlansPresenter.getFilterSortState()
        val sheet = PlanFilterSortDialog.Companion.newInstance(
            filterSortState,
            allPlansPresenter.totalResults()
        )
        sheet.show(childFragmentManager, PlanFilterSortDialog.Companion.getTag())
        AnalyticsTracker.trackPlanFiltersScreen(activity)
        // The sheet's dialog is created only after show() runs its fragment transaction, so it is
        // still null here. Posting defers the lookup, and if the dialog is still null then no
        // listener is attached.
        handler.post { attachFilterDismissListener(sheet) }
        this.filterSheet = sheet
        // A snapshot of the state when the sheet opens, which onDismissed restores from. length is
        // assigned separately because a data class copy() carries only primary-constructor
        // properties.
        this.lastFilterState = filterSortState.copy()
        // length is set explicitly so the snapshot matches the live state when onDismissed
        // compares them.
        lastFilterState!!.length = filterSortState.length
    }

    override fun onFilterSortSelected(filterSortType: String, filterSortItemKey: String) {
        // The sort sheet is closed before the new order is applied. This is a no-op if it was
        // never opened.
        sortSheet?.dismiss()
        allPlansPresenter.applySortOption(filterSortType, filterSortItemKey)
        refreshPlansList()
    }

    /**
     * Updates the results count in the filter sheet.
     *
     * @param totalResults Number of results.
     * @param hasActiveFilters Whether any filter is active.
     */
    override fun showResultCount(totalResults: Int, hasActiveFilters: Boolean) {
        // Does nothing while no filter sheet has been opened.
        filterSheet?.onResultsUpdated(totalResults, hasActiveFilters)
    }

    /**
     * Triggered when back press is detected. Logs back press in analytics.
     *
     * @return true to consume the back press.
     */
    override fun consumeBackPress(): Boolean {
        // Always consumes the back press, after logging it.
        AnalyticsTracker.trackBackPress()
        return true
    }

    /**
     * Passes the current filter and sort state to the list adapter.
     *
     * @param planFilterSortState Updated filter and sort configuration.
     */
    override fun updateFilterSortState(planFilterSortState: PlanFilterSortState) {
        recyclerAdapter.setFilterSortState(planFilterSortState)
    }

    /**
     * Clears the displayed plan list, or hides the error and footer rows when it is already empty.
     */
    override fun clearPlans() {
        // plans is changed in place, so the adapter has to be told explicitly.
        if (recyclerAdapter.plans.isNotEmpty()) {
            recyclerAdapter.plans.clear()
            recyclerAdapter.notifyDataSetChanged()
        } else {
            recyclerAdapter.hideNetworkError()
            recyclerAdapter.hideFooter()
        }
    }

    override fun onLoadingStarted() {
        recyclerAdapter.showProgress()
    }

    /**
     * Shows the network error row when no plans are displayed.
     */
    override fun showError() {
        if (recyclerAdapter.plans.isEmpty()) {
            // Removes the bottom padding set in updateLayoutInsets while the error row is shown.
            // The error row appears only when no plans are listed.
            recyclerView.setPadding(0, 0, 0, 0)
            recyclerAdapter.showNetworkError()
        }
    }

    /**
     * Hides the loading indicator once data loading is finished.
     */
    override fun resetAdapter() {
        recyclerAdapter.hideProgress()
    }

    /**
     * Instantiates the AllPlansPresenter that manages plan data fetching and logic.
     */
    override fun createPresenter() {
        allPlansPresenter = AllPlansPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return allPlansPresenter
    }

    override fun showAuthError(debugLogMessage: String?) {
        AppLogger
            .logVerbose(
                TAG,
                "Unauth logout: " + (debugLogMessage ?: "refresh token error")
            )
        allPlansFragmentInteractor.logout()
    }

    /**
     * Updates layout insets to account for the system status bar across the toolbar,
     * FAB, and RecyclerView. Falls back to the status bar dimension when the height is unknown.
     */
    fun updateLayoutInsets() {
        val currentStatusBarHeight = statusBarHeight
        // A status bar height of 0 is treated as unknown, and the dimension resource is used
        // instead.
        val statusBarHeightPx = if (currentStatusBarHeight != 0) {
            currentStatusBarHeight
        } else {
            resources.getDimension(DimenIds.statusBarHeight).toInt()
        }

        val bannerHeightPx = DensityUtils.dpToPx(120f)
        setViewHeightWithStatusBar(headerImage, bannerHeightPx, statusBarHeightPx)

        val fabExtraTopPx = DensityUtils.dpToPx(13f)
        setFabTopMargin(backFab, fabExtraTopPx, statusBarHeightPx)

        val toolbarHeightPx = resources.getDimension(DimenIds.formAppBarHeight)
        setToolbarHeight(toolbar, toolbarHeightPx, statusBarHeightPx)

        // For example, at density 2 with a 24px status bar: 38 + 24 = 62px.
        val toolbarMarginPx = DensityUtils.dpToPx(19f) + statusBarHeightPx.toFloat()
        toolbar.setTitleMarginTop(toolbarMarginPx.toInt())

        // The scrim appears 1dp before the bar reaches toolbar height plus the status bar. For
        // example, at density 2 with a 112px toolbar and a 24px status bar: 112 + 2 + 24 = 138px.
        val triggerPx = toolbarHeightPx + DensityUtils.dpToPx(1f) + statusBarHeightPx
        collapsingToolbar.setScrimVisibleHeightTrigger(triggerPx.toInt())

        // For example, at density 2 with a 24px status bar: 32 + 24 = 56px of bottom padding.
        val paddingBottom = DensityUtils.dpToPx(16f).toInt() + statusBarHeightPx
        recyclerView.setPadding(0, 0, 0, paddingBottom)
    }
}
