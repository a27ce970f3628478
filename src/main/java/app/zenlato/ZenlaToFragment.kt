/*
 * Edits a custom workout held as set groups of subsets, listed through a RecyclerView adapter and
 * summarised as distance, duration and intensity. Loaded details pass through setWorkoutDetails,
 * which snapshots the groups for the back-press change check and moves each group's closing rest
 * from its last subset onto restBetweenRounds. saveWorkout moves that rest back before the
 * presenter creates or edits the workout. Adapter callbacks store currentSetGroupPos and
 * currentSubsetPos, open pickers, and hand subset or set editing to the host. The results return
 * through updateSubset and updateSetGroup, which mutate workoutDetails and refresh the list,
 * summary, toolbar and save button.
 */
package app.zenlato

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BasePresenter
import app.base.Presenter
import app.ui.binding.ZenlaToFragmentBinding
import app.ui.binding.ZenlaToBinding as WorkoutBuilderDescriptionBinding
import app.connections.WorkoutParseViewModel
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import ui.UiHandler
import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.adapter.workouts.ZenlaToSetsAdapter
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.model.workouts.SplitLevelRange
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.DragSwipeCallback
import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.viewdatahelpers.SetTypeHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.CoachMarkView
import com.lorvitia.formandroid.widget.FormEditText
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import java.util.UUID

/**
 * Acts as the presenter's view, as the base fragment's back-press listener and as the listener the
 * sets adapter calls for taps, swipes and drops; all three roles read and mutate the same
 * workoutDetails object.
 */
