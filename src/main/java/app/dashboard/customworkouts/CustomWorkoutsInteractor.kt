/*
 * Loads custom workouts as RxJava Singles: each method first registers the caller's observer with
 * the inherited disposableManager, then subscribes it to a repository call that runs on the IO
 * scheduler and delivers its result on the Android main thread. loadWorkoutPage fetches one page
 * of custom workouts, and loadWorkouts fetches a workout list through a cache policy.
 */
package app.dashboard.customworkouts

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CustomWorkoutsInteractor : BaseBookmarkInteractor2(), Interactor {

    fun loadWorkoutPage(page: Int, workoutListObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        disposableManager.addObserver(workoutListObserver)
        // Pages hold 30 items, and the presenter divides the reported total by the same 30 to get
        // its page count, so the two numbers must change together.
        WorkoutsRepository.getCustomWorkouts(30, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutListObserver)
    }

    fun loadWorkouts(workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
        disposableManager.addObserver(workoutsObserver)
        WorkoutsRepository.getElvoMex(CacheSource.CachePolicy.CacheElseNetwork)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

}
