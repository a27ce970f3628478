package app.workouts

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import app.base.BaseFilterBottomSheet
import app.resources.StringResourceIds
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutFilterSortAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AppResources

/**
 * Bottom sheet for filtering the workout library. Its state is read from the "filterSortState"
 * argument and the starting result count from "totalItems", which newInstance writes.
 */
class FilterDialog : BaseFilterBottomSheet() {
    private var filterSortState: WorkoutFilterSortState? = null

    /**
     * The apply button label follows the result count: all workouts without active filters,
     * otherwise 0, 1 or many matches; a filter set that matches nothing cannot be applied.
     */
    override fun onResultsUpdated(totalResults: Int, hasActiveFilters: Boolean) {
        super.onResultsUpdated(totalResults, hasActiveFilters)
        val applyButton = baseFilterSheetBinding.showButton
        applyButton.isEnabled = !hasActiveFilters || totalResults != 0
        when {
            !hasActiveFilters -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_showAll)
            totalResults == 0 -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_noResults)
            totalResults == 1 -> applyButton.setText(StringResourceIds.allWorkouts_filterSheetButton_showSingle)
            else -> applyButton.text = AppResources.getFormattedString(
                StringResourceIds.allWorkouts_filterSheetButton_showMultiple, totalResults)
        }
    }

    override fun bindFilterListener(listener: FilterSectionAdapter.OnFilterListener?) {
        adapter = WorkoutFilterSortAdapter(filterSortState ?: WorkoutFilterSortState(), listener ?: this)
    }

    override fun resetFilters() {
        filterSortState?.let {
            it.clearAllFilters()
            (adapter as? WorkoutFilterSortAdapter)?.updateSortState(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        filterSortState =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable("filterSortState", WorkoutFilterSortState::class.java)
            else arguments?.getParcelable("filterSortState")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun hasActiveFilters(): Boolean = filterSortState?.hasActiveFilters() == true

    companion object {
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
