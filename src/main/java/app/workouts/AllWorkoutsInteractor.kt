/*
 * Starts the workout loads on an IO thread and delivers results on the main thread. Each observer
 * is added to the base class's composite disposable before subscribing, so disposing that
 * composite cancels the request.
 */
package app.workouts

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractorImpl
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

class AllWorkoutsInteractor: BaseBookmarkInteractorImpl(), Interactor {

    fun loadElvoMex(workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
        getCompositeDisposable().add(workoutsObserver)
        // The saved list uses CacheElseNetwork, while loadWorkoutsPage takes the policy its caller
        // chooses.
        WorkoutsRepository.getElvoMex(CacheSource.CachePolicy.CacheElseNetwork)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

    /**
     * page is the page number asked of the repository; the presenter's first request is page 1.
     */
    fun loadWorkoutsPage(page: Int, workoutFilterSortState: WorkoutFilterSortState,
                         cachePolicy: CacheSource.CachePolicy, workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        getCompositeDisposable().add(workoutsObserver)
        // Pages hold 30 workouts each
        WorkoutsRepository.getWorkouts(30, page, workoutFilterSortState, cachePolicy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }


}
