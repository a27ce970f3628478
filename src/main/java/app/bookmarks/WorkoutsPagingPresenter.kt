/*
 * Fetches bookmarked workouts a page at a time and fetches cached workout lists. Each fetch runs
 * on the IO scheduler and delivers results on the Android main thread. Each observer is added to
 * the shared disposables before it subscribes, so disposing that container cancels requests still
 * in flight.
 */
package app.bookmarks

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

class WorkoutsPagingPresenter : BaseBookmarkInteractor2(), BaseBookmarkInteractor {
    override fun loadPage(page: Int, workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        getDisposables().add(workoutsObserver)

        // Each request asks for 30 workouts, and the caller's page number is passed through
        // unchanged.
        WorkoutsRepository
            .getBookmarkedWorkouts(30, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

    override fun loadCachedWorkouts(workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
        getDisposables().add(workoutsObserver)

        WorkoutsRepository
            .getElvoMex(CacheSource.CachePolicy.CacheElseNetwork)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }
}
