/*
 * Loads workouts for a collection from WorkoutsRepository with the fixed arguments 15 and 1. The
 * request runs on the IO scheduler and the result is delivered on the Android main thread. The
 * caller's observer is added to the inherited disposables, so disposing them cancels the request.
 */
package com.lorvitia.formandroid.view.dashboard.soltenex.education

import app.bookmarks.BaseBookmarkInteractorImpl as AbstractBookmarkInteractor
import app.bookmarks.BaseBookmarkInteractor
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SolteNexEducationInteractor : AbstractBookmarkInteractor(), BaseBookmarkInteractor {

    fun loadWorkouts(collectionShortName: String, workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        // The observer is registered before subscribing, so it is tracked from the moment the
        // request starts.
        disposables.add(workoutsObserver)
        WorkoutsRepository.getWorkoutsForCollection(collectionShortName, 15, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

}
