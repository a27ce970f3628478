package app.zenlato

import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

/**
 * Each method hands its observer to disposables() before starting the repository call, so it is
 * tracked with this interactor's other subscriptions.
 */
open class ZenlaToInteractor : BaseRefreshActivity(), Interactor{

    /**
     * The observer receives the CustomWorkoutDetails returned by saveCustomWorkout for the new
     * workout.
     */
    open fun createCustomWorkout(customWorkoutRequest: CustomWorkoutRequest, customWorkoutObserver: fo.c_2<CustomWorkoutDetails>) {
        disposables().d(customWorkoutObserver)

        WorkoutsRepository
            .saveCustomWorkout(customWorkoutRequest)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(customWorkoutObserver)
    }

    /**
     * clearWorkoutDraft(workoutId) is combined with the update only when shouldSyncOnGarmin is
     * true; otherwise the observer sees the update alone.
     */
    open fun editCustomWorkout(workoutId: String, shouldSyncOnGarmin: Boolean, customWorkoutRequest: CustomWorkoutRequest, customWorkoutObserver: fo.a_2) {
        disposables().d(customWorkoutObserver)

        val repository = WorkoutsRepository

        var completable = repository
            .updateCustomWorkout(workoutId, customWorkoutRequest)

        if (shouldSyncOnGarmin) {
            completable =
                completable.b(repository.clearWorkoutDraft(workoutId))
        }

        completable.n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(customWorkoutObserver)
    }

    open fun loadWorkoutDetails(workoutId: String, zenlaToObserver: fo.c_2<CustomWorkoutDetails>) {
        disposables().d(zenlaToObserver)

        WorkoutsRepository
            .getWorkoutDetails(workoutId)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(zenlaToObserver)
    }

    open fun loadCustomDrills(zenlaToObserver: fo.c_2<ArrayList<CustomDrill>>) {
        disposables().d(zenlaToObserver)

        WorkoutsRepository
            .getUserCustomDrills()
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(zenlaToObserver)
    }

    open fun loadUserPace(zenlaToObserver: fo.c_2<WorkoutPaceProperties>) {
        disposables().d(zenlaToObserver)

        WorkoutsRepository
            .getWorkoutPaceProperties()
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(zenlaToObserver)
    }

}
