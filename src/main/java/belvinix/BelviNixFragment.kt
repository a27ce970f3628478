/*
 * Shows a paged list of workouts from an external service in a RecyclerView, leaving out those the
 * user has already swum, and guides the user with one-time coach marks and popups. Lifecycle
 * callbacks and a toolbar menu item ask the presenter to refresh. The presenter answers through
 * the view methods with loaded pages, sync states and import results. A host activity that
 * implements the nested interactor interface handles navigation, progress and logout. The coach
 * marks and sync popups are gated by user preference flags that read as true by default and are
 * set to false once dismissed or shown.
 */
package belvinix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.bookmarks.BaseBookmarkFragment
import io.reactivex.rxjava3.observers.DisposableObserver
import com.lorvitia.formandroid.adapter.workouts.BelviNixAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.CustomWorkoutsFragmentBinding
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import ui.UiHandler

/**
 * One instance serves as the presenter's view, as the dismiss listener for both coach marks and as
 * the adapter's item listener, so callbacks from all three arrive here.
 */
class BelviNixFragment : BaseBookmarkFragment(), BelviNixView, CoachMarkView.CoachMarkListener, BelviNixAdapter.BelviNixListener {
    private lateinit var binding: CustomWorkoutsFragmentBinding
    private lateinit var workoutListRecyclerView: RecyclerView
    private lateinit var belviNixPresenter: BelviNixActions
    private lateinit var workoutListRecyclerAdapter: BelviNixAdapter
    /**
     * Kept alongside the RecyclerView's own layout manager so showDraftCoachMark can query visible
     * positions; it stays null until onViewCreated.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Taken from the "importNeedResync" argument in onCreate and used only by the first onResume,
     * which then clears it.
     */
    private var needsResync = false
    /**
     * Set when the menu is created; stays null until then, so visibility updates before that point
     * are skipped.
     */
    private var menuItem: MenuItem? = null
    /**
     * Stored so that a menu created after the first load can still show or hide the import item
     * correctly.
     */
    private var isExternalServiceConnected = false
    private lateinit var belviNixFragmentInteractor: BelviNixFragmentInteractor
    /**
     * Loaded from preferences in onViewCreated; cleared in onDismiss once the import coach mark
     * has been dismissed.
     */
    private var showImportCoachMark = false
    private var showDraftCoachMark = false
    private var importCoachMark: CoachMarkView? = null
    private var draftCoachMark: CoachMarkView? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor. Otherwise attaching throws, so every
        // later call through the interactor can assume it is set.
        belviNixFragmentInteractor = if (context is BelviNixFragmentInteractor) {
            context
        } else {
            throw RuntimeException("Activity does not implement BelviNixFragmentInteractor")
        }
    }

    /**
     * Any unauthorized response from the presenter logs the user out through the host.
     */
    override fun onUnauthorized(debugLogMessage: String?) {
        belviNixFragmentInteractor.logout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to RESUMED, so the menu entries are only present while this fragment is resumed
        // and are removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(MenuIds.imported_workouts_menu, menu)
                tintMenuIcons(menu)
                menuItem = menu.findItem(ViewIds.bttn_belviNix_menu)
                // The import item is shown only when the external service is connected, using the
                // flag last set by onWorkoutsLoaded.
                menuItem?.isVisible = isExternalServiceConnected
                if (isExternalServiceConnected) {
                    showImportCoachMark()
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == ViewIds.bttn_belviNix_menu) {
                    // A menu refresh always forces a resync, which re-arms both sync popups before
                    // the presenter is asked to reload.
                    refreshWorkouts(true)
                    showImportingDialog()
                    AnalyticsTracker.trackEvent("trigger_refresh")
                    return true
                }
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Each menu preparation resets the host toolbar: title, navigation arrow,
                // refreshing state and a back handler that forwards to the activity's back
                // dispatcher.
                val navigator = belviNixFragmentInteractor
                navigator.setToolBarTitle(StringResourceIds.belviNix_homeTileTitle)
                navigator.setNavigationVisible(true)
                navigator.setRefreshing(true)
                navigator.showToast(DateUtils.getToolbarTitle())
                navigator.setSelectedTab(DrawableIds.ic_leftarrow)
                navigator.setNavigationClickListener {
                    AnalyticsTracker.trackEvent("click_back_arrow")
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }, this, Lifecycle.State.RESUMED)
        val bundle = arguments
        // A missing arguments bundle counts as no resync.
        needsResync = bundle != null && bundle.getBoolean("importNeedResync")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomWorkoutsFragmentBinding.inflate(inflater, container, false)
        workoutListRecyclerView = binding.recyclerCustomWorkoutsList
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Coach marks are dismissed with the view so they do not outlive it. The fields keep their
        // references, so the import coach mark is not built again for this instance.
        importCoachMark?.dismiss()
        draftCoachMark?.dismiss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again while the presenter is still refreshing, the
        // importing dialog is shown again.
        if (!isHidden) {
            // If user returned to fragment and refresh was in progress, show dialog
            if (belviNixPresenter.isRefreshing()) {
                showImportingDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending "shouldImportResync" preference takes precedence and is cleared after use.
        // Otherwise the argument flag applies once, so later resumes refresh without a resync.
        if (UserPreferences.getInstance().getBoolean("shouldImportResync", false)) {
            refreshWorkouts(true)
            UserPreferences.getInstance().putBoolean("shouldImportResync", false)
        } else {
            refreshWorkouts(needsResync)
            needsResync = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty and must exist before clearWorkoutList, because that call goes
        // straight to the adapter.
        workoutListRecyclerAdapter = BelviNixAdapter(false, this, ArrayList())
        clearWorkoutList()
        workoutListRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(initializedContext).also { this@BelviNixFragment.layoutManager = it }
            adapter = workoutListRecyclerAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Every scroll state change retries the draft coach mark. That method only acts
                // when the list is idle and the review item is on screen.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    showDraftCoachMark()
                    // Load the next page once the end of the list is reached
                    if (!canScrollVertically(1)) {
                        post { belviNixPresenter.loadNextPage(false, false) }
                    }
                }
            })

            // Returning true consumes the touch, so the list cannot be scrolled or tapped behind a
            // visible coach mark.
            setOnTouchListener { _, _ ->
                // Consume touch events while a coach mark is showing
                importCoachMark?.isShown == true || draftCoachMark?.isShown == true
            }
        }
        // Each connectivity emission, whether connected or not, makes the presenter refresh its
        // section header. Errors and completion are ignored.
        observeNetwork(object : DisposableObserver<Boolean>() {
            override fun onComplete() {}

            override fun onNext(connected: Boolean) {
                belviNixPresenter.showSectionHeader()
            }

            override fun onError(e: Throwable) {}
        })
        // Both flags default to true, so a new user sees each coach mark until it is dismissed.
        showImportCoachMark = UserPreferences.getInstance().getBoolean("shouldShowImportCoachMark", true)
        showDraftCoachMark = UserPreferences.getInstance().getBoolean("shouldShowDraftCoachMark", true)
    }

    override fun stopInteractor() {
        belviNixFragmentInteractor.hideProgress()
    }

    // BelviNixView
    override fun clearWorkoutList() {
        workoutListRecyclerAdapter.showFooter()
    }

    override fun hideWorkoutListFooter() {
        workoutListRecyclerAdapter.hideFooter()
    }

    override fun onImportFinished(isImportSuccess: Boolean) {
        // The interactor state is cleared before the result dialog opens. The dialog then closes
        // itself after 3000 ms through a delayed handler post.
        clearInteractorState()
        val view = layoutInflater.inflate(LayoutIds.dialog_import_message, null)
        val textView = view.findViewById<TextView>(ViewIds.text_importDialog)
        // The message is set only if the inflated layout contains the text view. Success picks one
        // string and failure the other.
        if (textView != null) {
            textView.text = AppResources.getString(if (isImportSuccess) StringResourceIds.belviNix_dialog_success else StringResourceIds.belviNix_dialog_fail)
        }
        val dialog = AlertDialog.Builder(initializedContext)
            .setView(view)
            .create()
        dialog.show()
        val handler = UiHandler()
        handler.postDelayed({ dialog.dismiss() }, 3000)
    }

    /**
     * A failed status load reads as a failed import.
     */
    override fun showLoadError() = onImportFinished(false)

    override fun scrollToWorkout(workoutId: String, smoothScroll: Boolean) {
        // Linear search over the adapter positions. If no item has the given id, the method
        // returns without scrolling.
        val position = (0 until workoutListRecyclerAdapter.itemCount)
            .firstOrNull { workoutListRecyclerAdapter.getWorkoutIdAt(it) == workoutId } ?: return
        if (smoothScroll) workoutListRecyclerView.smoothScrollToPosition(position)
        else workoutListRecyclerView.scrollToPosition(position)
    }

    override fun onConnectClick() {
        belviNixFragmentInteractor.refreshWorkoutsList()
    }

    override fun onRefreshRequested() {
        popBackStackIfNeeded(false)
    }

    /**
     * Nothing happens if the adapter has not been created yet (before onViewCreated) or if the
     * list is scrolling, so sync updates are dropped rather than applied mid-scroll.
     */
    override fun onSyncStateChanged(syncUiStateMap: HashMap<String, Int>,
                                    sortWorkoutsAndPublish: Boolean,
                                    showSyncReminder: Boolean) {
        if (!::workoutListRecyclerAdapter.isInitialized) {
            return
        }
        if (workoutListRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        postToInteractor {
            // The ItemAnimator callback runs once running animations finish, or right away if none
            // are running. The adapter receives a copy of the map, so later changes to the
            // caller's map do not reach it.
            workoutListRecyclerView.itemAnimator?.isRunning {
                workoutListRecyclerView.post { workoutListRecyclerAdapter.updateSyncStates(HashMap(syncUiStateMap)) }
                // A reminder is due only when showSyncReminder is set and some workout has state 5
                // or 7. For example, {a=5} with showSyncReminder true gives true, while {a=3}
                // gives false.
                val anyUserChange = showSyncReminder && (syncUiStateMap.containsValue(5) || syncUiStateMap.containsValue(7))
                // With sorting, the structural popup comes first and chains to the metadata popup
                // on OK. Without sorting, the metadata popup is shown directly.
                if (sortWorkoutsAndPublish) {
                    showStructuralPopup(anyUserChange)
                } else if (anyUserChange) {
                    showMetaDataPopup()
                }
            }
        }
    }

    fun onWorkoutEdited(workoutId: String, isEditing: Boolean) {
        belviNixFragmentInteractor.openEditor(null, workoutId, isEditing)
    }

    override fun onWorkoutsLoaded(isExternalServiceConnected: Boolean,
                                  workoutList: List<WorkoutDetails>,
                                  isFirstPage: Boolean,
                                  resync: Boolean) {
        // Only a resync clears the host loading state. Plain page loads leave it as is.
        if (resync) {
            belviNixFragmentInteractor.setLoading(false)
        }

        // Skip workouts the user has already swum
        val externalWorkouts = ArrayList<WorkoutDetails>()
        for (workout in workoutList) {
            if (!workout.isSwumByUser) {
                externalWorkouts.add(workout)
            }
        }
        this.isExternalServiceConnected = isExternalServiceConnected
        menuItem?.isVisible = isExternalServiceConnected
        workoutListRecyclerAdapter.connected = isExternalServiceConnected
        // The first page replaces the adapter contents and later pages append, so paging builds on
        // the filtered list.
        if (isFirstPage) workoutListRecyclerAdapter.replaceWorkouts(externalWorkouts) else workoutListRecyclerAdapter.addWorkouts(externalWorkouts)
        // Coach marks appear in order: the import mark while its flag is set, then the draft mark
        // once the import flag is cleared.
        if (isExternalServiceConnected) {
            if (showImportCoachMark) {
                showImportCoachMark()
            } else if (showDraftCoachMark) {
                showDraftCoachMark()
            }
        }
    }

    override fun onWorkoutBookmarkChanged(isAdding: Boolean, workoutDetails: WorkoutDetails) {
        if (isAdding) belviNixPresenter.onAddBookmark(workoutDetails.id) else belviNixPresenter.onRemoveBookmark(workoutDetails)
    }

    override fun onWorkoutClicked(workoutDetails: WorkoutDetails) {
        // Items with review state 1 are opened by id with the "imported_workout" source, and the
        // host then switches to workouts. All others open from the details object.
        if (workoutDetails.importedWorkoutReviewState == 1) {
            belviNixFragmentInteractor.openWorkoutById(workoutDetails.id, false, "imported_workout")
            belviNixFragmentInteractor.navigateToWorkouts()
        } else {
            belviNixFragmentInteractor.openWorkout(workoutDetails)
        }
    }

    override fun createPresenter() {
        // The presenter is given this fragment as its view and is returned to the base class
        // through getLifecycleHelper.
        belviNixPresenter = BelviNixPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return belviNixPresenter
    }

    fun refreshWorkouts(resync: Boolean = false) {
        // A resync re-arms both one-time sync popups so they can appear once more. The importing
        // dialog is shown only when the fragment is attached and visible.
        if (resync) {
            UserPreferences.getInstance().putBoolean("shouldShowImportMetaDataPopup", true)
            UserPreferences.getInstance().putBoolean("shouldShowImportStructuralPopup", true)
            if (isAdded && !isHidden) showImportingDialog()
        }
        belviNixPresenter.onPermissionsChanged(resync)
    }

    private fun showImportingDialog() {
        showProgressDialog(StringResourceIds.belviNix_dialog_importing, cancelableTouchOutside = false)
    }

    private fun showStructuralPopup(shouldShowMetaDataPopup: Boolean) {
        if (!isAdded) return
        // Shown at most once per arming. The flag is cleared right after the dialog is created,
        // whether or not the user presses OK.
        if (UserPreferences.getInstance().getBoolean("shouldShowImportStructuralPopup", true)) {
            createHeaderImageDialog(
                    getString(StringResourceIds.belviNix_structuralDialog_title),
                    getString(StringResourceIds.belviNix_structuralDialog_message),
                    isContentMarkdown = false, positiveText = getString(StringResourceIds.generic_okay),
                    positiveListener = { _: View? -> if (shouldShowMetaDataPopup) showMetaDataPopup() },
                    isHeaderAnimated = false, headerImageResId = DrawableIds.ic_workout_versioning)
            UserPreferences.getInstance().putBoolean("shouldShowImportStructuralPopup", false)
        }
    }

    private fun showMetaDataPopup() {
        if (!isAdded) return
        // Gated by its own preference flag, so a chained call from the structural popup still does
        // nothing once this popup has been shown.
        if (UserPreferences.getInstance().getBoolean("shouldShowImportMetaDataPopup", true)) {
            val view = layoutInflater.inflate(LayoutIds.dialog_bottom_sheet_workout_sync_reminder, null)
            val dialog = BottomSheetDialog(initializedContext, Styles.RoundedBottomSheetDialogTheme_LargeRadius)

            val titleTextView = view.findViewById<TextView>(ViewIds.text_workoutSyncReminder)
            titleTextView.text = AppResources.getString(StringResourceIds.belviNix_metaDataDialog_title)
            val descriptionTextView = view.findViewById<TextView>(ViewIds.text_workoutSyncReminder_description)
            descriptionTextView.text = AppResources.getString(StringResourceIds.belviNix_metaDataDialog_message)
            descriptionTextView.visibility = View.VISIBLE
            val okButton = view.findViewById<FormButtonPrimary>(ViewIds.bttn_workoutSyncReminder_okay)
            okButton.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(view)
            dialog.show()
            // Cleared as soon as the sheet is shown, not when OK dismisses it.
            UserPreferences.getInstance().putBoolean("shouldShowImportMetaDataPopup", false)
        }
    }

    private fun showImportCoachMark() {
        if (!isAdded) return
        if (showImportCoachMark) {
            val appResources = AppResources
            val anchorRadius = appResources.getDimension(DimenIds.formLayoutLargeTripleMargin)
            val yOffset = -DensityUtils.dpToPx(-8f)
            // Built and shown at most once per fragment instance, because the field is never reset
            // to null in this class.
            if (importCoachMark == null) {
                importCoachMark = CoachMarkView.builder(activity)
                        .positionAt(1, anchorRadius, anchorRadius, 0f, yOffset, anchorRadius)
                        .setPlacement(0)
                        .setContentText(appResources.getString(StringResourceIds.belviNix_import_coachmark))
                        .setDialogButtonText(appResources.getString(StringResourceIds.belviNix_import_coachmark_button))
                        .setVerticalMargin(appResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                        .setListener(this@BelviNixFragment)
                        .build()
                importCoachMark?.show()
            }
        }
    }

    private fun showDraftCoachMark() {
        if (!isAdded) return
        val indexReviewMessage = workoutListRecyclerAdapter.reviewIndex
        // The draft coach mark needs an idle list, its flag still set, and an adapter review index
        // other than -1.
        if (workoutListRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE || !showDraftCoachMark || indexReviewMessage == -1) return
        // Both positions fall back to -1 when no layout manager is set.
        val lastVisibleItem = if (layoutManager != null) layoutManager!!.findLastVisibleItemPosition() else -1
        val firstVisibleItem = if (layoutManager != null) layoutManager!!.findFirstVisibleItemPosition() else -1
        val screenHeight = resources.displayMetrics.heightPixels
        val screenCenter = screenHeight / 2
        val firstVisibleHolder = layoutManager?.let { layoutManager -> layoutManager.findViewByPosition(indexReviewMessage) }
        val locationOnScreen = intArrayOf(0, 0)
        // Fills locationOnScreen with the review item's window coordinates. If that item has no
        // view, the values stay at 0, 0.
        firstVisibleHolder?.getLocationInWindow(locationOnScreen)
        val reviewMessageHolder =
                workoutListRecyclerView.findViewHolderForAdapterPosition(indexReviewMessage) as? WorkoutListAdapter.WorkoutViewHolder
        // The review item must have a bound holder, lie within the visible range, and no draft
        // mark may exist yet. With first=3 and last=8, index 5 passes; index 9 fails because 9 >=
        // 8 + 1.
        if (reviewMessageHolder == null ||
                firstVisibleItem > indexReviewMessage ||
                indexReviewMessage >= lastVisibleItem + 1 ||
                draftCoachMark != null
        )
            return
        // The placement depends on where the item's top sits on screen. On a 2000 px screen the
        // center is 1000, so a top at 800 gives 0 and a top at 1200 gives 1.
        val placement = if (locationOnScreen[1] <= screenCenter)
            0
        else
            1
        val appResources = AppResources
        val radius = appResources.getDimension(DimenIds.formIconDefaultSizeSmallV2)
        val verticalMargin = appResources.getDimension(DimenIds.formLayoutSmallMargin)
        draftCoachMark = CoachMarkView.builder(activity)
                .anchorToCircle(reviewMessageHolder.overviewHolder.draftIcon, radius, verticalMargin)
                .setPlacement(placement)
                .setContentText(appResources.getString(StringResourceIds.belviNix_import_coachmark_draft))
                .setDialogButtonText(appResources.getString(StringResourceIds.belviNix_import_coachmark_button))
                .setChevronMode(3)
                .setVerticalMargin(appResources.getDimension(DimenIds.formLayoutLargeMargin).toInt())
                .setListener(this@BelviNixFragment)
                .build()
        draftCoachMark?.show()
    }

    override fun onDismiss() {
        // One listener serves both marks. The import mark is treated as dismissed while its flag
        // is set and it exists; that clears the flag and immediately tries the draft mark.
        // Otherwise the draft flag is cleared.
        if (showImportCoachMark && importCoachMark != null) {
            UserPreferences.getInstance().putBoolean("shouldShowImportCoachMark", false)
            showImportCoachMark = false
            showDraftCoachMark()
        } else if (showDraftCoachMark) {
            UserPreferences.getInstance().putBoolean("shouldShowDraftCoachMark", false)
            showDraftCoachMark = false
        }
    }

    /**
     * Callbacks the host activity must provide for navigating to workouts or the editor, on top of
     * the dashboard navigation and loading control this fragment uses.
     */
    interface BelviNixFragmentInteractor : DashboardNavigator {
        fun refreshWorkoutsList()
        fun openWorkout(workout: WorkoutDetails?)
        fun openWorkoutById(workoutId: String?, allowOfflineMode: Boolean, importedWorkoutSource: String?)
        fun openEditor(isNewWorkout: Boolean?, workoutId: String?, forceNamedStage: Boolean)
        fun navigateToWorkouts()
        override fun setLoading(isLoading: Boolean)
    }

    companion object {
        val TAG: String = BelviNixFragment::class.java.simpleName
        /**
         * The resync flag is stored under the same key that onCreate reads into needsResync.
         */
        fun newInstance(resync: Boolean): Fragment {
            val fragment = BelviNixFragment()
            val args = Bundle()
            args.putBoolean("importNeedResync", resync)
            fragment.arguments = args
            return fragment
        }
    }
}
