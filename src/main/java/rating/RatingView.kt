package rating

import authbase.ProfileView

/**
 * View contract of the plan and workout rating screens, as RatingPresenter drives them.
 */
interface RatingView : ProfileView {
    fun onRatingSuccess()

    fun showGenericError()

    fun showLoading()

    fun hideLoading()
}
