/*
 * Shows the paged workout library under a collapsing header, with filter and sort bottom sheets,
 * as the view half of a presenter pair. User actions such as scrolling to the bottom, tapping
 * chips, changing bookmarks or picking sheet options are forwarded to the presenter. The presenter
 * answers through the view methods, which update the adapter and any open sheet. Filter and sort
 * changes do not reload at once: they post a reload of page one onto the recycler view's queue.
 * The filter sheet keeps a snapshot of the state from when it opened, so that state can be
 * restored when the sheet closes.
 */
package app.workouts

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
import app.base.BaseFilterBottomSheet
import app.base.BaseSortBottomSheet
import app.base.CarouselCallbacks
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringResourceIds
import app.ui.binding.AllWorkoutsBinding
import ui.UiHandler
import com.lorvitia.formandroid.adapter.workouts.AllWorkoutsAdapter
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.segment.analytics.Properties
import android.app.Dialog
import android.os.Build
import com.lorvitia.formandroid.adapter.workouts.WorkoutFilterSortAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutFilterOptionAdapter
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions

class AllWorkoutsFragment : BaseBookmarkFragment(), AllWorkoutsView, CarouselCallbacks, AllWorkoutsAdapter.AllWorkoutsListener, FilterSectionAdapter.OnFilterListener, BaseSortBottomSheet.FilterSortCallback, BaseFilterBottomSheet.FilterSheetListener {



    /**
     * Exposes TAG through the read-only tag property so callers can use it without reaching the
     * private field.
     */
    companion object {
        private val TAG = AllWorkoutsFragment::class.java.simpleName
        val tag: String
            get() = TAG


        fun newInstance(): Fragment {
            return AllWorkoutsFragment()
        }
    }

    /**
     * Assigned only in createPresenter; as a lateinit, any read before that throws.
     */
    private lateinit var presenter: AllWorkoutsPresenterContract
    /**
     * Set in onAttach, which throws if the host does not implement FragmentInteractor, so later
     * calls can assume it exists.
     */
    private lateinit var fragmentInteractor: FragmentInteractor
    override fun createPresenter() {
        this.presenter = AllWorkoutsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return presenter
    }

    /**
     * A list that has items is emptied. An already empty list instead drops its network-error and
     * no-results rows, so no stale placeholder stays after clearing.
     */
    override fun clearWorkouts() {
        if (recyclerAdapter.workoutList.isNotEmpty()) {
            recyclerAdapter.setWorkouts(mutableListOf())
        } else {
            recyclerAdapter.hideNetworkError()
            recyclerAdapter.hideNoResults()
        }
    }

    /**
     * Created in onViewCreated, so callbacks that can arrive earlier, such as showSelectionStates,
     * check isInitialized first.
     */
    lateinit var recyclerAdapter: AllWorkoutsAdapter

    private lateinit var binding: AllWorkoutsBinding

    private lateinit var appBarLayout: AppBarLayout

    private lateinit var collapsingToolbar: CollapsingToolbarLayout

    private lateinit var headerImage: ImageView

    private lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView

    private lateinit var backFab: FloatingActionButton

    /**
     * A null message falls back to a fixed text for the log; the user is logged out either way.
     */
    override fun showAuthError(debugLogMessage: String?) {
        val unauthMsg = debugLogMessage ?: "refresh token error"
        AppLogger.logVerbose(TAG, "Unauth logout: $unauthMsg")
        fragmentInteractor.logout()
    }

    /**
     * The network-error flag is cleared before any branch. An empty page only shows the no-results
     * row and leaves earlier rows in place, so an empty page 3 keeps pages 1 and 2 visible. Page 0
     * is treated like page 1 and replaces the list.
     */
    override fun showWorkouts(workoutList: List<WorkoutDetails>, pageNumber: Int) {
        recyclerAdapter.setNetworkErrorShown(false)
        if (workoutList.isEmpty()) {
            recyclerAdapter.showNoResults()
        } else if (pageNumber <= 1) {
            // First page replaces the list
            recyclerAdapter.setWorkouts(workoutList.toMutableList())
        } else {
            // Later pages are appended at the end
            recyclerAdapter.appendWorkouts(workoutList.toMutableList())
        }
        // Runs once, on the first response of any kind. The layout request is posted so it runs
        // after the adapter change has been handled.
        if (firstLoad) {
            firstLoad = false
            recyclerView.post { requestRecyclerLayout() }
        }
    }

