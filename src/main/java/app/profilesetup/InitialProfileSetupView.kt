/*
 * Lets the presenter drive the setup screen. It covers required-field and invalid-value errors,
 * generic, network, auth and request errors, the loading state, and unit-aware display of weight
 * and height. finishProfileSetup ends the flow.
 */
package app.profilesetup

import com.lorvitia.formandroid.model.request.UserEditRequest

/**
 * What the initial profile setup presenter shows: the profile fields, their units and errors.
 */
interface InitialProfileSetupView {
    fun showBirthdateRequired()
    fun showGenderRequired()
    fun showWeightRequired()
    fun showHeightRequired()
    fun showInvalidWeightError()
    fun showInvalidHeightError()
    /**
     * Clears the weight and height input errors selectively, with one flag per field.
     */
    fun hideInputErrors(isWeightError: Boolean, isHeightError: Boolean)
    fun showIncompleteProfileError()
    fun showGenericError()
    fun onNetworkError()
    fun showAuthError(debugLogMessage: String?)
    fun showInvalidRequestError(errorKey: String)
    fun showLoading()
    fun dismissLoading()
    fun finishProfileSetup()
    /**
     * Fills all fields at once from a UserEditRequest, together with the current weight and height
     * unit choices.
     */
    fun bindProfile(userEditRequest: UserEditRequest, isWeightMetric: Boolean, isHeightMetric: Boolean)
    fun onWeightUnitToggled(isMetric: Boolean)
    fun onHeightUnitToggled(isMetric: Boolean)
    fun showWeight(weightVal: Double)
    fun showHeightCm(metricHeightVal: Double)
    /**
     * Imperial height is shown as two separate Double values, feet and inches.
     */
    fun showHeightFtInch(ft: Double, inch: Double)
    fun logDebug(debugLogMessage: String)
}
