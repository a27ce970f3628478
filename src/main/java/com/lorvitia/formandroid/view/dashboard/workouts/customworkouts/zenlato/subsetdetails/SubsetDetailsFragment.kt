/*
 * Shows and edits one workout subset (a CustomWorkoutSet) in a RecyclerView and sends the result
 * back to the host activity. The subset and the custom drills arrive as fragment arguments and are
 * read in onCreate. onViewCreated then hands the same workoutSet instance to
 * SubsetDetailsRecyclerAdapter, whose callbacks (the set… methods) change that object in place.
 * Saving, duplicating and deleting each report the whole set through the interactor and then leave
 * the screen. Custom drills are edited in a child bottom sheet. Its callbacks go through the
 * presenter, which answers through showDrills and showCustomDrill. onAttach must run first,
 * because onCreate's menu callbacks already use the interactor.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds
import app.ui.binding.SubsetDetailsBinding
import com.lorvitia.formandroid.adapter.workouts.SubsetDetailsRecyclerAdapter
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEffort
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.segment.analytics.Properties
import dorvonex.DorvoNexHost

/**
 * Screen controller for a single subset. It acts as the adapter's listener, as the drill sheet's
 * edit listener and as the view its presenter calls back into.
 */
class SubsetDetailsFragment : BaseFragment(), WorkoutDrillSelectionView, SubsetDetailsRecyclerAdapter.SubsetDetailsListener, CustomDrillsBottomSheetFragment.DrillEditListener {

    /**
     * Set only in onAttach from the host context. Reading it before that throws, because it is
     * lateinit.
     */
    private lateinit var interactor: SubsetDetailsFragmentInteractor
    /**
     * Within this class it is only assigned in onDismissed. Until then every presenter?. call is
     * skipped and getLifecycleHelper returns null.
     */
    private var presenter: CustomDrillDetailsView? = null
    private lateinit var binding: SubsetDetailsBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SubsetDetailsRecyclerAdapter
    /**
     * Read from the arguments and passed unchanged to the adapter.
     */
    private var hasReachedMaximumSubsets: Boolean = false
    private var customDrillsFragment: CustomDrillsBottomSheetFragment? = null
    /**
     * These three are remembered in onAddEditCustomDrillClick so later sheet callbacks know which
     * slot the edited drill belongs to. A splitPageIndex of 0 means the main drill; any other
     * value means the end drill.
     */
    private var isDrillSelected: Boolean = false
    private var isEndDrillSelected: Boolean = false
    private var splitPageIndex: Int = 0
    private var coachMark: CoachMarkView? = null
    /**
     * Adapter position of the focus row that the skill metric coach mark is anchored to. It is
     * read once in onViewCreated.
     */
    private var anchorPosition: Int? = null
    /**
     * The single mutable copy being edited. The adapter holds the same reference, so setter
     * changes here are what it renders and what gets saved.
     */
    private var workoutSet: CustomWorkoutSet = CustomWorkoutSet()
    private var customDrills: ArrayList<CustomDrill> = arrayListOf()
    /**
     * Must line up entry for entry with SubsetOptions.paceLabels(), because both pickers index
     * into this list with the label position.
     */
    private val restSeconds = SubsetOptions.paceValues()
    private var sessionUuid: String = ""