    private var firstLoad = true

    private fun requestRecyclerLayout() {
        this.recyclerView.requestLayout()
    }


    interface FragmentInteractor : DashboardNavigator {
        fun openWorkout(workoutDetails: WorkoutDetails, sourceKey: String, step3Key: String)

        fun onWorkoutsChanged()
    }

    private var filterDialog: FilterDialog? = null
    private var sortDialog: SortDialog? = null
    /**
     * Snapshot of the filter state taken when the filter sheet opens; onDismissed compares against
     * it.
     */
    private var pendingFilterState: WorkoutFilterSortState? = null
    /**
     * Used to delay attaching dismiss listeners until the shown dialog exists.
     */
    private val handler = UiHandler()

    /**
     * Asks for the next page whenever the scroll state changes while the list cannot scroll
     * further down. A list shorter than the screen always meets this. Several state changes per
     * stop, such as settling then idle, can each send a loadNextPage call.
     */
    class ScrollListener(private val view: RecyclerView, private val fragment: AllWorkoutsFragment) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (!view.canScrollVertically(1)) {
                view.post {
                    loadNextPageIfAtEnd(fragment)
                }
            }
        }

        // Reaches the fragment's private presenter, which a nested class is allowed to read.
        private fun loadNextPageIfAtEnd(fragment: AllWorkoutsFragment) {
            fragment.presenter.loadNextPage()
        }
    }

    /**
     * Only an empty list shows the error row; its padding is zeroed so the row is not inset. If
     * rows are already shown, the error is not displayed and the list stays as it is.
     */
    override fun showError() {
        if (recyclerAdapter.workoutList.isEmpty()) {
            recyclerView.setPadding(0, 0, 0, 0)
            recyclerAdapter.showNetworkError()
        }
    }

    /**
     * Passes the presenter's filter summary as the source key and an empty third key.
     */
    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        fragmentInteractor.openWorkout(workoutDetails, presenter.getFilterSummary(), "")
    }

    /**
     * Syncs each row's isSaved with whether its id is in the list, and notifies only rows whose
     * flag changed. Example: ids [a] with rows a (false) and b (true) flips both rows and sends
     * two notifications.
     */
    override fun showElvoMex(elvoMexIdList: List<String>) {
        for ((index, value) in recyclerAdapter.workoutList.withIndex()) {
            val isSaved = elvoMexIdList.contains(value.id)
            if (value.isSaved != isSaved) {
                value.isSaved = isSaved
                recyclerAdapter.notifyWorkoutChanged(index)
            }
        }
    }

    /**
     * An add sends only the id to the presenter, while a removal sends the whole workout.
     */
    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        if (isAdding)
            presenter.onAddBookmark(workoutDetails.id)
        else
            presenter.onRemoveBookmark(workoutDetails)

    }


    /**
     * Posts a reload of the workout list to the recycler view's message queue.
     */
    fun scheduleLayoutRefresh() {
        recyclerView.post {
            reloadWorkouts()
        }
    }


    /**
     * Applies the selection, posts a reload, then shows the sheet's buttons only while the
     * presenter reports active filters.
     */
    override fun onFiltersChanged(filterType: String, filterOptionKey: List<String>, swumBefore: Boolean?, isBookmarked: Boolean?) {
        presenter.applyFilter(filterType, filterOptionKey, swumBefore, isBookmarked)
        scheduleLayoutRefresh()
        filterDialog?.setButtonsVisible(presenter.getFilterSortState().hasActiveFilters())
    }

    /**
     * If the removed row was the only one listed, the "isBookmarked" filter is passed to
     * applyFilter before the posted reload. The host is then told the workouts changed.
     */
    override fun onWorkoutBookmarkRemoved(workoutDetails: WorkoutDetails) {
        val items = recyclerAdapter.workoutList.size
        if (items == 1)
            presenter.applyFilter("isBookmarked")
        scheduleLayoutRefresh()
        fragmentInteractor.onWorkoutsChanged()

    }

    /**
     * Exits before the adapter exists. The map is cast to String keys and Int values before it is
     * handed to the adapter.
     */
    override fun showSelectionStates(syncUiStateMap: HashMap<*, *>) {
        if (!::recyclerAdapter.isInitialized) return
        postToInteractor {
            recyclerAdapter.updateSyncStates(syncUiStateMap as HashMap<String?, Int?>)
            recyclerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Each inset is a base size plus the status bar height. A dimension resource is used when the
     * reported height is 0. Example at density 2 with a 24 px bar: the title top margin is 19 dp =
     * 38 px + 24 = 62 px, and the scrim trigger is the toolbar height + 2 px + 24 px.
     */
    fun applyHeaderInsets() {
        var statusBarHeight = getStatusBarHeight()
        if (statusBarHeight == 0) {
            statusBarHeight = resources.getDimension(DimenIds.statusBarHeight).toInt()
        }

        setViewHeightWithStatusBar(headerImage, DensityUtils.dpToPx(120f), statusBarHeight)
        applyFabMargin(backFab, DensityUtils.dpToPx(13f), statusBarHeight)

        val toolbarHeight = resources.getDimension(DimenIds.formAppBarHeight)
        setToolbarHeight(toolbar, toolbarHeight, statusBarHeight)
        toolbar.titleMarginTop = (DensityUtils.dpToPx(19f) + statusBarHeight).toInt()

        val collapsedHeight = toolbarHeight + DensityUtils.dpToPx(1f) + statusBarHeight
        collapsingToolbar.scrimVisibleHeightTrigger = collapsedHeight.toInt()

        // Recycler bottom padding
        recyclerView.setPadding(0, 0, 0, (DensityUtils.dpToPx(16f).toInt() + statusBarHeight))
    }

    /**
     * The base height is truncated before the status bar is added. The params are reassigned so
     * the new height is applied.
     */
    private fun setToolbarHeight(toolbar: Toolbar, baseHeight: Float, statusBarHeight: Int) {
        val params = toolbar.layoutParams
        params.height = baseHeight.toInt() + statusBarHeight
        toolbar.layoutParams = params
    }

    /**
     * The start margin comes from a dimension, and the top margin is the base plus the status bar.
     * The copied params keep the FAB's width and height.
     */
    private fun applyFabMargin(fab: FloatingActionButton, baseTopMarginPx: Float, statusBarHeight: Int) {
        val parent = fab.parent
        // Nothing happens unless the FAB sits in a CoordinatorLayout. The behavior is carried over;
        // the end and bottom margins are set to 0.
        if (parent is CoordinatorLayout) {
            val lp = CoordinatorLayout.LayoutParams(fab.layoutParams)
            lp.behavior = (fab.layoutParams as CoordinatorLayout.LayoutParams).behavior
            val leftMargin = fab.resources.getDimension(DimenIds.allWorkoutsFabMarginStart).toInt()
            val topMargin = baseTopMarginPx.toInt() + statusBarHeight
            lp.setMargins(leftMargin, topMargin, 0, 0)
            fab.layoutParams = lp
        }
    }

    /**
     * The adapter is attached before the first refresh, because presenter callbacks write to
     * recyclerAdapter. Insets are applied only after the views are bound in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentInteractor.setNavigationVisible(false)

        // header
        GlideUtils.getGlide(this)
            .load(DrawableIds.all_workouts_header_dory)
            .into(headerImage)
        // list
        recyclerAdapter = AllWorkoutsAdapter(this, ArrayList())

        // The fixed-size flag tells the RecyclerView that adapter changes do not alter its own
        // size.
        recyclerView.layoutManager = LinearLayoutManager(getInitializedContext())
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = recyclerAdapter
        recyclerView.addOnScrollListener(ScrollListener(recyclerView, this))


        //Toolbar
        val typeface = ResourcesCompat.getFont(getInitializedContext(), FontIds.proxima_nova_bold)

        collapsingToolbar.setCollapsedTitleTypeface(typeface)
        collapsingToolbar.setExpandedTitleTypeface(typeface)

        // The scroll range is cached from the first callback and not updated later. The bar counts
        // as fully collapsed when the offset equals minus that range, such as a range of 300 and
        // an offset of -300. The flag makes the expanded styling apply once on leaving the
        // collapsed state, not on every offset.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var isFabColorChangedFlag: Boolean = false
            private var lastTotalScrollRange: Int = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (lastTotalScrollRange == -1) {
                    lastTotalScrollRange = appBarLayout.totalScrollRange
                }

                if (lastTotalScrollRange + verticalOffset == 0) {
                    isFabColorChangedFlag = true
                    backFab.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.elevation9))
                    backFab.imageTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.secondaryWhite))
                    backFab.elevation = AppResources.getDimension(DimenIds.formToolbarElevation)
                    this@AllWorkoutsFragment.appBarLayout.elevation = AppResources.getDimension(DimenIds.formToolbarElevation)

                } else if (isFabColorChangedFlag) {
                    isFabColorChangedFlag = false
                    backFab.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.elevation9))
                    backFab.imageTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.textSecondary))
                    backFab.elevation = 0f
                    this@AllWorkoutsFragment.appBarLayout.elevation = 0f

                }
            }
        })

        // The FAB with this behavior needs to be a child of a CoordinatorLayout
        val lp = backFab.layoutParams
        // Auto-hide is turned off so the back FAB stays visible while the app bar collapses.
        if (lp is CoordinatorLayout.LayoutParams) {
            val behavior = lp.behavior
            if (behavior is FloatingActionButton.Behavior) {
                behavior.setAutoHideEnabled(false)
            }
        }

        backFab.setOnClickListener {
            onBackClicked(it)
        }

        applyHeaderInsets()

        presenter.refreshWorkoutsList(false)

        // Each network emission asks the presenter to show the section header; errors and
        // completion are ignored.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {}

            override fun onNext(t: Boolean) {
                presenter.showSectionHeader()
            }

            override fun onError(e: Throwable) {}

        })

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FragmentInteractor) {
            this.fragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement AllWorkoutsFragmentInteractor")
        }
    }

    /**
     * Caches the bound views in fields, which onViewCreated and later callbacks use directly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = AllWorkoutsBinding.inflate(inflater, container, false)

        appBarLayout = binding.appBarLayoutAllWorkouts

        collapsingToolbar = binding.collapsingToolbarAllWorkouts

        headerImage = binding.imageAllWorkoutsHeader

        toolbar = binding.toolbarAllWorkouts

        recyclerView = binding.recyclerAllWorkoutsList

        backFab = binding.fabAllWorkoutsBack



        return binding.root
    }





    /**
     * Opens the sheet with the current state, then records the screen. DialogFragment.show commits
     * asynchronously, so dialog.dialog is only set later and the dismiss listener is attached in a
     * posted task. The snapshot copies each list field into a new ArrayList, so edits made in the
     * sheet do not reach it.
     */
    override fun onFiltersClicked() {
        val state = presenter.getFilterSortState()
        val dialog = FilterDialog.newInstance(state, presenter.getFilterOptions())
        dialog.show(this.childFragmentManager, SortDialog.tag)
        trackScreen("workout_library_filter", Properties())

        handler.post {
            attachFilterDismissListener(dialog)
        }
        filterDialog = dialog
        pendingFilterState = state.copy().also {
            it.distance = state.distance
            it.strokes = ArrayList(state.strokes)
            it.equipments = ArrayList(state.equipments)
            it.drills = ArrayList(state.drills)
            it.calvoZoFocusMode = ArrayList(state.calvoZoFocusMode)
        }
    }

    private fun attachFilterDismissListener(dialog: FilterDialog) {
        dialog.dialog?.setOnDismissListener { onFilterDismissed(dialog, it) }
    }

    /**
     * Dismisses the sheet and records the library screen again.
     */
    private fun onFilterDismissed(dialog: FilterDialog, it: DialogInterface?) {
        dialog.dismiss()
        trackScreen("workout_library_all")
    }


    /**
     * Same posted-listener pattern as the filter sheet, opened on the "sort" type with the
     * presenter's current sort value.
     */
    override fun onSortClicked() {
        val dialog = SortDialog.newInstance("sort", presenter.getSortValue("sort"))
        dialog.show(this.childFragmentManager, SortDialog.tag)
        trackScreen("workout_library_sort", Properties())
        handler.post {
            attachSortDismissListener(dialog)
        }
        sortDialog = dialog
    }


    /**
     * Pushes the whole filter and sort state to the adapter, which draws the filter chips.
     */
    override fun showFilterSortState(workoutFilterSortState: WorkoutFilterSortState) {
        recyclerAdapter.updateFilters(workoutFilterSortState)
    }

    /**
     * Does nothing when no filter sheet has been opened.
     */
    override fun showTotalCount(totalResults: Int, hasActiveFilters: Boolean) {
        filterDialog?.onResultsUpdated(totalResults, hasActiveFilters)

    }

    private fun attachSortDismissListener(dialog: SortDialog) {
        dialog.dialog?.setOnDismissListener { onSortDismissed(dialog, it) }
    }

    private fun onSortDismissed(dialog: SortDialog, it: DialogInterface?) {
        dialog.dismiss()
        trackScreen("workout_library_all")
    }

    override fun onClearFilters() {
    }

    /**
     * Reloads the list with refreshWorkoutsList(true), the same call that posted reloads use.
     */
    override fun onApplyFilters() {
        presenter.refreshWorkoutsList(true)
    }

    /**
     * If the presenter's state differs from the snapshot taken on opening, the snapshot is
     * restored and the list reloaded. Without a snapshot, nothing happens.
     */
    override fun onDismissed() {
        pendingFilterState?.let {
            if (it != presenter.getFilterSortState()) {
                presenter.restoreFilterState(it)
                scheduleLayoutRefresh()
            }
        }
    }

    /**
     * Shows an info dialog for the three filter types it knows; any other type returns without
     * showing one.
     */
    override fun onFilterRemoved(filterType: String) {
        val title: String
        val description: String
        when (filterType) {
            "duration" -> {
                title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_title)
                description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_dialogDescription)
            }

            "poolSize" -> {
                title = AppResources.getString(StringResourceIds.allWorkouts_filterType_poolSize_title)
                description = AppResources.getString(StringResourceIds.allWorkouts_filterType_poolSize_dialogDescription)
            }

            "calvoZoSkills" -> {
                title = AppResources.getString(StringResourceIds.allWorkouts_filterType_calvoZoSkillsMode_dialogTitle)
                description = AppResources.getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_dialogDescription)
            }

            else -> return
        }
        showAlertDialog(title, description, AppResources.getString(StringResourceIds.generic_okay))
    }

    /**
     * Closes the sort sheet first, then applies the one chosen key and posts a reload.
     */
    override fun onFilterSortSelected(filterSortType: String, filterSortItemKey: String) {
        sortDialog?.dismiss()
        presenter.applyFilter(filterSortType, listOf(filterSortItemKey))
        scheduleLayoutRefresh()
    }


    /**
     * Reloads with refreshWorkoutsList(false), the same call made when the view is first created.
     */
    fun refreshPresenter() {
        presenter.refreshWorkoutsList(false)
    }

    private fun onBackClicked(it: View) {
        goBack()
    }

    private fun reloadWorkouts() {
        presenter.refreshWorkoutsList(true)
    }

    override fun onFilterChipClicked(filterType: String) {
        presenter.applyFilter(filterType)
        scheduleLayoutRefresh()
    }

    /**
     * Shows the adapter's progress row.
     */
    override fun notifyAdapterChanged() {
        recyclerAdapter.showProgress()
    }

    /**
     * Hides the adapter's progress row.
     */
    override fun clearAdapter() {
        recyclerAdapter.hideProgress()
    }


}

