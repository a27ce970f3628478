/*
 * Fetches one page of a user plan's completed activities from PlansRepository on the IO scheduler
 * and delivers it to the caller's observer on the Android main thread. The observer goes into the
 * inherited compositeDisposable before the subscription starts, so its lifetime is tied to that
 * container.
 */
package app.myplan.completedworkouts

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.repository.PlansRepository

/**
 * Loads the completed activities of a user plan
 */
class CompletedWorkoutsFeedInteractor : UserActivityInteractorImpl(), ActivityLoader {

    /**
     * The caller supplies the cursor, which comes from the previous page's paging info. It is
     * passed to the repository unchanged, together with userPlanId.
     */
    fun loadCompletedActivities(
        cursor: String?, userPlanId: Int, completedActivityObserver: DisposableSingleObserver<Page<UserActivityPost>>) {
        // The observer is registered before subscribing, so clearing the composite also ends an
        // in-flight request.
        compositeDisposable.add(completedActivityObserver)
        PlansRepository.getCompletedActivities(userPlanId, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completedActivityObserver)
    }

}
