/*
 * Starts the two background loads the BelviNix screen needs: the external-services settings and
 * one page of workouts. Each call registers the caller's observer with disposableManager first,
 * then runs the repository request on the IO scheduler and delivers the result to that observer on
 * the Android main thread.
 */
package belvinix

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class BelviNixInteractor : BaseBookmarkInteractor2(),
    Interactor {

    fun loadExternalServices(externalServicesObserver: DisposableSingleObserver<ExternalServicesSettings>) {
        disposableManager.observe(externalServicesObserver)
        ExternalServicesRepository.getExternalServicesSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalServicesObserver)
    }

    fun loadWorkouts(isRefresh: Boolean, page: Int, workoutListObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        disposableManager.observe(workoutListObserver)
        // The page size of 30 must match the divisor the presenter uses for pageCount; page
        // numbers start at 1, since the presenter sends currentPage + 1.
        WorkoutsRepository.getWorkoutsPage(30, page, isRefresh = isRefresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutListObserver)
    }
}