    companion object Factory {
        private val TAG = SubsetDetailsFragment::class.java.simpleName
        fun getTag(): String = TAG
        /**
         * Packs the arguments that onCreate reads back. The keys used here must match those reads.
         * The subset travels as a JSON string rather than as an object.
         */
        fun newInstance(workoutSubset: CustomWorkoutSet, customDrillsList: ArrayList<CustomDrill>, hasReachedMaximumSubsets: Boolean, duplicatedWorkoutId: String?, existingWorkoutId: String?, sessionUuid: String): Fragment {
            val fragment = SubsetDetailsFragment()
            val bundle = Bundle()
            bundle.putString("workoutSubset", JsonHelper().serialize(workoutSubset))
            bundle.putParcelableArrayList("customDrillsList", customDrillsList)
            bundle.putBoolean("hasReachedMaximumSubsets", hasReachedMaximumSubsets)
            bundle.putString("duplicated_workout_id", duplicatedWorkoutId)
            bundle.putString("existing_workout_id", existingWorkoutId)
            bundle.putString("session_uuid", sessionUuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    interface SubsetDetailsFragmentInteractor : DashboardNavigator, DorvoNexHost {
        /**
         * The default false/false case is a plain save. isDuplicate asks the host to add a copy,
         * and isDeleted asks it to remove the set.
         */
        fun updateWorkoutSubset(workoutSubset: CustomWorkoutSet, isDuplicate: Boolean = false, isDeleted: Boolean = false)
        fun saveCustomDrills(drills: ArrayList<CustomDrill>)
        fun updateCustomDrill(customDrill: CustomDrill, isDrillDeleted: Boolean)
    }

    /**
     * After the destructive confirmation, the delete is reported before popping back, so the host
     * already knows about it when this screen goes away.
     */
    override fun onDeleteSubset() {
        showAlertDialog( StringResourceIds.workoutsBuilderSubset_deleteSubset_title, StringResourceIds.workoutsBuilderSubset_deleteSubset_message, StringResourceIds.generic_delete, StringResourceIds.generic_cancel,
            { dialog, _ ->
                interactor.updateWorkoutSubset(workoutSet, false, true)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            },
            { dialog, _ -> dialog.dismiss() },
            isDestructive = true
        )
    }

    override fun onDuplicateSubset() {
        // A duplicate needs a rest-after value. With 0 the user is first asked for one in
        // showRestAfterDialog, which then sends the duplicate itself.
        if (workoutSet.restDurationAfterDefined != 0) {
            interactor.updateWorkoutSubset(workoutSet, true, false)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            showRestAfterDialog()
        }
    }

    /**
     * The only place the presenter is created, so drill callbacks that use it do nothing before
     * this runs.
     */
    override fun onDismissed() {
        presenter = SubsetDetailsPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores the drill sheet under its tag.
        // Looking it up again lets dismissDrillSheet and showDrills close it.
        customDrillsFragment = childFragmentManager.findFragmentByTag(CustomDrillsBottomSheetFragment.getTag()) as? CustomDrillsBottomSheetFragment
        // Because the provider is tied to this fragment at RESUMED, the toolbar setup is only
        // active while the screen is resumed and is removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                interactor.apply {
                    // The title depends on whether the subset is new: add versus edit.
                    setToolBarTitle(
                        if (workoutSet.isNewWorkoutSubset) StringResourceIds.workoutsBuilderSubset_titleAdd
                        else StringResourceIds.workoutsBuilderSubset_titleEdit
                    )
                    setRefreshing(false)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    // Back from the toolbar is tracked as a cancel and reports nothing to the
                    // host, so unsaved changes to workoutSet are dropped.
                    setNavigationOnClick {
                        AnalyticsTracker.trackEventWithSession("workout_builder_cancel_subset", sessionUuid)
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears any items already in the menu before inflating this screen's save menu.
                menu.clear()
                menuInflater.inflate(MenuIds.workout_builder_edit_set_menu, menu)
                tintMenuIcons(menu)
                val menuItem = menu.findItem(ViewIds.bttn_menuEditSetDetails_save)
                // An item with an action view does not route its clicks to onMenuItemSelected by
                // itself, so the click is forwarded here.
                menuItem?.actionView?.setOnClickListener { onMenuItemSelected(menuItem) }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    ViewIds.bttn_menuEditSetDetails_save -> {
                        // Two pacing combinations trigger a confirmation before saving:
                        // intervalPacing with a 25.0 interval distance, or setPacing with a single
                        // interval. For example, setPacing with intervalsCount 1 opens
                        // showPacingConfirm, while setPacing with 4 saves directly.
                        if((workoutSet.calvoZoFocusMode == "intervalPacing" && workoutSet.intervalDistance == 25.0) || (workoutSet.calvoZoFocusMode == "setPacing" && workoutSet.intervalsCount == 1)){
                            showPacingConfirm()
                        }else{
                            saveSubset()
                        }
                        return true
                    }
                }
                return false
            }
        }, this, Lifecycle.State.RESUMED)

        val workoutSubsetJson = arguments?.getString("workoutSubset")
        val type = object : TypeToken<CustomWorkoutSet>() {}.type
        // A missing or unparsable argument falls back to a default-valued new set instead of
        // failing.
        workoutSet = JsonHelper().deserializeOrNull(workoutSubsetJson, type) ?: CustomWorkoutSet().setDefaultValues()
        // API 33 added the type-checked getter; older versions use the deprecated untyped one. A
        // missing list becomes empty in both cases.
        customDrills = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("customDrillsList", CustomDrill::class.java) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("customDrillsList") ?: arrayListOf()
        }
        hasReachedMaximumSubsets = arguments?.getBoolean("hasReachedMaximumSubsets") ?: false
        sessionUuid = arguments?.getString("session_uuid") ?: ""
        // Screen analytics properties. The two workout ids can be null, and they are passed on as
        // they are.
        val screenProperties = Properties()
        screenProperties.putValue("duplicated_workout_id", arguments?.getString("duplicated_workout_id"))
        screenProperties.putValue("existing_workout_id", arguments?.getString("existing_workout_id"))
        screenProperties.putValue("session_uuid", sessionUuid)
        setScreenProperties(screenProperties)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SubsetDetailsBinding.inflate(inflater, container, false)
        recyclerView = binding.recycler
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen name follows the same add/edit split as the toolbar title.
        val title = if (workoutSet.isNewWorkoutSubset) { "workout_builder_add_subset" } else { "workout_builder_edit_subset" }
        AnalyticsTracker.trackScreenViewWithSource(activity, title, screenProperties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SubsetDetailsRecyclerAdapter(workoutSet, customDrills, hasReachedMaximumSubsets, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(getInitializedContext())
            adapter = this@SubsetDetailsFragment.adapter
            // Every scroll state change retries the coach mark. The check itself only proceeds
            // once scrolling is idle.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    showSkillMetricCoachmark()
                }
            })
        }
        // Read after the adapter exists. It is not refreshed later in this class, even if rows
        // change.
        anchorPosition = adapter.getFocusItemPosition()
    }

    override fun onEditFocus() {
        showConfirmDialog(AppResources.getString(StringResourceIds.workoutsBuilderSubset_skillMetric_dialogTitle), AppResources.getString(StringResourceIds.workoutsBuilderSubset_skillMetric_dialogDesc), AppResources.getString(StringResourceIds.generic_okay), null)
    }

    override fun onSplitChanged(isSplitActivated: Boolean) {
        // Posting defers the change until the callback that triggered it has returned, so the
        // adapter is not rebuilt while it is still calling this listener.
        recyclerView.post {
            // Split defaults are applied only to new subsets; an existing subset keeps the values
            // it already has.
            if (workoutSet.isNewWorkoutSubset && isSplitActivated) {
                workoutSet.setDefaultSplitValues()
            }
            adapter.setSplit(isSplitActivated, workoutSet)
        }
    }
    override fun setSplitType(page: Int) {
        splitPageIndex = page
    }

    /**
     * Replaces the whole equipment list with a new ArrayList of the given strings.
     */
    override fun setEquipment(stringList: List<String>) {
        workoutSet.equipment = ArrayList(stringList.toCollection(ArrayList()))
    }

    /**
     * Choosing a plain stroke clears any drill. Choosing a drill, in setDrill, sets the stroke to
     * "drill". Together they keep the two fields consistent.
     */
    override fun setStrokeType(strokeType: String) {
        workoutSet.strokeType = strokeType
        workoutSet.drill = null
        adapter.refreshFocusItem()
    }

    override fun setDrill(workoutDrill: WorkoutDrill) {
        workoutSet.drill = workoutDrill
        workoutSet.strokeType = "drill"
        recyclerView.post { adapter.refreshFocusItem() }
    }

    /**
     * End-of-split counterpart of setStrokeType: the same clearing rule, applied to the end
     * fields.
     */
    override fun setEndStrokeType(strokeType: String?) {
        workoutSet.apply {
            endStrokeType = strokeType
            endDrill = null
        }
        recyclerView.post { adapter.refreshFocusItem() }
    }

    override fun setEndDrillType(workoutDrill: WorkoutDrill?) {
        workoutSet.apply {
            endDrill = workoutDrill
            endStrokeType = "drill"
        }
        recyclerView.post { adapter.refreshFocusItem() }
    }

    override fun setFocusMode(focus: String) {
        // The picker sends the text "null" for no focus mode, and it is stored as a real null. The
        // analytics label is looked up by the raw key and reports "None" when no label exists.
        workoutSet.calvoZoFocusMode = if(focus == "null") null else focus
        val propertyValue = AppResources.getSkillMetricLabels()[focus]
        AnalyticsTracker.trackGeneralEvent("screen_view_workout_builder", "", "calvozo_skill_mode_clicked", propertyValue ?: "None")

    }

    /**
     * The plain setters below only store values. Nothing is sent to the host until a save,
     * duplicate or delete.
     */
    override fun setReps(distanceReps: Int) {
        workoutSet.intervalsCount = distanceReps
    }

    override fun setDistance(distanceLength: Double) {
        workoutSet.intervalDistance = distanceLength
    }

    override fun setRestAfter(restAfter: Int) {
        workoutSet.restDurationAfterDefined = restAfter
    }

    override fun setRestBetween(restBetween: Int) {
        workoutSet.restDurationBetweenIntervalsDefined = restBetween
    }

    override fun setEffort(workoutEffort: WorkoutEffort) {
        workoutSet.effort = workoutEffort
    }

    override fun showRestPicker(restFormattedValue: String, isRestBetween: Boolean) {
        val restOptions = SubsetOptions.paceLabels()
        var selectedRestFormatted = restFormattedValue
        // indexOf returns -1 when the formatted value is not one of the labels.
        var selectedRestIndex = restOptions.indexOf(restFormattedValue)
        // Fall back to the 20 second entry when the current value is not among the options
        if (selectedRestIndex < 0 || selectedRestIndex >= restOptions.size) {
            selectedRestIndex = restSeconds.indexOf(20.0)
            selectedRestFormatted = restOptions[selectedRestIndex]
        }
        val title = if (isRestBetween) AppResources.getString(StringResourceIds.workoutsBuilderSubset_restBetween_dialogTitle)
            else AppResources.getString(StringResourceIds.workoutsBuilderSubset_restAfter_dialogTitle)
        // The picker index is used for both lists, so paceLabels and restSeconds must
        // line up entry for entry. Picking index 3 shows restOptions[3] and stores restSeconds[3]
        // truncated to whole seconds, e.g. 20.0 becomes 20.
        showListPickerDialog(title, selectedIndex = selectedRestIndex, displayedValues = restOptions, setNumberPickerValueChangeListener = { picker, _, newVal ->
            selectedRestFormatted = picker.displayedValues[newVal]
            selectedRestIndex = newVal
        }, positiveButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            adapter.setRestValue(isRestBetween, selectedRestFormatted, restSeconds[selectedRestIndex].toInt())
        })
    }

    /**
     * The fragment can only live inside a host that implements SubsetDetailsFragmentInteractor;
     * any other host throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubsetDetailsFragmentInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement SubsetDetailsFragmentInteractor")
        }
    }

    /**
     * Shows the skill metric coach mark at most once. All of these must hold: the fragment is
     * added, the calvoZoV2 flag is true, the list is idle, the stored preference is still true,
     * the focus row is fully visible, and no mark exists yet.
     */
    private fun showSkillMetricCoachmark() {
        if (!isAdded) return
        val flags = UserPreferences.getInstance().featureFlags
        val isVisible = flags?.calvoZoV2 == true
        val shouldShow = shouldShowSkillMetricCoachmark()
        if (isVisible && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && shouldShow) {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            // This is the range of fully visible positions. For example, if the first is 2 and the
            // last is 5, the range is 2 until 6, which covers 2 through 5.
            val visibleRange = layoutManager.findFirstCompletelyVisibleItemPosition() until layoutManager.findLastCompletelyVisibleItemPosition() + 1
            if (anchorPosition != null && anchorPosition in visibleRange && coachMark == null) {
                // Returns the first view with this id inside the RecyclerView's children.
                val setRootView = recyclerView.findViewById<View>(ViewIds.root_subsetSection_layout)
                coachMark = CoachMarkView.create(activity)
                    .anchorToView(setRootView, AppResources.getDimension(DimenIds.defaultRoundedCornerRadius))
                    .setPlacement(1)
                    .setContentText(getString(StringResourceIds.workoutsBuilderSubset_skillMetric_coachMark_message))
                    .setChevronTint(ColorIds.calmingGrey600)
                    .setChevronMode(2)
                    .setVerticalMargin(AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                    .build()
                coachMark?.show()
                // Storing false makes shouldShowSkillMetricCoachmark return false on later checks.
                UserPreferences.getInstance().putBoolean("shouldShowSkillMetricCoachmark", false)
            }
        }
    }

    /**
     * Records the slot being edited, then opens the sheet with the current drill list. The sheet
     * is kept in customDrillsFragment so later callbacks can close it.
     */
    override fun onAddEditCustomDrillClick(customDrill: CustomDrill, isDrillSelected: Boolean, isEndDrillSelected: Boolean, splitPageIndex: Int) {
        this.isDrillSelected = isDrillSelected
        this.isEndDrillSelected = isEndDrillSelected
        this.splitPageIndex = splitPageIndex
        CustomDrillsBottomSheetFragment.newInstance(customDrill, customDrills).apply {
            show(this@SubsetDetailsFragment.childFragmentManager, CustomDrillsBottomSheetFragment.getTag())
            customDrillsFragment = this
        }
    }

    override fun onDrillAdded(name: String, abbreviation: String) {
        dismissDrillSheet()
        // Uses the splitPageIndex recorded when the sheet was opened.
        presenter?.showDrillPrompt(name, abbreviation, splitPageIndex)
    }

    /**
     * After confirmation, if the updated drill is currently selected in either slot, the selection
     * is rebuilt from it. A splitPageIndex of 0 replaces the main drill; any other value replaces
     * the end drill. The update then goes to the presenter.
     */
    override fun onDrillUpdated(customDrill: CustomDrill) {
        dismissDrillSheet()
        showAlertDialog(
            title = StringResourceIds.zenlaTo_customDrill_updateDialog_title, message = StringResourceIds.zenlaTo_customDrill_updateDialog_message,
            positiveText = StringResourceIds.zenlaTo_customDrill_updateDialog_update, negativeText = StringResourceIds.generic_cancel,
            confirm = { dialog, _ ->
                if (isDrillSelected || isEndDrillSelected) {
                    val workoutDrill = WorkoutDrill(customDrill.id, "kick", customDrill.name, customDrill.abbreviation, "beginner", isCustomDrill = true)
                    if (splitPageIndex == 0) { setDrill(workoutDrill) } else { setEndDrillType(workoutDrill) }
                }
                presenter?.updateDrill(customDrill, splitPageIndex)
                dialog.dismiss()
            }
        )
    }

    /**
     * The delete is only passed to the presenter after the destructive confirmation, together with
     * the recorded slot flags.
     */
    override fun onDrillDeleted(customDrill: CustomDrill) {
        dismissDrillSheet()
        showAlertDialog(
            title = StringResourceIds.zenlaTo_customDrill_deleteDialog_title, message = StringResourceIds.zenlaTo_customDrill_deleteDialog_message,
            positiveText = StringResourceIds.generic_delete, negativeText = StringResourceIds.generic_cancel,
            confirm = { dialog, _ ->
                presenter?.showDrillDetails(customDrill, isDrillSelected, isEndDrillSelected, splitPageIndex)
                dialog.dismiss()
            },
            isDestructive = true
        )
    }

    override fun showLoading() = refreshView()

    override fun showEmptyDrills() {
        showErrorDialog(AppResources.getString(StringResourceIds.errorDialog_genericTitle), null, AppResources.getString(StringResourceIds.generic_okay))
    }

    /**
     * The new list replaces the local one and is saved through the host. The adapter is updated on
     * a post, and the drill sheet is closed.
     */
    override fun showDrills(drills: ArrayList<CustomDrill>) {
        customDrills = drills
        interactor.saveCustomDrills(drills)
        recyclerView.post {
            adapter.setCustomDrills(drills)
            adapter.notifyCustomDrillChanged()
        }
        customDrillsFragment?.dismiss()
    }

    /**
     * Forwards the drill result straight to the host without changing workoutSet.
     */
    override fun showCustomDrill(customDrill: CustomDrill,isDrillDeleted: Boolean) {
        interactor.updateCustomDrill(customDrill,isDrillDeleted)
    }

    override fun hideLoading() = clearInteractorState()

    /**
     * Shown only for the two pacing cases checked in onMenuItemSelected. The message is the
     * interval text for intervalPacing and the set text otherwise. Edit just closes the dialog;
     * continue saves.
     */
    private fun showPacingConfirm() {

        val title = AppResources.getString(StringResourceIds.workoutsBuilderSubset_skillMetric_selectionDialogTitle)
        val message = if(workoutSet.calvoZoFocusMode == "intervalPacing")
            AppResources.getString(StringResourceIds.workoutsBuilderSubset_skillMetric_selectionDialogDesc_interval)
            else
            AppResources.getString(StringResourceIds.workoutsBuilderSubset_skillMetric_selectionDialogDesc_set)


        showConfirmDialog(
            title,
            message,
            AppResources.getString(StringResourceIds.generic_edit),
            AppResources.getString(StringResourceIds.generic_continue),
            { dialog, _ ->
                dialog.dismiss()
            },
            { _, _ ->
                saveSubset()
            },
        )
    }

    /**
     * Uses the interactor defaults: neither a duplicate nor a delete, and the host does not go
     * back, so this screen leaves itself through goBack().
     */
    private fun saveSubset() {
        interactor.updateWorkoutSubset(workoutSet)
        goBack()
    }

    /**
     * Hides the keyboard from the sheet's focused view before dismissing. With no sheet, both
     * calls are skipped.
     */
    private fun dismissDrillSheet() {
        hideKeyboard(customDrillsFragment?.focusedView)
        customDrillsFragment?.dismiss()
    }

    /**
     * Starts at 20.0, so 20 seconds is stored if the picker is never moved. Moving the picker to
     * index n stores restSeconds[n] as whole seconds. The duplicate is then sent just as in
     * onDuplicateSubset.
     */
    private fun showRestAfterDialog() {
        var selectedRest = 20.0
        showNumberPickerDialog(workoutSet.restAfterDialogTitle(), setNumberPickerValueChangeListener = { _, _, newVal ->
            selectedRest = restSeconds[newVal]
        }, positiveButtonClickListener = { dialog, _ ->
            dialog.dismiss()
            workoutSet.restDurationAfterDefined = selectedRest.toInt()
            interactor.updateWorkoutSubset(workoutSet, true, false)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so a swipe down hides it
     * directly. The dialog is not shown while the activity is finishing, but it is returned either
     * way.
     */
    private fun showBottomSheet(dialog: BottomSheetDialog, view: View): BottomSheetDialog {
        dialog.setContentView(view)
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val bottomSheetBehavior =  BottomSheetBehavior.from(bottomSheetInternal)
            if (bottomSheetBehavior != null) {
                dialog.setOnShowListener {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setSkipCollapsed(true)
                }
            }
        }
        activity?.let { activity -> if (!activity.isFinishing) { dialog.show() } }
        return dialog
    }

    /**
     * Informational split sheet whose close icon dismisses it.
     */
    override fun showSplitInfo() {
        val dialog = BottomSheetDialog(requireContext(), Styles.RoundedBottomSheetDialogTheme_LargeRadius)
        val view = dialog.layoutInflater.inflate(LayoutIds.dialog_bottom_sheet_split_subset, null)
        val splitBottomSheetDialog = showBottomSheet(dialog, view)
        splitBottomSheetDialog.findViewById<ImageView>(ViewIds.image_splitBottomSheet_close)?.setOnClickListener { splitBottomSheetDialog.dismiss() }
    }

    /**
     * Returns true when no value has been stored yet.
     */
    private fun shouldShowSkillMetricCoachmark(): Boolean {
        return UserPreferences.getInstance().getBoolean("shouldShowSkillMetricCoachmark", true)
    }

}
