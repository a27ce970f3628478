package rating

import authbase.BaseRefreshActivity
import callback.CompletionCallback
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
        completionCallback: CompletionCallback?,
    ) {
        val observable =
            UserActivityRepository
                .rateWorkout(
                    userActivityPostId = userActivityPostId,
                    userActivityWorkoutRating = userActivityWorkoutRating,
                ).subscribeOn(
                    ho.a_2.b(),
                ).observeOn(
                    nn.b_2.c(),
                )
        // The callback goes into compositeDisposable so it is disposed along with it.
        if (completionCallback != null) {
            compositeDisposable.add(completionCallback)
            observable.subscribe(completionCallback)
        } else {
            // Without a callback the subscription is not tracked by compositeDisposable, and the
            // result is not reported to anyone.
            observable.subscribe()
        }
    }

    /**
     * Same flow as rateWorkout, for plans.
     */
    override fun ratePlan(
        planId: Int,
        planRating: PlanRating,
        completionCallback: CompletionCallback?,
    ) {
        val observable =
            PlansRepository
                .ratePlan(
                    planId = planId,
                    planRating = planRating,
                ).subscribeOn(
                    ho.a_2.b(),
                ).observeOn(
                    nn.b_2.c(),
                )
        if (completionCallback != null) {
            compositeDisposable.add(completionCallback)
            observable.subscribe(completionCallback)
        } else {
            observable.subscribe()
        }
    }
}
