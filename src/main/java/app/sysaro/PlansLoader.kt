package app.sysaro

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import authbase.BaseRefreshActivity
import app.base.Interactor
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails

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
        plansObserver: DisposableSingleObserver<Page<PlanDetails>>,
    ) {
        // The observer is passed to disposables() before the request is subscribed.
        disposables().add(plansObserver)
        // The page size is fixed at 15, and the page number is forwarded unchanged.
        PlansRepository.getPlansForCollection(collectionShortName, 15, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(plansObserver)
    }
}