/**
 * Bottom sheet for filtering the workout library. Its state is read from the "filterSortState"
 * argument and the starting result count from "totalItems", which newInstance writes.
 */
class FilterDialog : BaseFilterBottomSheet() {
    /**
     * Read from the arguments in onCreateDialog; stays null when the argument is missing.
     */
    private var filterSortState: WorkoutFilterSortState? = null

    /**
     * The apply button label follows the result count: all workouts without active filters,
     * otherwise 0, 1 or many matches; a filter set that matches nothing cannot be applied.
     */
    override fun onResultsUpdated(totalResults: Int, hasActiveFilters: Boolean) {
        super.onResultsUpdated(totalResults, hasActiveFilters)
        val applyButton = baseFilterSheetBinding.showButton
        // Example: with active filters, 0 results disables the button and 1 or more enables it;
        // with no active filters it is always enabled.
        applyButton.isEnabled = !hasActiveFilters || totalResults != 0
        when {
            !hasActiveFilters -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_showAll)
            totalResults == 0 -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_noResults)
            totalResults == 1 -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_showSingle)
            else -> applyButton.text = AppResources.getFormattedString(
                StringResourceIds.allWorkouts_filterSheetButton_showMultiple, totalResults)
        }
    }

    /**
     * Falls back to an empty state and to the sheet itself as listener when either is missing.
     */
    override fun bindFilterListener(listener: FilterSectionAdapter.OnFilterListener?) {
        adapter = WorkoutFilterSortAdapter(filterSortState ?: WorkoutFilterSortState(), listener ?: this)
    }

    /**
     * Clears the filters in place and passes the state to the adapter; with no state, nothing is
     * reset.
     */
    override fun resetFilters() {
        filterSortState?.let {
            it.clearAllFilters()
            (adapter as? WorkoutFilterSortAdapter)?.updateSortState(it)
        }
    }

    /**
     * Uses the typed getParcelable on API 33 and above and the untyped form below. The state is
     * assigned before super.onCreateDialog runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        filterSortState =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("filterSortState", WorkoutFilterSortState::class.java)
            else arguments?.getParcelable("filterSortState")
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * False when no state was read.
     */
    override fun hasActiveFilters(): Boolean = filterSortState?.hasActiveFilters() == true

    companion object {
        /**
         * Writes the two arguments that onCreateDialog and the base sheet read back.
         */
        fun newInstance(filterSortState: WorkoutFilterSortState, totalItems: Int): FilterDialog {
            val dialog = FilterDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("filterSortState", filterSortState)
                putInt("totalItems", totalItems)
            }
            return dialog
        }
    }
}

