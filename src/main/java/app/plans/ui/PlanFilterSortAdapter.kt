/*
 * Shows the plan filter panel as three fixed sections: category, length and volume. Each section
 * is bound with the current plan sort state, and the expand arrow is always visible. Passing a new
 * state to setSortState redraws every section.
 */
package app.plans.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter
import com.lorvitia.formandroid.model.plans.PlanFilterSortState

class PlanFilterSortAdapter(
    planFilterSortState: PlanFilterSortState,
    private val listener: FilterSectionAdapter.OnFilterListener
) : FilterSectionAdapter(listener) {

    private var sortState: PlanFilterSortState = planFilterSortState
    /**
     * The list position picks the section key passed to bindPlanFilter, and currentItems returns
     * the same list.
     */
    private val items = listOf(
        "category",
        "length",
        "volume"
    )

    fun setSortState(sortState: PlanFilterSortState) {
        this.sortState = sortState
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterSectionAdapter.FilterViewHolder) {
            holder.bindPlanFilter(
                items[position],
                sortState
            )
            // Set on each bind, so a recycled holder always shows the arrow.
            holder.binding.expandImage.visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Payloads are ignored, so a partial update does the same full bind as the two-argument
        // overload.
        onBindViewHolder(holder, position)
    }

    override fun currentItems(): List<String> = items
    override fun isPlanMode(): Boolean = true
}
