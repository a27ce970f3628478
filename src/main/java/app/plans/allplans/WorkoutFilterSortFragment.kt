/*
 * Shows a bottom sheet listing the options of one filter or sort type, built from
 * FilterSortOptions with the currently selected key.
 */
package app.plans.allplans

import android.os.Bundle
import android.view.View
import app.base.BaseSortBottomSheet
import com.lorvitia.formandroid.adapter.workouts.WorkoutFilterOptionAdapter
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions
import app.resources.StringResourceIds

class WorkoutFilterSortFragment : BaseSortBottomSheet() {
    companion object {
        val TAG = WorkoutFilterSortFragment::class.java.simpleName
        val tag: String = TAG

        /**
         * The type and the selected key travel in the arguments bundle, which Android keeps when
         * the fragment is recreated.
         */
        fun newInstance(filterSortType: String, selectedItemKey: String): WorkoutFilterSortFragment {
            val fragment = WorkoutFilterSortFragment()
            val data = Bundle()
            data.putString("filterSortType", filterSortType)
            data.putString("selectedItemKey", selectedItemKey)
            fragment.arguments = data
            return fragment
        }
    }

    override fun setupOptions(filterSortType: String, selectedFilterSortItemKey: String// set adapter and set adapter listener
    ) {
        // The adapter gets the items for this type with the selected key applied, plus the type
        // and this sheet itself.
        this.setOptionsAdapter(WorkoutFilterOptionAdapter(FilterSortOptions.itemsForFilterSortType(filterSortType,
                selectedFilterSortItemKey), false, filterSortType, this))
    }

    override fun setupHeader(filterSortType: String) {
        // Only the sort sheet sets its own title and hides the description; filter types keep the
        // header as it is.
        if (filterSortType == "sort") {
            this.titleText.text = AppResources.getString(StringResourceIds.allWorkouts_sort_title)
            descriptionText.visibility = View.GONE
        }
    }

    override fun getFilterSortItems(filterSortType: String, selectedItemKey: String?): List<FilterSortOptions.FilterSortItem> {
        // A null selection is passed on as an empty key.
        return FilterSortOptions.itemsForFilterSortType(filterSortType, selectedItemKey ?: "")
    }
}
