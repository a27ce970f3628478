/*
 * Sends workout ratings and plan ratings to their repositories as completables, with the work on
 * the IO scheduler and the results delivered on the Android main thread. Both methods work the
 * same way. When the caller passes an observer, the observer is first added to the inherited
 * compositeDisposable and then subscribed, so it is disposed along with that container. Without an
 * observer, the request is subscribed with no callbacks and its result is ignored.
 */
package rating

import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.UserActivityRepository

class RatingInteractor :
    BaseRefreshActivity(),
    RatingInteractorContract {
    override fun rateWorkout(
        userActivityPostId: String,
        userActivityWorkoutRating: UserActivityWorkoutRating,
        completionCallback: DisposableCompletableObserver?,
    ) {
        // subscribeOn moves the repository call off the main thread; observeOn lets the observer
        // update views directly.
        val observable =
            UserActivityRepository
                .rateWorkout(
                    activityId = userActivityPostId,
                    workoutRating = userActivityWorkoutRating,
                ).subscribeOn(
                    Schedulers.io(),
                ).observeOn(
                    AndroidSchedulers.mainThread(),
                )
        if (completionCallback != null) {
            // Adding the observer before subscribing keeps it in the container for the whole
            // request.
            compositeDisposable.add(completionCallback)
            observable.subscribe(completionCallback)
        } else {
            // Fire-and-forget: no observer sees success or failure.
            observable.subscribe()
        }
    }

    override fun ratePlan(
        planId: Int,
        planRating: PlanRating,
        completionCallback: DisposableCompletableObserver?,
    ) {
        val observable =
            PlansRepository
                .ratePlan(
                    planId = planId,
                    planRating = planRating,
                ).subscribeOn(
                    Schedulers.io(),
                ).observeOn(
                    AndroidSchedulers.mainThread(),
                )
        // Follows the same observer rule as rateWorkout.
        if (completionCallback != null) {
            compositeDisposable.add(completionCallback)
            observable.subscribe(completionCallback)
        } else {
            observable.subscribe()
        }
    }
}
