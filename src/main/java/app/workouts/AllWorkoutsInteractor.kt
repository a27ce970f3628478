package app.workouts

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor
import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

class AllWorkoutsInteractor: BaseBookmarkInteractor(), Interactor {

    /**
     * The observer is handed to the composite disposable before the request starts.
     */
    fun loadElvoMex(workoutsObserver: ResultCallback<List<WorkoutDetails>>) {
        getCompositeDisposable().d(workoutsObserver)
        WorkoutsRepository.getElvoMex(CacheSource.CachePolicy.CacheElseNetwork)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(workoutsObserver)
    }

    /**
     * Page numbers start at 1, because the presenter passes currentPage + 1 from 0. The page size
     * of 30 must match the presenter's totalPages calculation.
     */
    fun loadWorkoutsPage(page: Int, workoutFilterSortState: WorkoutFilterSortState,
                         cachePolicy: CacheSource.CachePolicy, workoutsObserver: ResultCallback<Page>) {
        getCompositeDisposable().d(workoutsObserver)
        // Pages hold 30 workouts each
        WorkoutsRepository.getWorkouts(30, page, workoutFilterSortState, cachePolicy)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(workoutsObserver)
    }


}
