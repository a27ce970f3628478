/*
 * Runs workout repository requests on the io scheduler and hands each result to a caller-supplied
 * observer on the Android main thread. Every method first adds its observer to disposables(), then
 * builds the repository chain and subscribes that same observer. That observer both receives the
 * outcome and is tracked by the container. Editing chains two steps: the update, then, only when
 * asked, clearing the workout draft.
 */
package app.zenlato

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

open class ZenlaToInteractor : BaseRefreshActivity(), Interactor{

    open fun createCustomWorkout(customWorkoutRequest: CustomWorkoutRequest, customWorkoutObserver: DisposableSingleObserver<CustomWorkoutDetails>) {
        // Adds the observer to disposables() before subscribing, so it is tracked from the moment
        // the request starts.
        disposables().add(customWorkoutObserver)

        WorkoutsRepository
            .saveCustomWorkout(customWorkoutRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customWorkoutObserver)
    }

    open fun editCustomWorkout(workoutId: String, shouldSyncOnGarmin: Boolean, customWorkoutRequest: CustomWorkoutRequest, customWorkoutObserver: DisposableCompletableObserver) {
        disposables().add(customWorkoutObserver)

        val repository = WorkoutsRepository

        // Declared var because the Garmin branch replaces it with a longer chain.
        var completable = repository
            .updateCustomWorkout(workoutId, customWorkoutRequest)

        // andThen subscribes to clearWorkoutDraft only after the update completes; if the update
        // fails, the draft is not cleared and the error reaches the observer.
        if (shouldSyncOnGarmin) {
            completable =
                completable.andThen(repository.clearWorkoutDraft(workoutId))
        }

        // subscribeOn applies to the whole chain, so both the update and any draft clearing run on
        // the io scheduler.
        completable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(customWorkoutObserver)
    }

    open fun loadWorkoutDetails(workoutId: String, zenlaToObserver: DisposableSingleObserver<CustomWorkoutDetails>) {
        disposables().add(zenlaToObserver)

        WorkoutsRepository
            .getWorkoutDetails(workoutId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(zenlaToObserver)
    }

    open fun loadCustomDrills(zenlaToObserver: DisposableSingleObserver<ArrayList<CustomDrill>>) {
        disposables().add(zenlaToObserver)

        WorkoutsRepository
            .getUserCustomDrills()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(zenlaToObserver)
    }

    open fun loadUserPace(zenlaToObserver: DisposableSingleObserver<WorkoutPaceProperties>) {
        disposables().add(zenlaToObserver)

        WorkoutsRepository
            .getWorkoutPaceProperties()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(zenlaToObserver)
    }

}
