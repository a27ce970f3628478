/*
 * Lets the user edit one custom workout set group, then save, duplicate or delete it. The group
 * arrives as JSON in the fragment arguments and is decoded in onCreate. It is shown through
 * EditSetDetailsRecyclerAdapter, which reports edits back through the SetDetailsListener
 * callbacks, and those edits change editedSetGroup in place. Save, duplicate and delete all go
 * through finishWithSet, which hands the group to the host's saveSet and then navigates back. The
 * host activity must implement SetDetailsFragmentInteractor, or attaching the fragment throws.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.editsetdetails

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ProfileEditFragmentDefaults
import app.resources.R
import app.ui.binding.EditSetDetailsBinding
import com.lorvitia.formandroid.adapter.workouts.EditSetDetailsRecyclerAdapter
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.google.gson.reflect.TypeToken
import com.segment.analytics.Properties
import java.lang.reflect.Type

class EditSetDetailsFragment : ProfileEditFragmentDefaults(),
    EditSetDetailsRecyclerAdapter.SetDetailsListener {

    /**
     * Set in onAttach from the host activity, so it is ready before any menu or list callback uses
     * it.
     */
    private lateinit var setDetailsFragmentInteractor: EditSetDetailsFragment.SetDetailsFragmentInteractor
    private lateinit var binding: EditSetDetailsBinding
    private lateinit var editSetDetailsRecyclerView: RecyclerView
    private lateinit var editSetDetailsRecyclerAdapter: EditSetDetailsRecyclerAdapter

    /**
     * Read from the arguments in onCreate and passed unchanged to the adapter.
     */
    private var setListSize: Int = 0
    private var initialSetGroup = CustomWorkoutSetGroup()
    /**
     * onCreate makes this the same instance as initialSetGroup, which the adapter also holds, so
     * every edit here also changes initialSetGroup.
     */
    private var editedSetGroup = CustomWorkoutSetGroup()
    /**
     * The two lists are parallel: a picker index selects a label for display and the value at the
     * same index in paceValues. When a formatted duration matches no label, indexOf gives -1 as
     * the starting index.
     */
    private val paceLabels = SubsetOptions.paceLabels()
    private val paceValues = SubsetOptions.paceValues()
    private var sessionUuid: String = ""
    /**
     * saveSet runs before the back navigation, so the host receives the group before this screen
     * is popped. With both flags left false, the call is a plain save.
     */
    private fun finishWithSet(
        workoutSet: CustomWorkoutSetGroup,
        duplicateSet: Boolean = false,
        deleteSet: Boolean = false
    ) {
        setDetailsFragmentInteractor.saveSet(workoutSet, duplicateSet, deleteSet)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onRoundsChanged(rounds: Int) {
        // With a single round there is nothing between rounds, so the rest between rounds is
        // cleared to 0.0.
        if (rounds == 1) {
            editedSetGroup.restBetweenRounds = 0.0
        }
        editedSetGroup.roundsCount = rounds
    }

    override fun onRestTimeEditRequested(selectedRestTime: Double) {
        // The parameter is shadowed by a local so the picker callback can update it. The group
        // changes only on the positive click, so cancelling the picker keeps the old rest.
        var selectedRestTime = selectedRestTime
        showNumberPicker(
            title = AppResources.getString(R.string.editSetDetails_rest),
            actualValue = paceLabels.indexOf(
                UnitFormatter.formatDuration(
                    selectedRestTime,
                    true,
                    true
                )
            ),
            listOfDisplayValues = paceLabels,
            selectedValueCallbackHandler = NumberPicker.OnValueChangeListener { _, _, newVal ->
                selectedRestTime = paceValues[newVal].toDouble()
            },
            onPositiveClickListener = android.content.DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                editedSetGroup.restBetweenRounds = selectedRestTime
                // The adapter gets the group again and only the row at position 2 is redrawn.
                // Other rows keep their current views.
                editSetDetailsRecyclerAdapter.customWorkoutSetGroup = editedSetGroup
                editSetDetailsRecyclerAdapter.notifyItemChanged(2)
            }
        )
    }

    override fun onDuplicateSet() {
        if (editedSetGroup.restDurationAfterDefined == 0.0) {
            // A set without rest asks for a rest duration before it is duplicated
            var tempRestTime = 45.0
            showNumberPicker(
                title = AppResources.getFormattedString(
                    R.string.zenlaTo_set_addRest_title,
                    AppResources.getSectionTitles().getValue(editedSetGroup.groupType)
                ),
                message = AppResources.getString(R.string.zenlaTo_set_addRest_message),
                actualValue = paceLabels.indexOf(
                    UnitFormatter.formatDurationLabel(
                        tempRestTime,
                        true
                    )
                ),
                listOfDisplayValues = paceLabels,
                selectedValueCallbackHandler = NumberPicker.OnValueChangeListener { _, _, newVal ->
                    tempRestTime = paceValues[newVal].toDouble()
                },
                onPositiveClickListener = android.content.DialogInterface.OnClickListener { _, _ ->
                    editedSetGroup.restDurationAfterDefined = tempRestTime
                    // The duplicate is sent only after a rest is confirmed. Closing the dialog
                    // another way neither duplicates nor sets a rest.
                    finishWithSet(editedSetGroup, duplicateSet = true)
                }
            )
        } else {
            finishWithSet(editedSetGroup, duplicateSet = true)
        }
    }

    override fun onSetTypeChanged(selectedSetType: String) {
        // The string is stored as given, and the group type is also the key used to look up the
        // section title when duplicating.
        editedSetGroup.groupType = selectedSetType
    }

    override fun onDeleteSet() {
        // Deleting needs confirmation. Cancel only dismisses the dialog and leaves the group and
        // the screen as they are.
        this.showConfirmDialog(
            titleStringId = R.string.editSetDetails_deleteSet_title,
            messageStringId = R.string.editSetDetails_deleteSet_message,
            positiveButtonStringId = R.string.generic_delete,
            negativeButtonStringId = R.string.generic_cancel,
            onPositiveClickListener = android.content.DialogInterface.OnClickListener { _, _ ->
                this.finishWithSet(editedSetGroup, deleteSet = true)
            },
            onNegativeClickListener = android.content.DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            },
            dismissable = true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails here at attach time rather than later, on the first
        // save.
        if (context is EditSetDetailsFragment.SetDetailsFragmentInteractor) {
            setDetailsFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement EditSetDetailsFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is bound to this fragment's RESUMED state, so its menu items appear only
        // while the fragment is resumed. menu.clear drops items that other providers added first.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.workout_builder_edit_set_menu, menu)
                tintMenuIcons(menu)
                val saveItem = menu.findItem(R.id.bttn_menuEditSetDetails_save)
                if (saveItem != null) {
                    // A menu item with an action view does not route taps to onMenuItemSelected,
                    // so the action view forwards its clicks there itself.
                    val actionView = saveItem.actionView
                    actionView?.setOnClickListener { onMenuItemSelected(saveItem) }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.bttn_menuEditSetDetails_save) {
                    // Saves the edited group. Any other item returns false so that other handlers
                    // can consume it.
                    finishWithSet(editedSetGroup)
                    return true
                }
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                setDetailsFragmentInteractor.setToolBarTitle(R.string.editSetDetails_title)
                setDetailsFragmentInteractor.setRefreshing(false)
                setDetailsFragmentInteractor.setSelectedTab(R.drawable.ic_leftarrow)
                // The toolbar back arrow records a cancel event with the session id and leaves
                // without calling saveSet, so edits are not reported to the host.
                setDetailsFragmentInteractor.setNavigationClickListener {
                    AnalyticsTracker.trackEventWithSession("workout_builder_cancel_set", sessionUuid)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }, this, Lifecycle.State.RESUMED)

        // These argument keys must match the ones written in newInstance.
        val setDetailsStringExtra = arguments?.getString("workoutSetGroup")
        val type: Type = object : TypeToken<CustomWorkoutSetGroup?>() {
        }.getType()
        // If deserializeOrNull returns null, an empty CustomWorkoutSetGroup is used instead.
        initialSetGroup =
            JsonHelper().deserializeOrNull<CustomWorkoutSetGroup?>(setDetailsStringExtra, type)
                ?: CustomWorkoutSetGroup()
        // getInt already returns 0 for a missing key, so the fallback only applies when the
        // arguments bundle itself is null.
        setListSize = arguments?.getInt("setListSize") ?: 0
        editedSetGroup = initialSetGroup
        sessionUuid = arguments?.getString("session_uuid") ?: ""

        // The workout ids may be null when they were never passed to newInstance.
        val properties = Properties()
        properties.putValue(
            "duplicated_workout_id",
            arguments?.getString("duplicated_workout_id")
        )
        properties.putValue(
            "existing_workout_id",
            arguments?.getString("existing_workout_id")
        )
        properties.putValue("session_uuid", sessionUuid)
        setScreenProperties(properties)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = EditSetDetailsBinding.inflate(inflater, container, false)
        editSetDetailsRecyclerView = binding.recycler
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built here, after onCreate has decoded the group, and receives this
        // fragment as its listener.
        editSetDetailsRecyclerAdapter = EditSetDetailsRecyclerAdapter(
            initialSetGroup,
            setListSize,
            this
        )

        // setHasFixedSize tells RecyclerView that content changes do not change the list's own
        // size.
        editSetDetailsRecyclerView.setHasFixedSize(true)
        editSetDetailsRecyclerView.setLayoutManager(LinearLayoutManager(getInitializedContext()))
        editSetDetailsRecyclerView.setAdapter(editSetDetailsRecyclerAdapter)
    }

    /**
     * Implemented by the host activity. saveSet receives the group together with flags that mark a
     * duplicate or a delete request.
     */
    interface SetDetailsFragmentInteractor : DashboardNavigator {
        fun saveSet(
            workoutSet: CustomWorkoutSetGroup?,
            duplicateSet: Boolean,
            deleteSet: Boolean
        )
    }

    companion object {
        val TAG: String = EditSetDetailsFragment::class.java.getSimpleName()

        /**
         * Serializes the set group to JSON and stores all values under the keys that onCreate
         * reads back.
         */
        fun newInstance(
            workoutSet: CustomWorkoutSetGroup, setListSize: Int,
            duplicatedWorkoutId: String?,
            existingWorkoutId: String?,
            sessionUuid: String,
        ): Fragment {
            val fragment: EditSetDetailsFragment = EditSetDetailsFragment()
            val args = Bundle()
            args.putString(
                "workoutSetGroup",
                JsonHelper().serialize(workoutSet)
            )
            args.putInt("setListSize", setListSize)
            args.putString("duplicated_workout_id", duplicatedWorkoutId)
            args.putString("existing_workout_id", existingWorkoutId)
            args.putString("session_uuid", sessionUuid)
            fragment.setArguments(args)
            return fragment
        }
    }
}
