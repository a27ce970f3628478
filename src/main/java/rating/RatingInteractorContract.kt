package rating

import app.base.Interactor
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * Interactor contract of the rating screens. A null callback sends the rating without reporting
 * back.
 */
interface RatingInteractorContract : Interactor {
    fun rateWorkout(
        userActivityPostId: String,
        userActivityWorkoutRating: UserActivityWorkoutRating,
        completionCallback: DisposableCompletableObserver? = null,
    )

    fun ratePlan(
        planId: Int,
        planRating: PlanRating,
        completionCallback: DisposableCompletableObserver? = null,
    )
}
