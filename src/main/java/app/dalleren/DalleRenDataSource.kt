/*
 * Fetches one page of a collection's workouts from the repository on the IO scheduler and delivers
 * it to the caller's observer on the main thread.
 */
package app.dalleren

import app.bookmarks.BaseBookmarkInteractor2
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads a workout collection one page at a time.
 */
class DalleRenDataSource : BaseBookmarkInteractor2() {
    fun fetchWorkoutsPage(collectionShortName: String, page: Int,
                          workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        disposables.add(workoutsObserver)
        WorkoutsRepository
            .getWorkoutsForCollection(collectionShortName, PAGE_SIZE, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

    companion object {
        /**
         * Sets the request page size, and the presenter also divides the total count by it to get
         * the page count.
         */
        const val PAGE_SIZE = 15
    }
}
