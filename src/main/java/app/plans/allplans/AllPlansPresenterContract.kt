/*
 * Filter types are "length", "volume", "category" and "sort", and AllPlansPresenter stores nothing
 * for any other type. loadPlans restarts from page 1.
 */
package app.plans.allplans

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView
import com.lorvitia.formandroid.model.plans.PlanFilterSortState

interface AllPlansPresenterContract : BaseBookmarkPresenter, WorkoutsSectionView {
    fun restoreFilterState(filterSortState: PlanFilterSortState)
    fun getFilterSortState(): PlanFilterSortState
    fun setFilter(filterSortType: String, filterSortItemKeys: List<String>?)
    fun applySortOption(filterSortType: String, filterSortItemKey: String)
    fun selectedValue(filterSortType: String): String
    fun loadPlans()
    /**
     * Loads nothing until a loadPlans call has succeeded.
     */
    fun loadNextPage()
    fun clearFilters()
    fun totalResults(): Int
}
