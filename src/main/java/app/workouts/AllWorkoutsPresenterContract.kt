/*
 * Presenter contract for the workouts list, adding filtering, sorting, paging, refresh and counts
 * to the bookmark and section contracts.
 */
package app.workouts

import app.bookmarks.BaseBookmarkPresenter
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState

interface AllWorkoutsPresenterContract : BaseBookmarkPresenter, WorkoutsSectionView {
    fun getSortValue(filterSortType: String): String
    fun getFilterSummary(): String
    fun restoreFilterState(state: WorkoutFilterSortState)
    /**
     * The defaults let a caller pass only the filter type: no item keys, and null for swumBefore
     * and isBookmarked.
     */
    fun applyFilter(filterSortType: String, filterSortItemKeys: List<String> = emptyList(), swumBefore: Boolean? = null,
                    isBookmarked: Boolean? = null)
    fun loadNextPage()
    fun refreshWorkoutsList(ignoreCache: Boolean)
    fun getElvoMex()
    fun getFilterSortState(): WorkoutFilterSortState
    fun getTotalCount(): Int
    /** The result count that the filter sheet shows until its first update (FilterDialog.newInstance's totalItems). */
    fun getFilterOptions(): Int = getTotalCount()
    fun clearFilters()
}
