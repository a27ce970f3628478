/*
 * Pages through one plan collection for SysaRoView. loadFirstPage restarts from page 1.
 * loadNextPage requests the following page only when no request is in flight, pages remain and the
 * last attempt did not fail. PageObserver updates the counters and the view when each PlansLoader
 * response arrives. The four state fields are shared by both load paths and by every PageObserver.
 */
package sysaro

import app.base.BasePresenter
import app.sysaro.PlansLoader
import app.sysaro.SysaRoView
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import kotlin.math.ceil
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class SysaRoPresenterImpl(sysaRoView: SysaRoView) : BasePresenter(PlansLoader()), SysaRoPresenter {
    private val view: SysaRoView
    private val sysaRoInteractor: PlansLoader
    /**
     * Set by a load error other than an auth error and cleared by the next success; while it is
     * set, loadNextPage does nothing.
     */
    private var hasFailed: Boolean
    private var isRequestInFlight: Boolean
    private var currentPage: Int
    /**
     * Starts at 1 so that paging is allowed before the total is known, and only the first page's
     * response recomputes it.
     */
    private var totalPages: Int

    init {
        view = sysaRoView
        sysaRoInteractor = getInteractor() as PlansLoader
        hasFailed = false
        isRequestInFlight = false
        currentPage = 0
        totalPages = 1
    }

    private fun requestPage(collectionShortName: String, isFirstPage: Boolean) {
        // Page numbers sent to the loader start at 1, because currentPage counts the pages already
        // received.
        sysaRoInteractor.fetchPlans(collectionShortName, currentPage + 1, PageObserver(isFirstPage))
    }

    override fun loadFirstPage(collectionShortName: String) {
        // Resets the page count and requests page 1 whatever isRequestInFlight and hasFailed hold.
        currentPage = 0
        isRequestInFlight = true
        requestPage(collectionShortName, true)
    }

    override fun loadNextPage(collectionShortName: String) {
        // With 31 plans, totalPages becomes 3. After the first page currentPage is 1, so the next
        // two calls load pages 2 and 3, and a fourth call does nothing.
        if (!isRequestInFlight && currentPage < totalPages && !hasFailed) {
            isRequestInFlight = true
            view.showLoadingMore()
            requestPage(collectionShortName, false)
        }
    }

    inner class PageObserver(private val isFirstPage: Boolean) : DisposableSingleObserver<Page<PlanDetails>>() {
        override fun onSuccess(plansPage: Page<PlanDetails>) {
            if (isFirstPage) {
                // 15 plans per page
                totalPages = ceil(plansPage.paging.total / 15.toDouble()).toInt()
            }
            // The counter grows only on success, so after a failure the same page number is
            // requested again.
            currentPage += 1
            isRequestInFlight = false
            hasFailed = false
            view.hideLoadingMore()
            view.showPlans(plansPage.data, currentPage)
        }

        override fun onError(err: Throwable) {
            AppLogger.logError(TAG, "requestNextPage() for plan collection received an error ", err)
            isRequestInFlight = false
            view.hideLoadingMore()
            // An auth error returns before hasFailed is set, so it does not block later
            // loadNextPage calls.
            if (err is AuthErrorException) {
                view.showAuthError(err.message)
                return
            }
            view.showLoadError()
            hasFailed = true
        }
    }

    companion object {
        val TAG: String = SysaRoPresenterImpl::class.java.simpleName
    }
}
