/*
 * Shows and saves the details of a custom workout being built, created, duplicated or edited, on a
 * screen inside a host activity that provides navigation, progress and workout loading.
 * newInstance packs the workout as JSON into the arguments, and onCreate unpacks it and seeds a
 * draft in the presenter. The presenter holds the current name, description and attribute choices,
 * and adapter callbacks write each edit into it. The save button stays enabled only while that
 * name is non-empty and the network is connected. Saving builds a request from the original set
 * groups plus the presenter's values, then either submits or updates it; presenter callbacks then
 * ask the host to load the result.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.ZenlaToDetailsBinding

import com.lorvitia.formandroid.adapter.workouts.ZenlaToAdapter
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

import com.google.gson.reflect.TypeToken

import sync.SyncListener

class ZenlaToDetailsFragment : BaseFragment(), CarouselActionListener, ZenlaToActionsView, NetworkMonitor.NetworkListener, ZenlaToAdapter.Listener {

    /**
     * Contract the host activity must implement; onAttach rejects any other host.
     */
    interface ZenlaToDetailsFragmentInteractor : DashboardNavigator, SyncListener {

        fun setProgressVisible(visible: Boolean)

        fun loadWorkout(isCreating: Boolean, workoutName: String, showDialog: Boolean)
    }

    companion object {

        private val TAG = ZenlaToDetailsFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * Each argument key written here must match the key onCreate reads back, or that value
         * silently falls back to its default.
         */
        fun newInstance(customWorkout: CustomWorkoutDetails,  isDuplicating: Boolean, sessionUuid: String): Fragment {
            val workoutDetailsFragment = ZenlaToDetailsFragment()
            val args = Bundle()
            args.putString("customWorkoutObject", JsonHelper().serialize(customWorkout))
            args.putBoolean("isDuplicating", isDuplicating)
            args.putString("session_uuid", sessionUuid)
            workoutDetailsFragment.arguments = args
            return workoutDetailsFragment
        }
    }

    /**
     * Assigned in onAttach; every call to the host goes through this reference.
     */
    private lateinit var zenlaToDetailsFragmentInteractor: ZenlaToDetailsFragmentInteractor
    /**
     * Assigned by createPresenter, and also returned as the lifecycle helper, so both uses share
     * one presenter instance.
     */
    private lateinit var workoutsBuilderDetailsPresenter: ZenlaToDetailsView
    private lateinit var binding: ZenlaToDetailsBinding
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var zenlaToDetailsRecyclerView: RecyclerView
    private lateinit var saveButton: FormButtonPrimary
    private var adapter: ZenlaToAdapter? = null
    private var isDuplicating: Boolean = false
    /**
     * Replaced in onCreate by the deserialized argument and used as the source of set groups, the
     * id and the flags when saving.
     */
    private var workoutDetails: CustomWorkoutDetails = CustomWorkoutDetails()
    /**
     * Stays empty if the argument is absent; passed with the analytics event on save.
     */
    private var sessionUuid = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ZenlaToDetailsFragmentInteractor) {
            throw RuntimeException("Activity does not implement ZenlaToDetailsFragmentInteractor")
        }
        zenlaToDetailsFragmentInteractor = context
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment's lifecycle at RESUMED, so the toolbar setup below
        // applies only while this screen is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                zenlaToDetailsFragmentInteractor.run {
                    setToolBarTitle(StringResourceIds.zenlaToDetails_toolbarTitle)
                    setRefreshing(false)
                    setSelectedTab(DrawableIds.ic_leftarrow)
                    setNavigationClickListener {
                        // An unsaved non-empty name asks for confirmation before leaving; an empty
                        // name leaves through the back dispatcher directly.
                        if (workoutsBuilderDetailsPresenter.getWorkoutName().isNotEmpty()) {
                            showDiscardDialog()
                        } else {
                            this@ZenlaToDetailsFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }

        }, this, Lifecycle.State.RESUMED)
        // A missing or unparseable argument yields null, which falls back to an empty
        // CustomWorkoutDetails, so later code never sees null details.
        workoutDetails = JsonHelper().deserializeOrNull(
            arguments?.getString("customWorkoutObject"),
            object : TypeToken<CustomWorkoutDetails>() {}.type
        ) ?: CustomWorkoutDetails()
        // Needs the presenter to be assigned already, since lateinit access before createPresenter
        // throws. Only the first category is kept, and an empty list seeds an empty category
        // string.
        workoutsBuilderDetailsPresenter.saveWorkoutDraft(
            if (workoutDetails.categories.isNotEmpty()) {
                workoutDetails.categories.first()
            } else {
                ""
            },
            workoutDetails.intensityLevel,
            workoutDetails.description
        )
        isDuplicating = arguments?.getBoolean("isDuplicating") ?: false
        sessionUuid = arguments?.getString("session_uuid") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZenlaToDetailsBinding.inflate(inflater, container, false)
        rootLayout = binding.contentLayout
        zenlaToDetailsRecyclerView = binding.recyclerView
        saveButton = binding.saveButton.apply {
            setOnClickListener {
                saveWorkout()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reapplies state from the presenter each time the fragment starts, so a name or
        // description edited before a stop is reflected again.
        workoutsBuilderDetailsPresenter.run {
            setSaveEnabled(getWorkoutName().isNotEmpty())
            setDescription(getWorkoutAttributes().description)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val workoutName = workoutDetails.displayName.run {
            // Names longer than 25 characters are cut to their first 25. For example, a
            // 30-character name keeps characters 0 to 24, and the cut name is the one stored in
            // the presenter.
            if (length > 25) {
                substring(0, 25)
            } else {
                this
            }
        }
        workoutsBuilderDetailsPresenter.run {
            setWorkoutName(workoutName)
            // The third argument is true only when the workout has no id yet.
            adapter = ZenlaToAdapter(
                workoutName,
                getWorkoutAttributes(),
                workoutDetails.id.isEmpty(),
                this@ZenlaToDetailsFragment
            )
        }
        zenlaToDetailsRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZenlaToDetailsFragment.adapter
        }
        saveButton.text = AppResources.getString(StringResourceIds.zenlaToDetails_button_save)
    }
    
    /**
     * Losing the network always disables saving, whatever the name.
     */
    override fun onDisconnected() {
        postToInteractor { setSaveEnabled(false) }
    }

    override fun onConnected() {
        // Reconnecting restores the name-based rule instead of simply enabling the button.
        postToInteractor { setSaveEnabled(workoutsBuilderDetailsPresenter.getWorkoutName().isNotEmpty()) }
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) { postToInteractor { MarginUtils.setBottomMargin(rootLayout, indicatorHeight) } }

    override fun onTitleChanged(updatedText: String) {
        // True when the stored name was empty before this edit. For example, stored "" with typed
        // "A" enables save, stored "Leg" with typed "" disables it, and stored "Leg" with typed
        // "Legs" makes no call.
        val isNotEditingTitle = workoutsBuilderDetailsPresenter.getWorkoutName().isEmpty()
        workoutsBuilderDetailsPresenter.setWorkoutName(updatedText)
        // Only toggle the save button when the name switches between empty and non-empty
        if ((isNotEditingTitle && updatedText.isNotEmpty()) || (!isNotEditingTitle && updatedText.isEmpty())) {
            setSaveEnabled(updatedText.isNotEmpty())
        }
    }

    override fun onDescriptionChanged(updatedText: String) {
        workoutsBuilderDetailsPresenter.setDescription(updatedText)
    }

    override fun onFilterChanged(sectionType: String, filterSortItem: String) {
        workoutsBuilderDetailsPresenter.updateAttribute(sectionType, filterSortItem)
    }

    override fun showLoading() {
        popBackStackIfNeeded(false)
    }

    override fun showDialog(workoutId: String, isImportedWorkout: Boolean) {
        // The host is asked to load the workout with a dialog; the progress indicator is hidden
        // only for imported workouts.
        zenlaToDetailsFragmentInteractor.loadWorkout(isCreating = false, workoutId, showDialog = true)
        if (isImportedWorkout) {
            zenlaToDetailsFragmentInteractor.setProgressVisible(false)
        }
    }

    override fun onCustomWorkoutCreated(workoutId: String) {
        // Same rule as saveWorkout: a duplicate or a workout without an id counts as newly
        // created.
        val isNewWorkout = isDuplicating || workoutDetails.id.isEmpty()
        zenlaToDetailsFragmentInteractor.loadWorkout(isNewWorkout, workoutId, showDialog = false)
    }

    override fun createPresenter() { workoutsBuilderDetailsPresenter = ZenlaToDetailsPresenterImpl(this) }

    override fun getLifecycleHelper(): Presenter = workoutsBuilderDetailsPresenter

    private fun saveWorkout() {
        // The request reuses the original set groups and takes only the name from the presenter.
        val workout = CustomWorkoutRequest().apply {
            name = workoutsBuilderDetailsPresenter.getWorkoutName()
            setGroups = workoutDetails.setGroups
        }
        // The rest between rounds is stored on the last set of each group
        workout.setGroups.forEachIndexed { i, setGroup ->
            setGroup.sets.last().restDurationAfterDefined = workoutDetails.setGroups[i].restBetweenRounds.toInt()
        }
        workout.setLengthDistances()
        // A duplicate records the workout it was copied from.
        if (isDuplicating) workout.sourceWorkoutId = workoutDetails.id
        val workoutAttributes = workoutsBuilderDetailsPresenter.getWorkoutAttributes()
        // Empty attribute values are skipped, so the request keeps its own defaults for them.
        workout.run {
            if (workoutAttributes.category.isNotEmpty()) categories.add(workoutAttributes.category)
            if (workoutAttributes.intensity.isNotEmpty()) intensityLevel = workoutAttributes.intensity
            if (workoutAttributes.description.isNotEmpty()) description = workoutAttributes.description
            creationMethod = if (workoutDetails.isCreatedFromText) "text" else "builder"
        }
        hideKeyboard(view)
        // Duplicates and workouts without an id go to submitWorkout. Any other workout is updated
        // in place under its existing id, together with its imported flag.
        if (workoutDetails.id.isEmpty() || isDuplicating) {
            workoutsBuilderDetailsPresenter.submitWorkout(workout)
        } else {
            workoutsBuilderDetailsPresenter.updateWorkout(workoutDetails.id, workoutDetails.isImportedWorkout, workout)
        }
        // Logged after the submit or update call is issued, not after it completes.
        AnalyticsTracker.trackEventWithSession("workout_builder_save_workout", sessionUuid)
    }

    private fun showDiscardDialog() {
        showAlertDialog(
            titleId = StringResourceIds.zenlaToDetails_dialog_discard_title,
            messageId = StringResourceIds.zenlaToDetails_dialog_discard_message,
            positiveLabelId = StringResourceIds.generic_continue,
            negativeLabelId = StringResourceIds.generic_cancel,
            onPositive = { _, _ -> goBack() },
            onNegative = null,
            cancelable = true
        )
    }

    private fun setSaveEnabled(isEnabled: Boolean) {
        // Called from network callbacks, title edits and onStart, so the last caller decides the
        // state.
        saveButton.isEnabled = isEnabled
    }
}
