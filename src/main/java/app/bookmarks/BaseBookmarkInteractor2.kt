package app.bookmarks

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Bookmark interactor base of the screens that list workouts; the screens that load the saved
 * list override the loads they use.
 */
abstract class BaseBookmarkInteractor2 : BaseBookmarkInteractorImpl() {
    open fun loadPage(page: Int, workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {}

    open fun loadCachedWorkouts(workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>) {}

    open fun loadNetworkWorkouts(workoutListObserver: DisposableSingleObserver<List<WorkoutDetails>>) {}
}