class ZenlaToFragment : BaseFragment(), ZenlaToView, BaseFragment.BackPressListener,
    ZenlaToSetsAdapter.ZenlaToListener {

    companion object {
        val TAG: String = ZenlaToFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * Packs the four values under the argument keys that onCreate reads back; workout_status
         * only feeds the analytics traits and came_from goes to setCameFrom, while an empty
         * workoutId opens a new workout.
         */
        fun newInstance(workoutId: String, isDuplicating: Boolean, workoutStatus: String, cameFromLocation: String): Fragment {
            val fragment = ZenlaToFragment()

            val args = Bundle()
            args.putString("workoutId", workoutId)
            args.putBoolean("isDuplicating", isDuplicating)
            args.putString("workout_status", workoutStatus)
            args.putString("came_from", cameFromLocation)

            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Host activity cast in onAttach; every navigation, loading and dialog request that leaves
     * this screen goes through it.
     */
    private lateinit var zenlaToFragmentInteractor: ZenlaToFragmentInteractor
    /**
     * Assigned only in createPresenter; being lateinit, createPresenter has to have run before
     * onViewCreated reads it.
     */
    private lateinit var workoutsBuilderPresenter: ZenlaToPresenter
    private lateinit var binding: ZenlaToFragmentBinding
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Rows shown or hidden together by updatePoolLengthVisibility and showShortCourseSheet.
     */
    private lateinit var poolLengthGroup: Group

    /** Description box views */
    private lateinit var workoutDescriptionBinding: WorkoutBuilderDescriptionBinding
    private lateinit var workoutDescriptionLayout: ConstraintLayout
    private lateinit var descriptionArrow: ImageView
    private lateinit var descInput: FormEditText
    /**
     * Holds the edit text's key listener while the description is read-only;
     * disableDescriptionEditing fills it and enableDescriptionEditing puts it back. Until the
     * first disable it is null, and enabling then leaves the current listener as it is.
     */
    private var savedKeyListener: KeyListener? = null
    private lateinit var descText: TextView
    private lateinit var errorIcon: ImageView
    private lateinit var descCountText: TextView
    private lateinit var editButton: FormButtonPrimary
    private lateinit var infoButton: ImageView

    /** Set up views  */
    private lateinit var zenlaToRecyclerView: RecyclerView
    private lateinit var zenlaToRecyclerAdapter: ZenlaToSetsAdapter

    /** Bottom nav views */
    private lateinit var totalDistanceText: TextView
    private lateinit var durationText: TextView
    private lateinit var intensityText: TextView
    private lateinit var saveButton: FormButtonPrimary
    private lateinit var underText: TextView
    /**
     * Assigned in onCreateMenu; updateSaveButton writes its visibility, so that method can only
     * run after the menu has been created.
     */
    private lateinit var nextMenuItem: MenuItem

    /** Coachmark to show user if they can click on description text to get it editable  */
    private var coachMark: CoachMarkView? = null

    /**
     * Empty means a new workout; set once from the arguments in onCreate and tested throughout to
     * choose between new and existing behaviour.
     */
    private var workoutId = ""
    private var isDuplicating = false

    /** Prevents the duplicate notice dialog from appearing more than once per fragment lifecycle */
    private var hasShownDuplicateNotice = false

    /** Copy of the loaded set groups, compared on back press to detect unsaved changes. */
    private val originalSetGroups: MutableList<CustomWorkoutSetGroup> = mutableListOf()

    /** Private workout details use to track items */
    private var workoutDetails = CustomWorkoutDetails(
        setGroups = mutableListOf(
            CustomWorkoutSetGroup(groupType = "warmup", roundsCount = 1, restDurationAfterDefined = 0.0)
        )
    )
    /**
     * Picker labels and their values: restOptions[i] is the label shown for restDurations[i], so
     * every picker below reads the index chosen among the labels as an index into restDurations.
     */
    private val restOptions = SubsetOptions.restTimeOptions
    private val restDurations = ZenlaToSetTypes.restDurations()
    /**
     * Cursor into workoutDetails.setGroups and its sets, written by the adapter callbacks and read
     * later by deleteSubset, duplicateSubset, updateSubset and updateSetGroup when a dialog or
     * another screen returns; it must still point at the same items by then.
     */
    private var currentSetGroupPos = 0
    private var currentSubsetPos = 0

    /** Track whether user confirmed discard so consumeBackPress() doesn't re-show the dialog */
    private var isCloseRequested = false
    /**
     * Rest choice from showRestDialog kept until updateSubset appends the new subset and gives
     * this rest to the subset before it; starts at index 0.
     */
    private var selectedRestIndex = 0
    private var itemTouchHelper: ItemTouchHelper? = null

    /** Analytics identifiers for this builder session */
    private var sessionUuid: String = UUID.randomUUID().toString()
    /**
     * At most one of these is set: a non-empty workoutId goes to duplicatedWorkoutId when
     * duplicating and to existingWorkoutId otherwise; both travel with analytics and navigation
     * calls.
     */
    private var duplicatedWorkoutId: String? = null
    private var existingWorkoutId: String? = null

    /** Subset cache passed on to the subset details screen. */
    var subsetCache: ArrayList<CustomWorkoutSet> = arrayListOf()

    /** The user's custom drills, handed to the subset screen and updated by it. */
    var customDrills: ArrayList<CustomDrill> = arrayListOf()

    /** Set when a custom drill was edited, so custom workouts are reloaded when leaving. */
    private var customDrillEdited: Boolean = false

    /** Set once the save button state may be refreshed from the menu preparation. */
    private var needsButtonRefresh = false

    /** Tracks whether the description section is expanded vs collapsed (read-only card). */
    private var descriptionExpanded = false

    /** Description as loaded, compared on back press to detect unsaved changes. */
    private var originalDescription = ""

    /**
     * Fails at once with a RuntimeException if the host does not implement the interactor, since
     * the lateinit field would otherwise be read unassigned later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ZenlaToFragmentInteractor) {
            zenlaToFragmentInteractor = context

        } else {
            throw RuntimeException("Activity does not implement ZenlaToFragmentInteractor")
        }
    }

    /**
     * Shared with the activity, so set groups parsed on another screen can be read here;
     * onViewCreated takes them for a new workout and onPrepareMenu applies and clears them.
     */
    private val resolveViewModel by activityViewModels<WorkoutParseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner and RESUMED as the state, so the menu entries
        // exist only while the fragment is resumed and are removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears every entry already in the menu before inflating this screen's menu.
                menu.clear()
                menuInflater.inflate(MenuIds.workout_builder_menu, menu)
                tintMenuIcons(menu)
                nextMenuItem = menu.findItem(ViewIds.bttn_menuZenlaTo_next)

                // Starts hidden; updateSaveButton shows it for workouts that are not imported.
                nextMenuItem.isVisible = false
                // Delegate the action view click to onMenuItemSelected
                nextMenuItem.actionView?.setOnClickListener { onMenuItemSelected(nextMenuItem) }
            }

            // Only the next item is handled; returning false leaves other items to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                if (menuItem.itemId == ViewIds.bttn_menuZenlaTo_next) {
                    onNextMenuSelected()
                    true
                } else {
                    false
                }

            override fun onMenuClosed(menu: Menu) {
                super.onMenuClosed(menu)
                hideKeyboard(view)
            }

            // Runs each time the menu is prepared, so the toolbar is rebuilt here and, once
            // loading has set needsButtonRefresh, the save button is refreshed as well.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                refreshToolbar()

                // If the user lands on the builder after a workout is parsed, apply details.
                if (createdFromText && resolveViewModel.workoutSetGroupsLive.value != null) {
                    // onViewCreated has already replaced workoutDetails with the parsed groups;
                    // here they go through setWorkoutDetails for snapshotting and binding.
                    // createdFromText is cleared inside so later preparations skip this, and
                    // isCreatedFromText then makes saveWorkout send creationMethod text.
                    resolveViewModel.workoutSetGroupsLive.value?.let {
                        createdFromText = false
                        setWorkoutDetails(workoutDetails)
                        workoutDetails.isCreatedFromText = true
                    }
                    resolveViewModel.clearResults()
                }

                if (needsButtonRefresh) {
                    updateSaveButton()
                }
            }

        }, this, Lifecycle.State.RESUMED)

        // Missing arguments fall back to an empty id, meaning a new workout, and to not
        // duplicating.
        workoutId = arguments?.getString("workoutId") ?: ""
        isDuplicating = arguments?.getBoolean("isDuplicating") ?: false

        if (workoutId.isNotEmpty()) {
            if (isDuplicating) {
                duplicatedWorkoutId = workoutId
            } else {
                existingWorkoutId = workoutId
            }
        }
        setCameFrom(arguments?.getString("came_from"))

        // Screen-level analytics traits; both id fields are null for a new workout.
        val traits = Properties()
        traits.putValue("workout_status", arguments?.getString("workout_status") ?: "")
        traits.putValue("duplicated_workout_id", duplicatedWorkoutId)
        traits.putValue("existing_workout_id", existingWorkoutId)
        traits.putValue("session_uuid", sessionUuid)
        setScreenProperties(traits)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZenlaToFragmentBinding.bind(inflater.inflate(LayoutIds.fragment_workout_builder, container, false))
        rootLayout = binding.root
        poolLengthGroup = binding.poolLengthZenlaToGroup
        workoutDescriptionBinding = binding.descriptionBinding
        workoutDescriptionLayout = workoutDescriptionBinding.root
        descriptionArrow = workoutDescriptionBinding.imageZenlaToDescriptionArrow
        descInput = workoutDescriptionBinding.inputZenlaToDesc
        descText = workoutDescriptionBinding.textZenlaToDesc
        errorIcon = workoutDescriptionBinding.imageZenlaToDescriptionError
        descCountText = workoutDescriptionBinding.textZenlaToDescCount
        editButton = workoutDescriptionBinding.buttonZenlaToEdit
        infoButton = binding.imageZenlaToLabelInfo
        zenlaToRecyclerView = binding.recyclerZenlaToList
        totalDistanceText = binding.textZenlaToDistance
        durationText = binding.textZenlaToDuration
        intensityText = binding.textZenlaToIntensity
        saveButton = binding.buttonZenlaToSave
        underText = binding.textZenlaToUnderText

        infoButton.setOnClickListener {
            showShortCourseInfo()
        }

        saveButton.setOnClickListener {
            saveWorkout()
        }

        // Both the arrow and the collapsed text toggle the section; the edit button only becomes
        // reachable once the expanded state shows it.
        descriptionArrow.setOnClickListener { toggleDescription() }
        descText.setOnClickListener { toggleDescription() }
        editButton.setOnClickListener { enterDescriptionEditMode() }

        return binding.root
    }

    /**
     * Clears the host's loading indicator and any dialog it shows, so neither stays up while this
     * screen is paused.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard(view)
        zenlaToFragmentInteractor.setLoading(false)
        zenlaToFragmentInteractor.dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard(view)
    }

    /**
     * Drops the coach mark, which is anchored to the description view that is going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        coachMark?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init workout builder adapter
        val isNewWorkout = workoutId.isEmpty()
        // The adapter gets the current workoutDetails object; when the details are replaced later,
        // setWorkoutDetails passes the new object through updateWorkoutDetails and other paths
        // assign the adapter's workoutDetails directly.
        zenlaToRecyclerAdapter = ZenlaToSetsAdapter(workoutDetails,
            sessionUuid, this, isNewWorkout)
        zenlaToRecyclerView.layoutManager = LinearLayoutManager(getSafeContext())
        zenlaToRecyclerView.adapter = zenlaToRecyclerAdapter

        // Load existing user pace into workout details for pace -> WB tags
        workoutsBuilderPresenter.loadUserPace()
        workoutsBuilderPresenter.loadUserCustomDrills()

        // Shown once per fragment instance; showDuplicateNotice sets the flag, so a recreated view
        // does not repeat it.
        if (isDuplicating && !hasShownDuplicateNotice) {
            showDuplicateNotice()
        }

        // The callback drives long-press drags and swipes; onViewHolderRecycled also starts drags
        // through this helper.
        itemTouchHelper = ItemTouchHelper(SwipeActionCallback(zenlaToRecyclerAdapter))
        itemTouchHelper!!.attachToRecyclerView(zenlaToRecyclerView)

        // Pad the root layout above the soft keyboard
        rootLayout.setOnApplyWindowInsetsListener { _, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only on API 30 and up is the bottom padding set to the keyboard height; on older
                // versions the padding is left as it is, and the insets are returned untouched
                // either way so children still receive them.
                val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                rootLayout.setPadding(0, 0, 0, imeInsets.bottom)
            }
            insets
        }

        // Show coach mark for description box
        shouldShowCoachMark = UserPreferences.getInstance().getBoolean(
            "shouldShowWorkoutDescriptionCoachMark", true)

        // If workoutId is not empty load the workout through the presenter
        if (workoutId.isNotEmpty()) {
            // Existing or duplicated workout: the presenter loads it, and the view method
            // setWorkoutDetails binds the result.
            workoutsBuilderPresenter.loadWorkoutDetails(workoutId)
        } else if (resolveViewModel.workoutSetGroupsLive.value != null) {
            resolveViewModel.workoutSetGroupsLive.value?.let {
                // A new workout from parsed text starts from the parsed groups; binding waits for
                // onPrepareMenu through createdFromText, so no summary reset happens here.
                workoutDetails = CustomWorkoutDetails(
                    setGroups = it.toMutableList()
                )
                createdFromText = true
            }
        } else {
            // do not do the below when origin is natural language
            needsButtonRefresh = true
            // A blank new workout shows placeholder values instead of computed ones.
            resetSummaryTexts()
        }

    }

    /**
     * Binds loaded details. The snapshot is taken before rests are moved, and the same move is
     * then applied to both the live groups and the snapshot, so the back-press equality check
     * compares like with like. For a duplicate the name is rewritten with the duplicate title
     * format each time this runs.
     */
    override fun setWorkoutDetails(customWorkoutDetails: CustomWorkoutDetails) {
        workoutDetails = customWorkoutDetails
        if (isDuplicating) {
            customWorkoutDetails.name = AppResources.getFormattedString(
                StringResourceIds.zenlaToDetails_title_duplicate,
                customWorkoutDetails.name
            )
        }
        // Lets later menu preparations keep the save button in step with these details.
        needsButtonRefresh = true
        refreshToolbar()
        updateSaveButton()

        // Clear conflicting effort fields and keep a copy of each set group for the unsaved changes check
        originalSetGroups.clear()
        // Conflicting effort fields are cleared in place on the live subsets before copying, so
        // the snapshot starts from the cleaned values. Subsets are copied with copy(); each group
        // is rebuilt from five fields, so its other fields take constructor defaults in the
        // snapshot.
        for (sourceGroup in customWorkoutDetails.setGroups) {
            sourceGroup.sets.clearConflictingEffortFields()
            val copiedSets = sourceGroup.sets.map { it.copy() } as MutableList<CustomWorkoutSet>
            originalSetGroups.add(
                CustomWorkoutSetGroup(
                    groupType = sourceGroup.groupType,
                    roundDistance = sourceGroup.roundDistance,
                    roundsCount = sourceGroup.roundsCount,
                    sets = copiedSets,
                    restDurationAfterDefined = sourceGroup.restDurationAfterDefined
                )
            )
        }

        // Move rest value from last subset to set group
        for (workoutSetGroup in workoutDetails.setGroups) {
            // A group's rest between rounds sits on its last subset when loaded; it moves to
            // restBetweenRounds and the subset's own value becomes 0, so a last subset holding 60
            // gives restBetweenRounds 60.0 and rest 0. last() throws on a group with no subsets,
            // so loaded groups need at least one.
            workoutSetGroup.restBetweenRounds = workoutSetGroup.sets.last().restDurationAfterDefined.toDouble()
            workoutSetGroup.sets.last().restDurationAfterDefined = 0
        }

        // Same for the copied set groups
        for (workoutSetGroup in originalSetGroups) {
            // The snapshot gets the same move; without it a loaded workout would never compare
            // equal on back press.
            workoutSetGroup.restBetweenRounds = workoutSetGroup.sets.last().restDurationAfterDefined.toDouble()
            workoutSetGroup.sets.last().restDurationAfterDefined = 0
        }

        // Runs before updatePoolLengthVisibility, so a workout whose distances are all multiples
        // of 50 clears the host's short course flag, while one with another distance may set it
        // again through the sheet.
        clearShortCourseFlagIfNeeded()
        updatePoolLengthVisibility()

        zenlaToRecyclerAdapter.updateWorkoutDetails(customWorkoutDetails)
        // Caches as many item views as there are items, so rows scrolled away keep their bound
        // state.
        zenlaToRecyclerView.setItemViewCacheSize(zenlaToRecyclerAdapter.itemCount)
        // getValue throws NoSuchElementException when the intensity level has no label in the map.
        intensityText.text = AppResources.getIntensityLabels().getValue(customWorkoutDetails.intensityLevel)

        // updateSummary also rebinds the description, so the description box reflects these
        // details too.
        updateSummary(customWorkoutDetails)
    }

    override fun hideProgress() {
        showProgress(false)
    }

    override fun showProgress() {
        showProgress(true)
    }

    private fun showProgress(isLoading: Boolean) {
        zenlaToFragmentInteractor.setLoading(isLoading)
    }

    /**
     * A saved workout opens as a created one does; an imported one also ends the details loading.
     */
    override fun onWorkoutUpdated(workoutId: String, shouldSyncOnGarmin: Boolean) {
        onWorkoutCreated(workoutId, shouldSyncOnGarmin)
    }

    override fun showProgressDialog(messageRes: Int, isBlocking: Boolean) {
        super<BaseFragment>.showProgressDialog(messageRes, isBlocking)
    }

    /**
     * The user's custom drills, kept for the subset screens that this builder opens.
     */
    override fun showUserCustomDrills(customDrills: ArrayList<CustomDrill>) {
        this.customDrills = customDrills
    }

    /**
     * Rebinds every row through the adapter's refresh.
     */
    fun refreshAdapter() {
        zenlaToRecyclerAdapter.refresh()
    }

    fun reloadAdapter() {
        zenlaToRecyclerAdapter.refresh()
    }

    override fun createPresenter() {
        workoutsBuilderPresenter = ZenlaToPresenterImpl(this)

    }

    override fun getLifecycleHelper(): Presenter {
        return workoutsBuilderPresenter
    }

    fun logDebugMessage(debugLogMessage: String) {
        zenlaToFragmentInteractor.showError()
    }

    /**
     * The new-workout flag passed to the host is true for duplicates and for workouts that started
     * without an id.
     */
    fun openWorkoutDetails(workoutId: String) {
        zenlaToFragmentInteractor.openWorkout(isDuplicating || this.workoutId.isEmpty(), workoutId, false)
    }

    /**
     * Starts a drag for the given holder through the touch helper; before onViewCreated has
     * attached it, the call does nothing.
     */
    override fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * Asks for the rest after a subset. When adding, the choice waits in selectedRestIndex until
     * updateSubset applies it; otherwise the rest is written straight onto the given subset and
     * closeFunction(false) is called, while the negative button calls closeFunction(true) and
     * leaves the subset unchanged.
     */
    override fun showRestDialog(
        isAddingNewSubset: Boolean,
        workoutSubset: CustomWorkoutSet?,
        closeFunction: ((Boolean) -> Unit)?
    ) {
        // Get new subset, or use the one passed in
        // Grab the last one to get the overall distance
        val subset = if (isAddingNewSubset) {
            // Used only for the dialog title; sets.last() needs the group at currentSetGroupPos to
            // have a subset, which onSubsetAddClicked checks before calling here.
            workoutDetails.setGroups[currentSetGroupPos].sets.last()
        } else {
            workoutSubset ?: CustomWorkoutSet()
        }

        // The default selection is the label that formatDuration gives for 20.0; indexOf returns
        // -1 if no option has that exact label.
        val restTime = UnitFormatter.formatDuration(20.0, true)
        // Initialize selected rest index here to default to "20 sec"
        var selectedRest = restOptions.indexOf(restTime)
        val dialogTitle = subset.restAfterDialogTitle()
        val description = if (isAddingNewSubset) {
            AppResources.getString(StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogDescription)
        } else {
            AppResources.getString(StringResourceIds.workoutsBuilderSubset_reorderSubset_restAfter_dialogDescription)
        }

        val dialog = showPickerDialog(
            dialogTitle,
            description,
            selectedRest,
            options = restOptions,
            valueChangeFunction = { _, _, newVal -> selectedRest = newVal },
            positiveFunction = { _, _ ->
                if (isAddingNewSubset) {
                    // Store selected rest index to use after subset details screen is completed
                    selectedRestIndex = selectedRest
                    // Start adding new subset - go to subset details screen
                    zenlaToFragmentInteractor.swapToSubsetDetails(
                        CustomWorkoutSet().setDefaultValues(),
                        subsetCache,
                        duplicatedWorkoutId = duplicatedWorkoutId,
                        existingWorkoutId = existingWorkoutId,
                        sessionUuid = sessionUuid
                    )
                } else {
                    // Set new rest value then close
                    val restDuration = ZenlaToSetTypes.restDurations()[selectedRest].toDouble().toInt()
                    // The index chosen among the labels indexes the parallel restDurations list,
                    // and the value is converted through Double to Int.
                    workoutSubset?.restDurationAfterDefined = restDuration
                    closeFunction?.invoke(false)
                }
            },
            negativeFunction = { dialogInterface, _ ->
                closeFunction?.invoke(true)
                dialogInterface.dismiss()
            }
        )

        // The user should not be able to dismiss the dialog without a choice
        dialog?.setCancelable(false)
    }

    /**
     * Starts the add-set flow: a rest picker defaulting to 45, then the set type picker, then
     * addSetGroup. Only the last group's type from the passed list is used, for the title; an
     * empty list shows nothing. The chosen rest later becomes the rest after the current last
     * group of workoutDetails.
     */
    override fun onSetGroupsUpdated(customWorkoutSetList: MutableList<CustomWorkoutSetGroup>) {
        val lastSetGroup = customWorkoutSetList.lastOrNull()
        if (lastSetGroup != null) {
            var restBetweenRounds = 45.0
            val dialogTitle = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_set_addRest_title,
                AppResources.setTypeNames.getValue(lastSetGroup.groupType)
            )
            val description = AppResources.getString(
                StringResourceIds.zenlaTo_set_addRest_message
            )
            val restTime = UnitFormatter.formatDuration(restBetweenRounds, true)
            showPickerDialog(
                dialogTitle,
                description,
                restOptions.indexOf(restTime),
                options = restOptions,
                valueChangeFunction = { _, _, newVal -> restBetweenRounds = restDurations[newVal].toDouble() },
                positiveFunction = { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    showSetTypePicker(restBetweenRounds)
                }
            )
        }
    }

    /**
     * Confirms deleting the swiped subset. Cancelling through the button, back or an outside touch
     * rebinds every row, which puts the swiped row back in place.
     */
    override fun onSetDropped() {
        val dialog = showTwoButtonDialog(
            StringResourceIds.workoutsBuilderSubset_deleteSubset_title,
            StringResourceIds.workoutsBuilderSubset_deleteSubset_message,
            StringResourceIds.generic_delete,
            StringResourceIds.generic_cancel,
            onPositiveFunction = { _, _ -> deleteSubset(isFromSwipeAction = true) },
            onNegativeFunction = { dialogInterface, _ ->
                dialogInterface.dismiss()
                zenlaToRecyclerAdapter.notifyDataSetChanged()
            },
            isCancelable = true)
        dialog?.setDialogCancelListener()
    }

    /**
     * Opens the saved workout as not new and just created; the details loading flag is cleared
     * only for imported workouts.
     */
    override fun onWorkoutCreated(workoutId: String, isImportedWorkout: Boolean) {
        zenlaToFragmentInteractor.openWorkout(false, workoutId, true)
        if (isImportedWorkout) {
            zenlaToFragmentInteractor.setDetailsLoading(false)
        }
    }

    /**
     * Edits the rest after a whole set group. The picker starts at the group's current rest;
     * confirming writes it to workoutDetails.setGroups[setGroupPos], hands the adapter the current
     * details object and redraws the rest row and the final row.
     */
    override fun onRestClicked(
        customWorkoutSet: CustomWorkoutSetGroup,
        setGroupPos: Int,
        restPosition: Int
    ) {
        val dialogTitle = AppResources.getFormattedString(
            StringResourceIds.zenlaTo_set_addRest_title,
            AppResources.setTypeNames.getValue(customWorkoutSet.groupType)
        )
        // Kept as a Double and only replaced when the picker value changes, so confirming without
        // scrolling keeps the old value.
        var restTime = customWorkoutSet.restDurationAfterDefined
        val selectedRest = UnitFormatter.formatDuration(restTime, true)
        showPickerDialog(
            dialogTitle,
            selectedIndex = restOptions.indexOf(selectedRest),
            options = restOptions,
            valueChangeFunction = { _, _, newVal -> restTime = restDurations[newVal].toDouble() },
            positiveFunction = { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Update adapter position for new rest time
                workoutDetails.setGroups[setGroupPos].restDurationAfterDefined = restTime
                zenlaToRecyclerAdapter.apply {
                    // Reassigned in case the adapter still holds an older details object.
                    workoutDetails = this@ZenlaToFragment.workoutDetails
                    notifyItemChanged(restPosition)
                    notifyItemChanged(itemCount - 1)
                }
            }
        )
    }

    /**
     * An empty group goes straight to the subset screen, since there is no earlier subset to give
     * a rest to; otherwise the rest dialog comes first. In both cases the new subset comes back
     * through updateSubset.
     */
    override fun onSubsetAddClicked(workoutSetPosition: Int) {
        currentSetGroupPos = workoutSetPosition

        if (workoutDetails.setGroups[workoutSetPosition].sets.size > 0) {
            showRestDialog(true)
        } else {
            zenlaToFragmentInteractor.swapToSubsetDetails(
                CustomWorkoutSet().setDefaultValues(),
                subsetCache,
                duplicatedWorkoutId = duplicatedWorkoutId,
                existingWorkoutId = existingWorkoutId,
                sessionUuid = sessionUuid
            )
        }
    }

    /**
     * Handles a swipe that duplicates the subset at the saved cursor. A subset with no rest after
     * first gets one from a picker defaulting to 20, because its copy will follow it; cancelling
     * rebinds the rows and leaves the data unchanged.
     */
    override fun onSubsetDropped() {
        val set = workoutDetails.setGroups[currentSetGroupPos].sets[currentSubsetPos]
        if (set.restDurationAfterDefined == 0) {
            var subsetSecondsToRest = 20.0
            val dialogTitle = set.restAfterDialogTitle()
            val picker = createDefaultPicker(
                dialogTitle,
                onValueChange = { _, _, newVal ->
                    subsetSecondsToRest = restDurations[newVal].toDouble()
                },
                onPositive = { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    set.restDurationAfterDefined = subsetSecondsToRest.toInt()
                    duplicateSubset(set, true)
                },
                onCancel = { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    zenlaToRecyclerAdapter.notifyDataSetChanged()
                }
            )
            picker?.setDialogCancelListener()
        } else {
            duplicateSubset(set, true)
        }
    }

    /**
     * Remembers the group position so updateSetGroup writes the edited group back to the same
     * place; the group count goes to the editor along with the analytics ids.
     */
    override fun onSetEditClicked(currentWorkoutSet: CustomWorkoutSetGroup, setGroupPos: Int) {
        currentSetGroupPos = setGroupPos
        zenlaToFragmentInteractor.openSetEditor(currentWorkoutSet, workoutDetails.setGroups.size, duplicatedWorkoutId, existingWorkoutId, sessionUuid)
        AnalyticsTracker.trackZenlaToEvent("workout_builder_edit_set", sessionUuid)
    }

    /**
     * Records the cursor on every tap or swipe. A tap opens the subset screen with the group's
     * maximum-subsets flag; a swipe only logs the analytics event, leaving the later drop
     * callbacks to act on the cursor.
     */
    override fun setSubsetExpanded(
        workoutSetPosition: Int,
        workoutSubsetPosition: Int,
        isItemClicked: Boolean
    ) {
        currentSetGroupPos = workoutSetPosition
        currentSubsetPos = workoutSubsetPosition

        if (isItemClicked) {
            val set = workoutDetails.setGroups[workoutSetPosition]
            // Swap to subset details
            zenlaToFragmentInteractor.swapToSubsetDetails(
                set.sets[workoutSubsetPosition],
                subsetCache,
                set.hasReachedMaximumSubsets,
                duplicatedWorkoutId, existingWorkoutId, sessionUuid
            )

            AnalyticsTracker.trackZenlaToEvent("workout_builder_edit_subset", sessionUuid)
        } else {
            AnalyticsTracker.trackZenlaToEvent("workout_builder_swipe_action", sessionUuid)
        }
    }

    /**
     * Shows the onboarding pages configured remotely for this screen; nothing happens when the
     * list is empty.
     */
    override fun onLearnMoreClicked() {
        val onboardingItems = RemoteConfigUtil.Onboarding.getOnboardingItems(this, "workout_builder")
        if (onboardingItems.isNotEmpty()) {
            zenlaToFragmentInteractor.showCustomWorkouts(onboardingItems, true, false, false, true,
                isValuePropScreen = false,
                isNaturalLanguageParsingOption = false,
                itemClickEventValue = "screen_view_workout_builder",
                onDismiss = null,
                onComplete = null
            )
        }
    }

    /**
     * Returns true to let back navigation go ahead and false when a warning dialog has taken it.
     * Checks run in order: a changed description, duplicating, a new workout, then an existing
     * workout that leaves at once if unchanged. For example, an existing workout with only its
     * description edited shows the edit warning even though its groups compare equal.
     */
    override fun consumeBackPress(): Boolean {
        if (!isCloseRequested) {
            // originalDescription is set by bindDescription only while the description box is
            // visible.
            if (originalDescription != workoutDetails.description) {
                hideKeyboard(descInput)
                showCloseWarning(
                    StringResourceIds.zenlaToEdit_close_warning_title,
                    StringResourceIds.zenlaToEdit_close_warning_message
                )
            } else if (isDuplicating) {
                showCloseWarning(
                    StringResourceIds.zenlaToDuplicate_close_warning_title,
                    StringResourceIds.zenlaToDuplicate_close_warning_message
                )
            } else if (workoutId.isEmpty()) {
                showCloseWarning(
                    StringResourceIds.zenlaTo_close_warning_title,
                    StringResourceIds.zenlaTo_close_warning_message
                )
            } else {
                // List equality compares groups pairwise with the group class's equals, against
                // the snapshot taken in setWorkoutDetails.
                if (originalSetGroups == workoutDetails.setGroups) {
                    // When a custom drill was edited, the host reloads custom workouts before the
                    // screen closes.
                    if (customDrillEdited) {
                        zenlaToFragmentInteractor.getCustomWorkouts()
                    }
                    return true
                }
                showCloseWarning(
                    StringResourceIds.zenlaToEdit_close_warning_title,
                    StringResourceIds.zenlaToEdit_close_warning_message
                )
            }
            return false
        }
        // User confirmed discard — allow normal back navigation
        if (customDrillEdited) {
            zenlaToFragmentInteractor.getCustomWorkouts()
        }
        return true
    }

    /**
     * Attaches the user's pace to the current details object.
     */
    override fun setPaceProperties(workoutPaceProperties: WorkoutPaceProperties) {
        workoutDetails.workoutPaceProperties = workoutPaceProperties
    }

    /**
     * Removes the subset at the saved cursor. When more than one subset exists and the last is
     * removed, the one before becomes last and its rest after is zeroed, since a group's closing
     * rest is kept on the group; for [A 20, B 0] removing B leaves [A 0]. Removing the only subset
     * empties the group.
     */
    fun deleteSubset(isFromSwipeAction: Boolean = false) {
        val sets = workoutDetails.setGroups[currentSetGroupPos].sets
        if (sets.size != 1 && currentSubsetPos == sets.lastIndex) {
            sets[currentSubsetPos - 1].restDurationAfterDefined = 0
        }
        sets.removeAt(currentSubsetPos)
        updatePoolLengthVisibility()
        zenlaToRecyclerAdapter.refresh()
        updateSummary(workoutDetails)
        if (isFromSwipeAction) {
            AnalyticsTracker.trackZenlaToEvent("workout_builder_swipe_action_delete", sessionUuid)
        } else {
            AnalyticsTracker.trackZenlaToEvent("workout_builder_delete_subset", sessionUuid)
        }
        updateSaveButton()
    }

    /**
     * Inserts a copy right after the subset at the saved cursor. A copy of the last subset gets
     * rest 0 so the group still ends on zero; for [A 20, B 30] at cursor 1 the result is [A 20, B
     * 30, B' 0]. updateSubset then writes the original back at the cursor and reruns the refresh
     * steps.
     */
    fun duplicateSubset(customWorkoutSet: CustomWorkoutSet, isFromSwipeAction: Boolean = false) {
        val sets = workoutDetails.setGroups[currentSetGroupPos].sets
        val duplicatedSet = customWorkoutSet.copy()
        if (currentSubsetPos == sets.lastIndex) {
            duplicatedSet.restDurationAfterDefined = 0
        }
        sets.add(currentSubsetPos + 1, duplicatedSet)
        updateSubset(customWorkoutSet)
        if (isFromSwipeAction) {
            AnalyticsTracker.trackZenlaToEvent("workout_builder_swipe_action_duplicate", sessionUuid)
        } else {
            AnalyticsTracker.trackZenlaToEvent("workout_builder_duplicate_subset", sessionUuid)
        }
    }

    /**
     * Applies the set editor's result to a copy of the group list, then swaps the copy into
     * workoutDetails. A duplicate is a deep copy placed just after and scrolled to; a delete
     * removes the group; otherwise the edited group replaces the old one. Only duplicates scroll,
     * so scrollIndex 0 is never used.
     */
    fun updateSetGroup(customWorkoutSetGroup: CustomWorkoutSetGroup, duplicateSet: Boolean, deleteSet: Boolean) {
        val setGroups = workoutDetails.setGroups.toMutableList()
        setGroups[currentSetGroupPos] = customWorkoutSetGroup
        val scrollIndex: Int
        if (duplicateSet) {
            setGroups[currentSetGroupPos] = customWorkoutSetGroup
            val duplicatedGroup = customWorkoutSetGroup.deepCopy()
            // Copying the last group makes the copy the new last group, so it gets rest 0 after
            // it.
            if (currentSetGroupPos == setGroups.size - 1) {
                duplicatedGroup.restDurationAfterDefined = 0.0
            }
            scrollIndex = currentSetGroupPos + 1
            setGroups.add(scrollIndex, duplicatedGroup)
            AnalyticsTracker.trackZenlaToEvent("workout_builder_duplicate_set", sessionUuid)
        } else {
            if (deleteSet) {
                // Removing the last group makes the one before it last, so its rest after becomes
                // 0.0.
                if (currentSetGroupPos == setGroups.size - 1) {
                    setGroups[currentSetGroupPos - 1].restDurationAfterDefined = 0.0
                }
                setGroups.removeAt(currentSetGroupPos)
                AnalyticsTracker.trackZenlaToEvent("workout_builder_delete_set", sessionUuid)
            } else {
                setGroups[currentSetGroupPos] = customWorkoutSetGroup
            }
            scrollIndex = 0
        }
        workoutDetails.setGroups = setGroups
        zenlaToRecyclerAdapter.refresh()
        // Checked after every change; the dialog only informs and does not undo the change.
        if (workoutDetails.hasReachMaximumDistance) {
            showDistanceLimitDialog()
        }
        if (duplicateSet) {
            // Maps the group index to its adapter row; null means no row was found and no scroll
            // happens.
            zenlaToRecyclerAdapter.findGroupPosition(scrollIndex)?.let { position ->
                val layoutManager = zenlaToRecyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(position, 0)
            }
        }
        updateSummary(workoutDetails)
    }

    /**
     * Takes a subset back from the subset screen. A new one is appended, and the subset that was
     * last before it receives the rest chosen in showRestDialog: with index i, the old last subset
     * gets restDurations[i] as an Int. An edited one replaces the subset at currentSubsetPos.
     */
    fun updateSubset(workoutSubset: CustomWorkoutSet) {
        val sets = workoutDetails.setGroups[currentSetGroupPos].sets
        if (workoutSubset.isNewWorkoutSubset) {
            if (sets.size > 0) {
                sets.last().restDurationAfterDefined = restDurations[selectedRestIndex].toDouble().toInt()
            }
            // Cleared before adding, so passing the same object again replaces it instead of
            // appending a second copy.
            workoutSubset.isNewWorkoutSubset = false
            sets.add(workoutSubset)
            AnalyticsTracker.trackZenlaToEvent("workout_builder_add_subset", sessionUuid)
        } else {
            sets[currentSubsetPos] = workoutSubset
        }
        updatePoolLengthVisibility()
        zenlaToRecyclerAdapter.refresh()
        if (workoutDetails.hasReachMaximumDistance) {
            showDistanceLimitDialog()
        }
        updateSummary(workoutDetails)
        refreshToolbar()
        updateSaveButton()
    }

    /**
     * Spreads a custom drill change to every subset that uses it as drill or end drill, matched by
     * id among custom drills only. A delete marks those uses unpublished; an edit copies the name
     * and abbreviation and sets customDrillEdited, which makes leaving the screen reload custom
     * workouts.
     */
    fun updateCustomDrill(customDrill: CustomDrill, isDrillDeleted: Boolean) {
        if (!isDrillDeleted) {
            customDrillEdited = true
        }
        for (group in workoutDetails.setGroups) {
            for (set in group.sets) {
                val drill = set.drill
                if (drill != null && drill.isCustomDrill && drill.id == customDrill.id) {
                    if (isDrillDeleted) {
                        drill.isPublished = false
                    } else {
                        drill.name = customDrill.name
                        drill.abbreviation = customDrill.abbreviation
                    }
                }
                val endDrill = set.endDrill
                if (endDrill != null && endDrill.isCustomDrill && endDrill.id == customDrill.id) {
                    if (isDrillDeleted) {
                        endDrill.isPublished = false
                        continue
                    }
                    endDrill.name = customDrill.name
                    endDrill.abbreviation = customDrill.abbreviation
                }
            }
        }
        // Rebinds all rows, since any number of subsets across groups may have changed.
        zenlaToRecyclerAdapter.notifyDataSetChanged()
    }

    /** Toggles the description section between expanded and collapsed modes. */
    private fun toggleDescription() {
        // Only the first toggle per fragment instance is logged.
        if (firstDescriptionToggle) {
            AnalyticsTracker.trackDescriptionEvent("click_description_chevron")
            firstDescriptionToggle = false
        }

        // Let's flip our expansion flag
        descriptionExpanded = !descriptionExpanded
        animateDescriptionArrow(descriptionExpanded)

        val layoutParams = workoutDescriptionLayout.layoutParams

        // Expanded mode gives the screen to the description: the list and bottom buttons are
        // hidden, height 0 lets the constraints stretch the box, and resize mode shrinks the
        // window above the keyboard.
        if (descriptionExpanded) {
            descInput.visibility = View.VISIBLE
            descCountText.visibility = View.INVISIBLE
            // Imported workouts get no edit button, matching bindDescription, which attaches no
            // editing watchers for them.
            editButton.visibility = if (workoutDetails.isImportedWorkout) View.GONE else View.VISIBLE
            zenlaToRecyclerView.visibility = View.GONE
            saveButton.visibility = View.GONE
            underText.visibility = View.GONE

            layoutParams.height = 0
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            // Collapse the description section
            hideKeyboard(view)
            descInput.visibility = View.GONE
            descCountText.visibility = View.GONE
            editButton.visibility = View.GONE
            zenlaToRecyclerView.visibility = View.VISIBLE
            // The save button and under text come back through updateSaveButton, which decides
            // their visibility from the workout instead of forcing them visible.
            updateSaveButton()

            // Pan mode moves the window instead of resizing it while collapsed.
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        workoutDescriptionLayout.layoutParams = layoutParams
    }

    /** Enables description editing, opens the soft keyboard, and wires focus change. */
    private fun enterDescriptionEditMode() {
        // Restores the key listener saved by bindDescription's disable call, so typing works
        // again.
        descInput.enableDescriptionEditing()

        descInput.requestFocus()

        // Ensures cursor placement at the end
        descInput.setSelection(descInput.length())

        // When the description box loses focus, make it read-only again
        descInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                editButton.visibility = View.VISIBLE
                // Removed on the first focus loss, so each edit session has exactly one listener.
                descInput.onFocusChangeListener = null
                // The counter's activated state is passed as the error flag, so the error border
                // survives leaving edit mode.
                descInput.disableDescriptionEditing(descCountText.isActivated)
                descCountText.visibility = View.INVISIBLE
                errorIcon.visibility = View.GONE

                hideKeyboard(descInput)
            }
        }

        showSoftKeyboard(descInput)

        // A description already at the 500 limit shows the error icon at once, because the count
        // watcher only updates it on a text change.
        if (descInput.length() >= 500) {
            errorIcon.visibility = View.VISIBLE
        }

        editButton.visibility = View.GONE
        descCountText.visibility = View.VISIBLE
    }

    /** Re-enables [FormEditText] for description editing, restoring the saved key listener. */
    private fun FormEditText.enableDescriptionEditing() {
        // Nothing is restored before the first disable has saved a listener.
        savedKeyListener?.let { keyListener = it }
        isFocusable = true
        isFocusableInTouchMode = true
        background = AppResources.getDrawable(DrawableIds.bg_edit_text_border)
    }

    /** Makes [FormEditText] non-editable, saving its key listener. */
    private fun FormEditText.disableDescriptionEditing(hasError: Boolean = false) {
        // Saving before nulling is what lets enableDescriptionEditing restore typing; a second
        // disable keeps the first saved listener because a null keyListener is not saved.
        keyListener?.let { savedKeyListener = it }
        keyListener = null
        isFocusable = false
        isFocusableInTouchMode = false
        background = AppResources.getDrawable(DrawableIds.bg_edit_text_border_grey)
        // The activated state carries the error styling, taken from the counter's state when
        // leaving edit mode.
        isActivated = hasError
    }

    /**
     * Binds the description box each time updateSummary runs. The box is hidden for a new workout
     * and for an imported one without a description; otherwise originalDescription takes the
     * current text for the back-press check. Old watchers are removed before new ones are added,
     * so repeated binds never stack listeners.
     */
    private fun CustomWorkoutDetails.bindDescription() {
        if (this@ZenlaToFragment.workoutId.isEmpty()
            || (isImportedWorkout && description.isEmpty())
        ) {
            workoutDescriptionLayout.visibility = View.GONE
        } else {
            originalDescription = description
            workoutDescriptionLayout.visibility = View.VISIBLE
        }

        val desWatcher: TextWatcher
        val wdWatcher: TextWatcher
        val et = descInput

        // Every bind starts read-only; edit mode needs the edit button.
        et.disableDescriptionEditing()

        // Text is only set when it differs, so an unchanged value neither resets the cursor nor
        // fires the watchers.
        if (description != et.text.toString()) {
            et.setText(description)
        }

        descCountWatcher?.let { et.removeTextChangedListener(it) }
        descSyncWatcher?.let { et.removeTextChangedListener(it) }
        // Editable workouts allow 500 characters and get a counter watcher plus a watcher that
        // copies the text into workoutDetails.description; imported workouts allow 5000 and get
        // neither, so edits there do not reach the details.
        if (!isImportedWorkout) {
            et.maxEms
            et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            desWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Track the first edit of the description
                    if (descriptionPristine) {
                        AnalyticsTracker.trackDescriptionEvent("edit_description")
                        descriptionPristine = false
                    }

                    s?.run {
                        descCountText.text = AppResources.getFormattedString(
                            StringResourceIds.zenlaTo_textBox_count, length
                        )

                        descCountText.contentDescription = AppResources.getFormattedString(
                            StringResourceIds.zenlaTo_textBox_count_accessibility, length
                        )

                        // The length filter stops input at 500, so this branch marks the limit
                        // reached and never an overflow.
                        if (length >= 500) {
                            descCountText.isActivated = true
                            descCountText.setTextColor(AppResources.getColor(ColorIds.errorRed))
                            errorIcon.visibility = View.VISIBLE
                        } else {
                            descCountText.isActivated = false
                            descCountText.setTextColor(AppResources.getColor(ColorIds.placeHolder))
                            errorIcon.visibility = View.GONE
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            et.addTextChangedListener(desWatcher)
            descCountWatcher = desWatcher
            wdWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Keeps workoutDetails.description in step with the box; saveWorkout and
                // consumeBackPress read it.
                override fun afterTextChanged(s: Editable?) {
                    workoutDetails.description = s.toString()
                }

            }
            et.addTextChangedListener(wdWatcher)
            descSyncWatcher = wdWatcher
        } else {
            et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5000))
        }

        // Sets the counter for the text already present, since the watchers only fire on later
        // changes.
        val editable = descInput.text

        if (editable != null) {
            val eLen = editable.length

            descCountText.text = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_textBox_count, eLen
            )
            descCountText.contentDescription = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_textBox_count_accessibility, eLen
            )
        }

        // Show coach mark after initial view settles
        UiHandler().postDelayed({ showCoachMark() }, 500L)
    }

    /**
     * Sets the host toolbar for three cases: a new workout titled by displayName; an existing
     * workout whose details id is still empty, with an empty title; and a loaded one titled by
     * name, where a draft import keeps the host's loading bar showing with a progress color and a
     * draft message.
     */
    private fun refreshToolbar() {
        val host: DashboardNavigator = zenlaToFragmentInteractor
        if (workoutId.isEmpty()) {
            host.setToolBarTitle(workoutDetails.displayName, false)
            host.setLoading(false)
        } else {
            if (workoutDetails.id.isEmpty()) {
                host.setTitleRes(StringResourceIds.empty_string)
                host.setLoading(false)
            } else {
                host.setToolBarTitle(workoutDetails.displayName, false)
                if (workoutDetails.isDraftImportedWorkout) {
                    host.setLoading(true)
                    host.setProgressValue(ColorIds.alertOrange)
                    host.showErrorMessage(
                        AppResources.getString(StringResourceIds.belviNix_draft),
                        DrawableIds.ic_draft,
                        null
                    )
                } else {
                    host.setLoading(false)
                }
            }
        }

        // Every case gets the back arrow, whose click closes the screen.
        host.setSelectedTab(
            DrawableIds.ic_leftarrow
        )
        host.setNavigationClickListener {
            closeScreen()
        }

        // Ends with the host's progress hidden in every case.
        host.hideProgress()
    }

    /**
     * Shows the empty placeholder in all three summary texts and refreshes the toolbar for a new
     * blank workout.
     */
    private fun resetSummaryTexts() {
        totalDistanceText.text = AppResources.getString(StringResourceIds.generic_empty_value)
        durationText.text = AppResources.getString(StringResourceIds.generic_empty_value)
        intensityText.text = AppResources.getString(StringResourceIds.generic_empty_value)
        refreshToolbar()
    }

    /**
     * Updates the save button's visibility, text, and enabled state based on whether
     * the workout has existing content.
     */
    private fun updateSaveButton() {
        // Imported workouts save from the bottom button: review state 1 picks the imported save
        // label, and the under text shows only for drafts. Other workouts show the next menu item
        // instead, with the bottom button shown only when editing an existing id.
        val isImported = workoutDetails.isImportedWorkout
        val big: Int

        if (isImported) {
            nextMenuItem.isVisible = false
            big = if (workoutDetails.importedWorkoutReviewState == 1)
                StringResourceIds.zenlaToDetails_button_saveImported
            else
                StringResourceIds.zenlaToDetails_button_save
            underText.text = AppResources.getString(
                StringResourceIds.zenlaToDetails_button_saveImportedText
            )
            // An imported workout with no groups hides both the button and its under text.
            if (workoutDetails.setGroups.isNotEmpty()) {
                saveButton.visibility = View.VISIBLE
                underText.visibility = if (workoutDetails.isDraftImportedWorkout) View.VISIBLE else View.GONE
                saveButton.isEnabled = true
            } else {
                saveButton.visibility = View.GONE
                underText.visibility = View.GONE
            }
        } else {
            nextMenuItem.isVisible = true
            big = StringResourceIds.zenlaToDetails_button_save
            // isEnabled is only set when the button is shown; a hidden button keeps whatever state
            // it had.
            saveButton.visibility = if (workoutId.isNotEmpty()) {
                saveButton.isEnabled = true
                View.VISIBLE
            } else {
                View.GONE
            }
            underText.visibility = View.GONE
        }

        saveButton.text = AppResources.getString(big)
    }

    /**
     * Fills the bottom summary. A total distance of exactly 0.0 counts as empty and shows
     * placeholders, though the content descriptions still read the numbers.
     */
    private fun updateSummary(customWorkoutDetails: CustomWorkoutDetails) {
        val isWorkoutEmpty = customWorkoutDetails.getTotalDistance == 0.0

        totalDistanceText.text = when {
            isWorkoutEmpty -> AppResources.getString(StringResourceIds.generic_empty_value)
            else -> AppResources.getFormattedString(
                StringResourceIds.zenlaTo_bottom_totalDistance,
                customWorkoutDetails.getTotalDistance.toInt()
            )
        }

        totalDistanceText.contentDescription = AppResources.getFormattedString(
            StringResourceIds.zenlaTo_bottom_totalDistance_accessibility,
            customWorkoutDetails.getTotalDistance.toInt()
        )

        val duration = customWorkoutDetails.getDuration
        // Duration is the truncated minimum, plus -max when max is above 0; min 25.7 and max 32.2
        // give 25-32, and max 0 gives 25.
        val durationString = StringBuilder().apply {
            append(duration.min.toInt())
            if (duration.max > 0) append("-${duration.max.toInt()}")
        }
        durationText.text = when {
            isWorkoutEmpty -> AppResources.getString(StringResourceIds.generic_empty_value)
            else -> AppResources.getFormattedString(
                StringResourceIds.zenlaTo_bottom_duration,
                durationString
            )
        }

        durationText.contentDescription = AppResources.getFormattedString(
            StringResourceIds.zenlaTo_bottom_duration_accessibility,
            durationString
        )

        // Description binding rides on every summary update, so each data change also rebinds the
        // box.
        customWorkoutDetails.bindDescription()
    }

    /**
     * Shows the pool length row when a set distance is not a multiple of 50,
     * and the short course sheet if it was not dismissed yet.
     */
    private fun updatePoolLengthVisibility() {
        // Shown only when at least one subset distance is off the 50 grid.
        val hasMultipleDistances = hasNonPoolMultipleDistance()
        poolLengthGroup.visibility = if (hasMultipleDistances) View.VISIBLE else View.GONE

        if (hasMultipleDistances && !zenlaToFragmentInteractor.isShortCourseDismissed()) {
            showShortCourseSheet()
        }
    }

    /**
     * Distances are truncated to Int before the modulo, so 75.0 gives 25 and counts, 100.0 gives 0
     * and does not, 50.9 truncates to 50 and does not, and a zero distance never counts.
     */
    private fun hasNonPoolMultipleDistance() = workoutDetails.setGroups
        .flatMap { it.sets }
        .any { (it.intervalDistance.toInt() % 50) != 0 }

    /** Clears the short course flag when every set is a pool length multiple. */
    private fun clearShortCourseFlagIfNeeded() {
        // An empty workout also passes all(), so it clears the flag too.
        val allPoolLength = workoutDetails.setGroups.flatMap { it.sets }
            .all { (it.intervalDistance.toInt() % 50) == 0 }
        if (allPoolLength) {
            zenlaToFragmentInteractor.setShortCourseFlag(false)
        }
    }

    /**
     * Guards against the delayed post arriving after the fragment is detached or while the
     * description box is hidden. Past them, the coach mark is built and shown only if none exists,
     * and the preference is switched off so it does not appear again.
     */
    private fun showCoachMark() {
        if (!isAdded) return
        if (!shouldShowCoachMark || !isViewVisible(workoutDescriptionLayout)) return

        if (coachMark == null) {
            coachMark = CoachMarkView.create(activity)
                .anchorTo(workoutDescriptionLayout, AppResources.getDimension(DimenIds.mediumRoundedCornerRadius))
                .setVerticalMargin(0)
                .setContentText(getString(StringResourceIds.zenlaTo_textBox_coachMarkMessage))
                .setDialogButtonText(getString(StringResourceIds.belviNix_import_coachmark_button))
                .showImage(arrowDirection = 3)
                .setMargins(AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt())
                .build()

            coachMark?.show()
        }

        // Show it only once and store the value in preference
        shouldShowCoachMark = false
        UserPreferences.getInstance().putBoolean("shouldShowWorkoutDescriptionCoachMark", false)
    }

    private fun showDuplicateNotice() {
        hasShownDuplicateNotice = true
        showSingleButtonDialog(
            titleResId = StringResourceIds.zenlaToDuplicate_dialogTitle,
            messageResId = StringResourceIds.zenlaToDuplicate_dialogDescription,
            actionTextResId = StringResourceIds.generic_okay,
            onClick = { dialogInterface, _ -> dialogInterface.dismiss() }
        )
    }

    /**
     * Shown by onNextMenuSelected when any group has no subsets.
     */
    private fun showEmptySetNotice() {
        showSingleButtonDialog(
            titleResId = StringResourceIds.zenlaTo_emptySet_dialogTitle,
            messageResId = StringResourceIds.zenlaTo_emptySet_dialogDescription,
            actionTextResId = StringResourceIds.generic_okay,
            onClick = { dialogInterface, _ -> dialogInterface.dismiss() }
        )
    }

    /**
     * Shown after edits and before saving when workoutDetails reports the maximum distance
     * reached; it only informs.
     */
    private fun showDistanceLimitDialog() {
        showSingleButtonDialog(
            titleResId = StringResourceIds.zenlaTo_distanceLimit_dialogTitle,
            messageResId = StringResourceIds.zenlaTo_distanceLimit_dialogDescription,
            actionTextResId = StringResourceIds.generic_okay,
            onClick = { dialogInterface, _ -> dialogInterface.dismiss() }
        )
    }

    /** Sets the short course flag and shows the short course information bottom sheet. */
    private fun showShortCourseSheet() {
        // The host flag is set before the sheet shows; clearShortCourseFlagIfNeeded is what clears
        // it again.
        zenlaToFragmentInteractor.setShortCourseFlag(true)

        // Recomputes the row visibility here too, since the info button reaches this without going
        // through updatePoolLengthVisibility.
        poolLengthGroup.visibility = if (hasNonPoolMultipleDistance()) View.VISIBLE else View.GONE

        val sheet = showBottomSheet(
            title = getString(StringResourceIds.workoutDetails_shortCourseLabel_title),
            description = getString(StringResourceIds.zenlaTo_shortCourseLabel_content),
            actionText = getString(StringResourceIds.generic_okay),
            iconResId = DrawableIds.ic_25_pool
        )
        sheet?.styleBottomSheet()
    }

    /**
     * Restyles the standard sheet's header and raises the title's top margin by cloning the
     * layout's constraints, changing one margin and applying them back; the margin step is skipped
     * when the sheet has no title view.
     */
    private fun BottomSheetDialog.styleBottomSheet() {
        val contentLayout = findViewById<ConstraintLayout>(ViewIds.layout_standardBottomSheet)
        findViewById<LottieAnimationView>(ViewIds.lottie_standardBottomSheet_header)?.apply {
            background = AppResources.getDrawable(DrawableIds.background_workout_label)
            elevation = resources.getDimension(DimenIds.formToolbarElevation)
        }
        if (findViewById<TextView>(ViewIds.text_standardBottomSheet_title) != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(contentLayout)
            constraintSet.setMargin(
                ViewIds.text_standardBottomSheet_title,
                ConstraintSet.TOP,
                AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
            )
            constraintSet.applyTo(contentLayout)
        }
    }

    /**
     * The info button always shows the sheet, and so also sets the short course flag, whether or
     * not any distance is off the 50 grid.
     */
    private fun showShortCourseInfo() {
        showShortCourseSheet()
    }

    /**
     * Builds the request from the current details and sends it to the presenter: create for a new
     * workout or a duplicate, edit otherwise. Each group's restBetweenRounds is written back to
     * its last subset as an Int, reversing setWorkoutDetails; 45.0 becomes 45 on the last subset.
     */
    private fun saveWorkout() {
        val request = CustomWorkoutRequest()
        request.name = workoutDetails.displayName
        request.setGroups = workoutDetails.setGroups
        // Reads restBetweenRounds from workoutDetails.setGroups by index, so request.setGroups
        // must keep the same order; a group with no subsets is skipped through lastOrNull.
        request.setGroups.forEachIndexed { index, group ->
            group.sets.clearConflictingEffortFields()
            // The rest between rounds is stored on the last subset of each group
            group.sets.lastOrNull()?.restDurationAfterDefined =
                workoutDetails.setGroups[index].restBetweenRounds.toInt()
        }
        request.setLengthDistances()
        // A duplicate carries the loaded workout's id as its source.
        if (isDuplicating) {
            request.sourceWorkoutId = workoutDetails.id
        }
        request.categories = workoutDetails.categories
        request.description = workoutDetails.description
        // text when the workout came from parsed text, builder otherwise.
        request.creationMethod = if (workoutDetails.isCreatedFromText) "text" else "builder"
        hideKeyboard(view)
        // An empty details id also means create, which covers new workouts.
        if (workoutDetails.id.isEmpty() || isDuplicating) {
            workoutsBuilderPresenter.createCustomWorkout(request)
        } else {
            workoutsBuilderPresenter.editCustomWorkout(workoutDetails.id, workoutDetails.isImportedWorkout, request)
        }
    }

    /**
     * Cancelling a dialog by back or an outside touch rebinds all rows so a swiped row returns to
     * place.
     */
    private fun AlertDialog.setDialogCancelListener() {
        setOnCancelListener { zenlaToRecyclerAdapter.notifyDataSetChanged() }
    }

    /**
     * Confirming discard sets isCloseRequested before closeScreen, so the next consumeBackPress
     * lets navigation through instead of warning again.
     */
    private fun showCloseWarning(titleResId: Int, messageResId: Int) {
        showDefaultDialog(
            titleResId = titleResId,
            messageResId = messageResId,
            positiveResId = StringResourceIds.editProfile_close_warning_neg_text,
            negativeResId = StringResourceIds.generic_cancel,
            onPositiveFunction = { _, _ ->
                isCloseRequested = true
                AnalyticsTracker.trackZenlaToEvent("workout_builder_discard_workout", sessionUuid)
                closeScreen()
            },
            onNegativeFunction = { dialogInterface, _ -> dialogInterface.dismiss() },
            isCancelable = true,
            canceledOnTouchOutside = false
        )
    }

    /**
     * The chosen rest goes on the current last group, then a new group of the chosen type is
     * appended with one round and no rest after, keeping 0 on the last group. last() needs at
     * least one existing group; workoutDetails starts with a warmup group.
     */
    private fun addSetGroup(restTime: Double, groupType: String) {
        val setGroups = workoutDetails.setGroups
        setGroups.last().restDurationAfterDefined = restTime
        setGroups.add(CustomWorkoutSetGroup(groupType = groupType, roundsCount = 1, restDurationAfterDefined = 0.0))
        AnalyticsTracker.trackZenlaToEvent("workout_builder_add_set", sessionUuid)
        zenlaToRecyclerAdapter.workoutDetails = workoutDetails
        zenlaToRecyclerAdapter.refresh()
        // Scrolls to the last index of the adapter's itemsBubbles list after the refresh has added
        // the new group.
        zenlaToRecyclerView.smoothScrollToPosition(zenlaToRecyclerAdapter.itemsBubbles.lastIndex)
        updateSummary(workoutDetails)
    }

    /**
     * Lists set type labels with main preselected, then adds a group of the chosen type with the
     * rest carried over from the rest picker. Labels come from setTypeNames, so getValue throws
     * for a type without a name.
     */
    private fun showSetTypePicker(restTime: Double) {
        val setTypeList = SetTypeHelper.getSetTypes()
        val setTypeLabels = ArrayList<String>()
        setTypeList.forEachIndexed { _, setType ->
            setTypeLabels.add(AppResources.setTypeNames.getValue(setType.type))
        }
        var selectedSetType = setTypeLabels.indexOf(AppResources.setTypeNames.getValue("main"))
        showPickerDialog(
            AppResources.getString(StringResourceIds.zenlaTo_set_selectType_title),
            selectedIndex = selectedSetType,
            options = setTypeLabels,
            valueChangeFunction = { _, _, newVal -> selectedSetType = newVal },
            positiveFunction = { dialogInterface, _ ->
                dialogInterface.dismiss()
                addSetGroup(restTime, setTypeList[selectedSetType].type)
            }
        )
    }

    /**
     * Checks in order: any group without subsets, then the distance limit; only a workout passing
     * both is handed to the host with the duplicate flag and session id.
     */
    private fun onNextMenuSelected() {
        if (workoutDetails.setGroups.any { it.sets.isEmpty() }) {
            showEmptySetNotice()
        } else if (workoutDetails.hasReachMaximumDistance) {
            showDistanceLimitDialog()
        } else {
            zenlaToFragmentInteractor.saveWorkout(workoutDetails, isDuplicating, sessionUuid)
        }
    }

    /**
     * Points the arrow up at 180 degrees while expanded and back to 0 when collapsed, over 200 ms.
     */
    private fun animateDescriptionArrow(isToBeUp: Boolean) {
        val degrees = if (isToBeUp) 180f else 0f
        descriptionArrow.animate().rotation(degrees).setDuration(200L)
    }

    /** Track whether the first coach mark for description box has been displayed, and if not, it is allowed to be shown */
    private var shouldShowCoachMark = false
    /**
     * Stays true until the first text change is logged as an edit.
     */
    private var descriptionPristine = true
    /**
     * Both watchers are remembered so bindDescription can remove them before adding new ones.
     */
    private var descCountWatcher: TextWatcher? = null
    private var descSyncWatcher: TextWatcher? = null
    private var firstDescriptionToggle = true
    /**
     * Set by onViewCreated when parsed groups are taken, and cleared by onPrepareMenu when it
     * applies them.
     */
    private var createdFromText = false

    /** Removes effort fields that conflict with the pace, zone or split values set on each subset. */
    private fun List<CustomWorkoutSet>.clearConflictingEffortFields() {
        // Only the first matching branch runs for each subset, so at most one conflict is cleared;
        // an effort with both a valid pace and a valid zone only loses its percentage. Subsets
        // without an effort are left alone.
        for (set in this) {
            val effort = set.effort
            when {
                effort?.hasValidPace == true -> effort.percentage = null
                effort?.hasValidZone == true -> effort.level = null
                effort?.paceRange != null -> effort.percentageRange = null
                effort?.zoneRange != null -> effort.effortLevelRange = null

                effort?.splitRange != null -> {
                    // Re-read into a local value; continue moves on to the next subset if it is
                    // null.
                    val sr = effort.splitRange ?: continue
                    when {
                        sr.startPace != null -> sr.startPercentage = null
                        sr.endPace != null -> sr.endPercentage = null
                        // Reached only when neither pace is set. The split range is rebuilt from
                        // the end fields plus both zones, so startLevel, startRpe and
                        // startPercentage are dropped and any field not passed takes the
                        // constructor default.
                        sr.startZone != null -> {
                            effort.splitRange = SplitLevelRange(
                                endLevel = sr.endLevel,
                                endRpe = sr.endRpe,
                                endPercentage = sr.endPercentage,
                                startZone = sr.startZone,
                                endZone = sr.endZone,
                                endPace = sr.endPace
                            )
                        }
                        // The mirror case: the start fields and both zones are kept, and endLevel,
                        // endRpe and endPercentage are dropped.
                        sr.endZone != null -> {
                            effort.splitRange = SplitLevelRange(
                                startLevel = sr.startLevel,
                                startRpe = sr.startRpe,
                                startPercentage = sr.startPercentage,
                                startZone = sr.startZone,
                                endZone = sr.endZone,
                                startPace = sr.startPace
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /** Swipe and drag callback for the workout builder list; swiping shows a duplicate or delete background. */
    class SwipeActionCallback(adapter: IntPairListener) : DragSwipeCallback(adapter) {

        /**
         * Drags start on long press.
         */
        override fun isLongPressDragEnabled(): Boolean = true

        /** Only subset items can be moved or swiped. */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Rows that are not subset holders can neither move nor swipe. An expanded subset
            // drags up or down and swipes left only; a collapsed one uses the parent's flags.
            return if (viewHolder is ZenlaToSetsAdapter.SubsetViewHolder) {
                if (viewHolder.expanded) ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.LEFT
                )
                else super.getMovementFlags(recyclerView, viewHolder)
            } else {
                0
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Allowed targets depend on the target's view type and the move direction
            val targetType = target.itemViewType
            val sourcePos = viewHolder.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            val isMovingUp = sourcePos > targetPos

            // A drag may land on type 4 in either direction, on type 6 only when moving up and on
            // type 3 only when moving down; every other target refuses the move. From position 7
            // to 5, which is moving up, onto type 3 returns false.
            return if (targetType == 4 || (isMovingUp && targetType == 6) || (!isMovingUp && targetType == 3)) {
                super.onMove(recyclerView, viewHolder, target)
            } else {
                false
            }
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // The parent draws the item first; the swipe background and icon are then painted on
            // the same canvas.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            val itemView = viewHolder.itemView
            var icon = AppResources.getDrawable(DrawableIds.ic_trash)
            var background = ColorDrawable(AppResources.getColor(ColorIds.errorRed))

            // Both the icon size and its edge margin are 24 dp converted to pixels.
            val iconSize = DensityUtils.dpToPx(24f).toInt()
            val iconMargin = DensityUtils.dpToPx(24f).toInt()
            // Centres the icon vertically: a 96 px row with a 48 px icon puts it 24 px below the
            // row's top.
            val iconTop = itemView.top + (itemView.height - iconSize) / 2
            val iconBottom = iconTop + iconSize

            when {
                // Positive dX is a right swipe: the grey background grows from the left edge to
                // left + dX and the duplicate icon sits at the left margin.
                dX > 0 -> {
                    // Swipe right → duplicate icon over grey
                    icon = AppResources.getDrawable(DrawableIds.ic_duplicate)
                    icon?.setBounds(
                        itemView.left + iconMargin,
                        iconTop,
                        itemView.left + iconMargin + iconSize,
                        iconBottom
                    )
                    background = ColorDrawable(AppResources.getColor(ColorIds.calmingGrey500))
                    background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                }
                // Negative dX fills red from right + dX to the right edge, with the trash icon at
                // the right margin.
                dX < 0 -> {
                    // Swipe left → trash icon over red
                    icon?.setBounds(
                        itemView.right - iconMargin - iconSize,
                        iconTop,
                        itemView.right - iconMargin,
                        iconBottom
                    )
                    background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                }
                else -> {
                    // At rest the background gets empty bounds and draws nothing.
                    background.setBounds(0, 0, 0, 0)
                }
            }

            background.draw(canvas)
            icon?.draw(canvas)
        }
    }

    /**
     * Everything this screen needs from its host on top of DashboardNavigator; onAttach requires
     * the context to implement it.
     */
    interface ZenlaToFragmentInteractor : DashboardNavigator {
        /**
         * Opens the subset screen with the subset to edit and the shared subset cache;
         * hasReachedMaximumSubsets defaults to false, and only the tap path in setSubsetExpanded
         * passes the group's value.
         */
        fun swapToSubsetDetails(
            subset: CustomWorkoutSet,
            subsetCache: ArrayList<CustomWorkoutSet>,
            hasReachedMaximumSubsets: Boolean = false,
            duplicatedWorkoutId: String?,
            existingWorkoutId: String?,
            sessionUuid: String
        )

        /**
         * Called from the next menu item after the empty-set and distance checks pass.
         */
        fun saveWorkout(workoutDetails: CustomWorkoutDetails, isDuplicating: Boolean, sessionUuid: String)

        fun setShortCourseFlag(isShortCourse: Boolean)

        /**
         * Called only with its defaults here, after a custom drill was edited.
         */
        fun getCustomWorkouts(forceRefresh: Boolean = true, source: String = "")

        fun isShortCourseDismissed(): Boolean

        /**
         * Used by onLearnMoreClicked with the onboarding items; the four positional flags are
         * close, back, skip and indicators in that order.
         */
        fun showCustomWorkouts(
            onboardingItems: ArrayList<*>,
            showCloseButton: Boolean,
            showBackButton: Boolean,
            showSkipButton: Boolean,
            showIndicators: Boolean,
            isValuePropScreen: Boolean,
            isNaturalLanguageParsingOption: Boolean,
            itemClickEventValue: String,
            onDismiss: (() -> Unit)?,
            onComplete: (() -> Unit)?
        )

        /**
         * isCreated is true after a save and false when opening from openWorkoutDetails.
         */
        fun openWorkout(isNewWorkout: Boolean, workoutId: String, isCreated: Boolean)

        fun setDetailsLoading(isLoading: Boolean)

        fun showError()

        /**
         * Receives the group to edit and the group count; updateSetGroup writes an edited group
         * back at the position recorded in onSetEditClicked.
         */
        fun openSetEditor(
            setGroup: CustomWorkoutSetGroup,
            setGroupCount: Int,
            duplicatedWorkoutId: String?,
            existingWorkoutId: String?,
            sessionUuid: String
        )
    }

}