/**
 * Bottom sheet for sorting the workout library, as FilterDialog filters it: the workouts' sort items
 * (the plans' sheet, WorkoutFilterSortFragment, lists the plans' ones), each sending its own key.
 * Its type and chosen key are read from the arguments that newInstance writes.
 */
class SortDialog : BaseSortBottomSheet() {
    override fun setupOptions(filterSortType: String, selectedFilterSortItemKey: String) {
        setOptionsAdapter(WorkoutFilterOptionAdapter(getFilterSortItems(filterSortType, selectedFilterSortItemKey), false, filterSortType, this))
    }

    /**
     * The title is the same for every type, and the description line is hidden.
     */
    override fun setupHeader(filterSortType: String) {
        titleText.text = AppResources.getString(StringResourceIds.allWorkouts_sort_title)
        descriptionText.visibility = View.GONE
    }

    /**
     * A null selected key is passed on as an empty string.
     */
    override fun getFilterSortItems(filterSortType: String, selectedItemKey: String?): List<FilterSortOptions.FilterSortItem> =
        FilterSortOptions.itemsForSelectionType(filterSortType, selectedItemKey ?: "")

    companion object {
        val tag: String = SortDialog::class.java.simpleName

        // Stores the type and selected key under the argument names the base sheet reads.
        fun newInstance(filterSortType: String, selectedItemKey: String): SortDialog {
            val dialog = SortDialog()
            dialog.arguments = Bundle().apply {
                putString("filterSortType", filterSortType)
                putString("selectedItemKey", selectedItemKey)
            }
            return dialog
        }
    }
}
