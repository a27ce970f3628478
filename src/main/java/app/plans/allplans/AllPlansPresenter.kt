/*
 * Keeps the plan list's filter/sort state and paging counters, turns view requests into page loads
 * through AllPlansInteractor, and pushes the results back to AllPlansView on the main thread.
 * loadPlans resets paging and fetches page 1. loadNextPage then fetches each following page, but
 * only while no load is running and pages remain. Each successful load refreshes sync status
 * through the inherited bookmark presenter methods. Filter and sort setters change the shared
 * state and notify the view, and clearFilters also reloads from the start.
 */
package app.plans.allplans

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.bookmarks.BaseBookmarkPresenterImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import kotlin.math.ceil

class AllPlansPresenter(private val allPlansView: AllPlansView) : BaseBookmarkPresenterImpl(allPlansView, AllPlansInteractor()), AllPlansPresenterContract {
    companion object {
        val TAG = AllPlansPresenter::class.java.simpleName
    }

    /**
     * The interactor built in the superclass call is fetched back and cast; the cast holds because
     * the constructor passes an AllPlansInteractor.
     */
    private val plansInteractor : AllPlansInteractor = getInteractor() as AllPlansInteractor
    private var totalCount = 0
    /**
     * True while a page request is running; loadNextPage does nothing while it is set.
     */
    private var loading = false
    /**
     * Last page shown, 0 before the first success; each request asks for currentPage + 1.
     */
    private var currentPage = 0
    private var totalPages = 0
    /**
     * Every loadPlans call increments this; next-page callbacks compare their captured copy with
     * it to drop results that arrive after a reload.
     */
    private var pageRequestId = 0

    private var savedPlanIds : List<String> = ArrayList<String>()

    /**
     * A single instance that is changed in place and handed to the view and the interactor, so
     * anything holding it sees later changes.
     */
    private val filterSortState = PlanFilterSortState()

    override fun restoreFilterState(filterSortState: PlanFilterSortState) {
        this.filterSortState.updateFilterState(filterSortState)
        allPlansView.updateFilterSortState(this.filterSortState)
    }

    override fun getFilterSortState(): PlanFilterSortState {
        return filterSortState
    }

    /**
     * The list must hold at least one key, since first() throws on an empty list. A null list
     * changes nothing and skips the view update, while an unknown type still updates the view.
     */
    override fun setFilter(filterSortType: String, filterSortItemKeys: List<String>?) {
        if (filterSortItemKeys != null) {
            when (filterSortType) {
                "length" -> filterSortState.length = filterSortItemKeys.first()
                "volume" -> filterSortState.volume = filterSortItemKeys.first()
                "category" -> filterSortState.category = filterSortItemKeys.first()
                "sort" -> filterSortState.orderBy  = if (filterSortItemKeys.first().isNotEmpty()) filterSortItemKeys.first() else "newest"
            }

            this.allPlansView.updateFilterSortState(this.filterSortState)
        }
    }

    /**
     * An empty sort key falls back to "newest"; the other types store the key as given.
     */
    override fun applySortOption(filterSortType: String, filterSortItemKey: String) {
        when (filterSortType) {
            "length" -> filterSortState.length = filterSortItemKey
            "volume" -> filterSortState.volume = filterSortItemKey
            "category" -> filterSortState.category = filterSortItemKey
            "sort" -> filterSortState.orderBy  = if (filterSortItemKey.isNotEmpty()) filterSortItemKey else "newest"
        }

        this.allPlansView.updateFilterSortState(this.filterSortState)
    }

    /**
     * Unknown types return an empty string rather than throwing.
     */
    override fun selectedValue(filterSortType: String): String {
        return when (filterSortType) {
            "length" -> filterSortState.length
            "volume" -> filterSortState.volume
            "category" -> filterSortState.category
            "sort" -> filterSortState.orderBy
            else -> {
                return ""
            }
        }
    }

    override fun loadPlans() {
        currentPage = 0
        pageRequestId += 1
        loading = true

        allPlansView.clearPlans()
        allPlansView.onLoadingStarted()

        this.plansInteractor.loadPlans(currentPage + 1, filterSortState, object: DisposableSingleObserver<Page<PlanDetails>>() {
            override fun onSuccess(plansPage: Page<PlanDetails>) {

                setTotalCount(plansPage.paging.total)

                // For example, a total of 75 gives ceil(75 / 30.0) = 3 pages, matching the
                // interactor's 30 plans per page.
                totalPages = ceil(plansPage.paging.total / 30.toDouble()).toInt()
                currentPage += 1

                loading = false
                allPlansView.resetAdapter()
                allPlansView.showPlans(plansPage.data, currentPage)

                allPlansView.showResultCount(plansPage.paging.total, filterSortState.hasActiveFilters())

                // Holds only the saved plans of the page just loaded; each successful load
                // replaces it.
                savedPlanIds = plansPage.data.filter { it.isSaved }.map { it.id }.toMutableList()

                // Start syncing plans
                this@AllPlansPresenter.loadSyncStatus()
                this@AllPlansPresenter.syncWorkouts()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "refreshWorkoutsList() received an error ", e)
                loading = false
                allPlansView.resetAdapter()
                // A failed first load reports zero results with the active-filter flag set.
                allPlansView.showResultCount(0, true)
                if(e is AuthErrorException) {
                    allPlansView.showAuthError(e.message)
                } else {
                    allPlansView.showError()
                }
            }
        })
    }

    override fun loadNextPage() {
        // Skips the request while another is running, once the last page is shown, or when the
        // network is unavailable. Before the first success totalPages is 0, so nothing loads.
        if (!this.loading && currentPage < totalPages && ApiClient.isNetworkAvailable()) {
            this.loading = true
            this.allPlansView.onLoadingStarted()
            val requestId = pageRequestId

            this.plansInteractor.loadPlans(currentPage + 1, filterSortState, object: DisposableSingleObserver<Page<PlanDetails>>() {
                override fun onSuccess(plansPage: Page<PlanDetails>) {
                    // If a reload has started since this request, the result is stale, so it is
                    // ignored and loading stays as the reload set it.
                    if (requestId != pageRequestId) return
                    currentPage += 1

                    loading = false
                    allPlansView.resetAdapter()
                    allPlansView.showPlans(plansPage.data, currentPage)

                    savedPlanIds = plansPage.data.filter { it.isSaved }.map { it.id }.toMutableList()

                    // Restart syncing
                    this@AllPlansPresenter.loadSyncStatus()
                    this@AllPlansPresenter.syncWorkouts()
                }

                override fun onError(e: Throwable) {
                    if (requestId != pageRequestId) return
                    AppLogger.logError(TAG, "refreshWorkoutsList() received an error ", e)
                    loading = false
                    allPlansView.resetAdapter()
                    if(e is AuthErrorException) {
                        allPlansView.showAuthError(e.message)
                    } else {
                        allPlansView.showError()
                    }
                }
            })
        }
    }

    override fun showRating(rating: Int?) {
        // Nothing to do on this screen.
    }

    /**
     * Clearing filters restarts from page 1 with the emptied state.
     */
    override fun clearFilters() {
        filterSortState.clearAllFilters()

        loadPlans()
    }

    override fun totalResults(): Int {
        return totalCount
    }

    fun setTotalCount(count: Int) {
        this.totalCount = count
    }

    /** Refreshes the sync state of the loaded page once its sync status is read. */
    private fun syncWorkouts() = updateWorkoutSyncUiState()
}
