/*
 * A bottom-sheet dialog, built on BaseFilterBottomSheet, that filters and sorts plans using a
 * PlanFilterSortState passed in through its arguments. newInstance stores the state under
 * "filterSortState", and onCreateDialog reads it back before the base sheet builds the dialog.
 * bindFilterListener then wraps that same state object in a PlanFilterSortAdapter, and
 * resetFilters clears the object in place. onResultsUpdated relabels the show button from the
 * result count, and clearFilters logs a summary of the selections before delegating.
 */
package com.lorvitia.formandroid.view.dashboard.plans

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import app.base.BaseFilterBottomSheet
import app.plans.ui.PlanFilterSortAdapter
import app.resources.StringResourceIds
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class PlanFilterSortDialog : BaseFilterBottomSheet() {
    /**
     * Null until onCreateDialog reads it; while it is null the summary is empty, hasActiveFilters
     * returns false and resetFilters does nothing.
     */
    private var filterSortState: PlanFilterSortState? = null
    /**
     * Holds -1 until onResultsUpdated records a count while filters are active.
     */
    private var lastTotalResults = -1

    /**
     * Joins the category, length and volume labels in that order, so category "Strength", an empty
     * length and volume "High" give "Strength,none,High"; with no state the result is an empty
     * string.
     */
    private fun buildFilterSummary(): String {
        val parts = mutableListOf<String>()
        filterSortState?.let {
            addFilterLabel(parts, it.category)
            addFilterLabel(parts, it.length)
            addFilterLabel(parts, it.volume)
        }
        return parts.joinToString(separator = ",")
    }

    /**
     * Empty values become "none", so each of the three positions is always present in the summary.
     */
    private fun addFilterLabel(parts: MutableList<String>, value: String) {
        parts.add(if (value.isEmpty()) "none" else value)
    }

    /**
     * Chooses the button text and enabled state: without active filters it shows the all-plans
     * label, zero results disable the button, exactly one uses the singular label and any other
     * count is formatted into the plural label.
     */
    override fun onResultsUpdated(totalResults: Int, hasActiveFilters: Boolean) {
        super.onResultsUpdated(totalResults, hasActiveFilters)
        val viewBinding = baseFilterSheetBinding
        val applyButton: FormButtonPrimary = viewBinding.showButton
        when {
            !hasActiveFilters -> {
                applyButton.setText(StringResourceIds.allPlans_filterSheetButton_showAll)
                applyButton.isEnabled = true
                // Without active filters the last result count is left unchanged.
                return
            }

            totalResults == 0 -> {
                applyButton.setText(StringResourceIds.allPlans_filterSheetButton_noResults)
                applyButton.isEnabled = false

            }

            // Reached for every count other than 0 and 1; for example, 7 is filled into the plural
            // string.
            totalResults != 1 -> {
                applyButton.text = AppResources.getFormattedString(
                    StringResourceIds.allPlans_filterSheetButton_showMultiplePlan, totalResults)
                applyButton.isEnabled = true
            }

            else -> {
                applyButton.setText(StringResourceIds.allPlans_filterSheetButton_showSinglePlan)
                applyButton.isEnabled = true
            }
        }
        lastTotalResults = totalResults
    }

    override fun applyFilters() {
        // Resets the label to show-all before the base sheet applies the filters.
        baseFilterSheetBinding.showButton.setText(StringResourceIds.allPlans_filterSheetButton_showAll)
        super.applyFilters()
    }

    override fun clearFilters() {
        // The summary is built before super.clearFilters runs, so it reflects the selections as
        // they stood before clearing.
        AnalyticsTracker.logPlanFilterSelection(buildFilterSummary())
        super.clearFilters()
    }

    override fun bindFilterListener(filterListener: FilterSectionAdapter.OnFilterListener?) {
        // Falls back to a fresh default state and to this sheet as listener; a fresh state is not
        // stored in filterSortState.
        adapter = PlanFilterSortAdapter(filterSortState ?: PlanFilterSortState(), filterListener ?: this)
    }

    override fun resetFilters() {
        // Acts only when the adapter is a PlanFilterSortAdapter and a state exists, and passes the
        // cleared object to setSortState.
        if(adapter is PlanFilterSortAdapter) {
            filterSortState?.let {
                it.clearAllFilters()
                (adapter as? PlanFilterSortAdapter)?.setSortState(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The class-typed getParcelable overload exists from API 33; older versions use the
        // untyped one.
        filterSortState =
            if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable<PlanFilterSortState>("filterSortState", PlanFilterSortState::class.java)
        else arguments?.getParcelable<PlanFilterSortState>("filterSortState")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun hasActiveFilters(): Boolean = filterSortState?.hasActiveFilters() == true

    companion object {
        private val TAG: String = PlanFilterSortDialog::class.java.simpleName

        fun getTag():String = TAG
        /**
         * Uses the same "filterSortState" key that onCreateDialog reads, and also stores the item
         * count under "totalItems".
         */
        fun newInstance(plansFilterSortState: PlanFilterSortState, totalItems: Int): PlanFilterSortDialog {
            PlanFilterSortDialog().let {
                val bundle = Bundle()
                bundle.putParcelable("filterSortState", plansFilterSortState)
                bundle.putInt("totalItems", totalItems)
                it.arguments = bundle
                return it
            }
        }

    }
}
