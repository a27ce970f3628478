/*
 * Turns the fragment's submit and skip actions into interactor calls and reports the outcome to
 * the RatingView. A submit shows loading, builds a rating model from the nullable values, and
 * passes an observer. On completion that observer hides loading and shows success; on error it
 * logs, hides loading and shows a generic error. A skip sends an empty rating model with no
 * observer. It does so only while isSubmitting is false, and this flag is shared by plans and
 * workouts. The flag is set by a skip and by a completed submit, so after either one, later skips
 * send nothing.
 */
package rating

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.plans.PlanRating
import com.lorvitia.formandroid.model.useractivitypost.UserActivityWorkoutRating
import com.lorvitia.formandroid.util.managers.AppLogger

class RatingPresenter(
    ratingView: RatingView,
) : BasePresenter(RatingInteractor()),
    RatingPresenterContract {
    var ratingView: RatingView = ratingView
        private set
    /**
     * The cast holds because the constructor passes a RatingInteractor to the base class.
     */
    private var ratingInteractor = getInteractor() as RatingInteractor
    /**
     * Blocks repeated skips; a failed submit leaves it false, so a skip can still go out after an
     * error.
     */
    private var isSubmitting = false

    override fun submitPlanRating(
        planId: Int,
        overallRating: Int?,
        difficultyRating: Int?,
        comments: String?,
    ) {
        // Loading shows before the request starts; both observer paths hide it again.
        ratingView.showLoading()

        ratingInteractor.ratePlan(
            planId,
            PlanRating(
                overallRating = overallRating,
                difficultyRating = difficultyRating,
                comment = comments,
            ),
            object :
                DisposableCompletableObserver() {
                override fun onComplete() {
                    // Marks the rating as sent, so a later skipPlanRating sends nothing.
                    isSubmitting = true
                    ratingView.hideLoading()
                    ratingView.onRatingSuccess()
                }

                override fun onError(e: Throwable) {
                    // Logs only the message; the view then gets the generic error dialog.
                    AppLogger.logDebug(TAG, "submitPlanRating error ${e.message}")
                    ratingView.hideLoading()
                    ratingView.showGenericError()
                }
            },
        )
    }

    override fun skipPlanRating(planId: Int) {
        if (!isSubmitting) {
            isSubmitting = true
            // Sends an empty PlanRating with no observer, so its result is never seen.
            ratingInteractor.ratePlan(planId, PlanRating())
        }
    }

    override fun submitWorkoutRating(
        userActivityPostId: String,
        overallRating: Int?,
        difficultyRating: Int?,
        comments: String?,
    ) {
        ratingView.showLoading()

        ratingInteractor.rateWorkout(
            userActivityPostId,
            UserActivityWorkoutRating(
                overallRating = overallRating,
                difficultyRating = difficultyRating,
                comment = comments,
            ),
            object :
                DisposableCompletableObserver() {
                override fun onComplete() {
                    // Marks the rating as sent, so a later skipWorkoutRating does nothing.
                    isSubmitting = true
                    ratingView.hideLoading()
                    ratingView.onRatingSuccess()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "submitWorkoutRating error ${e.message}")
                    ratingView.hideLoading()
                    ratingView.showGenericError()
                }
            },
        )
    }

    override fun skipWorkoutRating(userActivityPostId: String) {
        if (!isSubmitting) {
            isSubmitting = true
            // Sends an empty workout rating with no observer; the first skip sets the flag, so
            // this request goes out at most once.
            ratingInteractor.rateWorkout(userActivityPostId, UserActivityWorkoutRating())
        }
    }

    companion object {
        val TAG = RatingPresenter::class.java.simpleName
    }
}
