/*
 * Fetches one page of plans from the repository for the given page number and filter/sort state,
 * thirty plans per page. The request runs on the IO scheduler and the result reaches the caller's
 * observer on the Android main thread.
 */
package app.plans.allplans

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractorImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.util.repository.PlansRepository

class AllPlansInteractor : BaseBookmarkInteractorImpl(), Interactor {
    fun loadPlans(page: Int, planFilterSortState: PlanFilterSortState, plansObserver: DisposableSingleObserver<Page<PlanDetails>>) {
        // The observer is tracked in the inherited disposables before subscribing, so disposing
        // them also cancels this request.
        this.disposables.add(plansObserver)

        PlansRepository.getPlans(countPerPage = 30,
            page = page, filterSortState = planFilterSortState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(plansObserver)
    }
}
