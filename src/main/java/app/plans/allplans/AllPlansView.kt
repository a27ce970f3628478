/*
 * AllPlansPresenter calls clearPlans and onLoadingStarted before each first-page load, and
 * resetAdapter before showing every result or error.
 */
package app.plans.allplans

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState

interface AllPlansView : BaseBookmarkView {
    fun showPlans(planList: List<PlanDetails>, pageNumber: Int)
    /**
     * After a failed first load this receives 0 and true.
     */
    fun showResultCount(totalResults: Int, hasActiveFilters: Boolean)
    fun updateFilterSortState(planFilterSortState: PlanFilterSortState)
    fun clearPlans()
    fun onLoadingStarted()
    fun showError()
    fun resetAdapter()
}
