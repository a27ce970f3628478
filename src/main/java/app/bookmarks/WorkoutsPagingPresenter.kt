package app.bookmarks

import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import ho.Schedulers
import nn.AndroidSchedulers

class WorkoutsPagingPresenter : BaseBookmarkInteractor2(), BaseBookmarkInteractor {
    override fun loadPage(page: Int, workoutsObserver: ResultCallback) {
        getDisposables().d(workoutsObserver)

        // Pages are requested 30 workouts at a time.
        WorkoutsRepository
            .getBookmarkedWorkouts(30, page)
            .y(Schedulers.b())
            .s(AndroidSchedulers.c())
            .a(workoutsObserver)
    }

    override fun loadCachedWorkouts(workoutsObserver: ResultCallback) {
        getDisposables().d(workoutsObserver)

        // Saved workouts are read with the CacheElseNetwork policy and are not paged.
        WorkoutsRepository
            .getElvoMex(CacheSource.CachePolicy.CacheElseNetwork)
            .y(Schedulers.b())
            .s(AndroidSchedulers.c())
            .a(workoutsObserver)
    }
}
