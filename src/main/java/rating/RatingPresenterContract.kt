package rating

import app.base.Presenter

/**
 * Presenter contract of the rating screens: submit or skip the rating of a plan or of a swim's
 * workout.
 */
interface RatingPresenterContract : Presenter {
    fun submitPlanRating(planId: Int, overallRating: Int?, difficultyRating: Int?, comments: String?)

    fun skipPlanRating(planId: Int)

    fun submitWorkoutRating(userActivityPostId: String, overallRating: Int?, difficultyRating: Int?, comments: String?)

    fun skipWorkoutRating(userActivityPostId: String)
}
