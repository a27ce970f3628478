package app.plans.allplans

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor
import callback.ResultCallback
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.util.repository.PlansRepository

class AllPlansInteractor : BaseBookmarkInteractor(), Interactor {
    fun loadPlans(page: Int, planFilterSortState: PlanFilterSortState, plansObserver: ResultCallback<Page<PlanDetails>>) {
        this.disposables.d(plansObserver)

        // Page size 30 must match the divisor in AllPlansPresenter's totalPages calculation, or
        // the page count shown and requested drifts from the server's.
        PlansRepository.getPlans(countPerPage = 30,
            page = page, filterSortState = planFilterSortState)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(plansObserver)
    }
}
