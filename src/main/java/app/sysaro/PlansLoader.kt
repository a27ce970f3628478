package app.sysaro

import authbase.BaseRefreshActivity
import app.base.Interactor
import com.lorvitia.formandroid.util.repository.PlansRepository
import fo.c_2
import ho.a_2
import nn.b_2

class PlansLoader : BaseRefreshActivity(), Interactor {
    /**
     * Fetch a page of plans of a collection, 15 per page, and emit them to [plansObserver].
     * @param collectionShortName Shortname for the collection
     * @param page Page number to emit
     * @param plansObserver Observer receiving the plans
     */
    fun fetchPlans(
        collectionShortName: String,
        page: Int,
        plansObserver: c_2,
    ) {
        // The observer is passed to disposables() before the request is subscribed.
        disposables().d(plansObserver)
        // The page size is fixed at 15, and the page number is forwarded unchanged.
        PlansRepository.fetchPlanPage(collectionShortName, 15, page)
            .y(a_2.b())
            .s(b_2.c())
            .a(plansObserver)
    }
}
