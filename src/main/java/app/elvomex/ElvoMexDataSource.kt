package app.elvomex

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * Data source interactor responsible for loading saved workouts from cache or network.
 */
class ElvoMexDataSource: BaseBookmarkInteractor2(), Interactor {

    /**
     * Loads saved workouts from cache first; falls back to network if needed.
     */
    override fun loadCachedWorkouts(
        workoutListObserver: DisposableSingleObserver<List<WorkoutDetails>>
    ) {
        // The observer is registered with disposables before subscribing, so it is disposed
        // together with this interactor's other work.
        disposables.add(workoutListObserver)
        // This uses the CacheElseNetwork policy with a ONE_HOUR expiry period.
        WorkoutsRepository.getElvoMex(
            policy = CacheSource.CachePolicy.CacheElseNetwork,
            cacheExpiry = CacheSource.ExpiryPeriod.ONE_HOUR
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutListObserver)
    }

    /**
     * Loads saved workouts from the repository using its default arguments.
     */
    override fun loadNetworkWorkouts(workoutListObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
        disposables.add(workoutListObserver)
        // Unlike loadCachedWorkouts, no policy or expiry is passed, so the repository's defaults
        // apply.
        WorkoutsRepository.getElvoMex()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutListObserver)
    }
}
