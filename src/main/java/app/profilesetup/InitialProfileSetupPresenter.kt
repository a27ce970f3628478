/*
 * Drives the first-time profile form by keeping one UserEditRequest as the working copy, filling
 * it from the current user on start, updating it as the view reports changes, and sending it on
 * save. Weight and height arrive as text, are parsed and checked field by field, and are stored in
 * metric form whichever unit is shown. The weightInvalid and heightInvalid flags carry those
 * checks forward to onSaveClicked. Unit choices live in weightIsMetric and heightIsMetric, which
 * are seeded from the device locale on the first onStart. Saving goes through
 * ProfileSetupInteractor, and on success the current user is replaced and setup finishes.
 */
package app.profilesetup

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.Height
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.profileresources.Weight
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import app.base.BasePresenter
import java.time.LocalDate
import java.util.Locale

class InitialProfileSetupPresenter(private val view: InitialProfileSetupView) :
    BasePresenter(ProfileSetupInteractor()),
    InitialProfileSetupActions {

    companion object {
        private val TAG = InitialProfileSetupPresenter::class.java.simpleName
    }

    /**
     * Working copy that the handlers edit and that is sent on save; it stays null until onStart
     * loads it, and every handler uses ?. so calls made before then change nothing.
     */
    private var editRequest: UserEditRequest? = null

    /**
     * Set when a non-empty weight or height entry fails its check and cleared when it passes or
     * the field is emptied; onSaveClicked refuses to save while either is true.
     */
    private var weightInvalid: Boolean = false
    private var heightInvalid: Boolean = false
    /**
     * Null until applyLocaleMeasureSystem seeds them; while a flag is null, its weight or height
     * change handler returns without doing anything.
     */
    private var weightIsMetric: Boolean? = null
    private var heightIsMetric: Boolean? = null
    private val interactor: ProfileSetupInteractor = getInteractor() as ProfileSetupInteractor

    /**
     * Falls back to an empty request when no user is signed in, so the form still has an object to
     * edit.
     */
    private fun loadUserProfile() {
        val user = UserManager.getInstance().currentUser
        editRequest =
            if (UserManager.getInstance().hasCurrentUser()) UserEditRequest.mapUserToProfile(user)
            else UserEditRequest()
    }

    override fun onSaveClicked() {
        val request = editRequest
        // Every check runs before the decision, so all missing or invalid fields get their
        // messages in one pass instead of stopping at the first.
        var profileComplete = true
        if (request != null) {
            val birthDate = request.birthdate
            if (birthDate == null) {
                view.showBirthdateRequired()
                profileComplete = false
            }
            val gender = request.gender
            if (gender == null) {
                view.showGenderRequired()
                profileComplete = false
            }
            val weight = request.weight
            // Weight and height of zero or below count as not entered.
            if (weight != null && weight <= 0.0) {
                view.showWeightRequired()
                profileComplete = false
            }
            val height = request.height
            if (height != null && height <= 0.0) {
                view.showHeightRequired()
                profileComplete = false
            }
            if (weightInvalid) {
                view.showInvalidWeightError()
                profileComplete = false
            }
            if (heightInvalid) {
                view.showInvalidHeightError()
                profileComplete = false
            }
            if (profileComplete) {
                view.hideInputErrors(true, true)
                submitProfile(request)
                // The completion event is tracked as soon as submission starts, before the server
                // has answered.
                AnalyticsTracker.profileSetupCompleted()
            } else {
                view.showIncompleteProfileError()
            }
        } else {
            // Reloading here gives the next tap on save a request to check.
            view.showGenericError()
            loadUserProfile()
        }
    }

    /**
     * An emptied field counts as no error here; the change handler has already stored -1.0 for it,
     * so onSaveClicked later reports the field as required instead of invalid.
     */
    private fun showWeightError(isEmpty: Boolean) {
        if (!isEmpty) {
            weightInvalid = true
            view.showInvalidWeightError()
        } else
            onWeightValid()
    }

    private fun showHeightError(isEmpty: Boolean) {
        if (!isEmpty) {
            heightInvalid = true
            view.showInvalidHeightError()
        } else
            onHeightValid()
    }

    /**
     * Errors are checked in order: authentication failure, then a rejected request (shown with an
     * empty message when the server sent no error text), then anything else as a network error.
     */
    private fun handleUpdateError(e: Throwable) {
        view.dismissLoading()
        AppLogger.logDebug(TAG, "Could not update user profile ${e.message}")
        if (e is AuthErrorException) {
            view.showAuthError(e.message)
            return
        }
        if (e is InvalidRequestException) {
            val errorModel = e.errorResponse
            val errorString = errorModel?.error ?: ""
            view.showInvalidRequestError(errorString)
            return
        }
        view.onNetworkError()
    }

    private fun submitProfile(request: UserEditRequest) {
        // Nothing is sent unless isEdited(null) reports a change; otherwise setup finishes
        // straight away.
        if (request.isEdited(null)) {
            view.showLoading()
            // Every request that is actually sent has maxHeartRate set to -1.0.
            request.maxHeartRate = -1.0
            interactor.saveUserProfile(request, object : DisposableSingleObserver<CurrentUser>() {
                override fun onSuccess(currentUser: CurrentUser) {
                    UserManager.getInstance().currentUser = currentUser
                    view.finishProfileSetup()
                    // The chosen units are stored only once the profile update has succeeded.
                    with(UserPreferences.getInstance()) {
                        putBoolean("measurementWeightIsMetric", weightIsMetric ?: true)
                        putBoolean("measurementHeightIsMetric", heightIsMetric ?: true)
                    }
                }

                // Logged at the highest level, then turned into a view message by
                // handleUpdateError.
                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError in initialProfileCompleted(): ", e)
                    handleUpdateError(e)
                }
            })
        } else view.finishProfileSetup()
    }

    override fun onBirthdateChanged(birthdate: LocalDate) {
        editRequest?.birthdate = birthdate
    }

    override fun onGenderChanged(gender: Gender) {
        editRequest?.gender = gender
    }

    /**
     * The US, Liberia (LR) and Myanmar (MM - Burma) default to the imperial system, all other countries to metric.
     */
    private fun applyLocaleMeasureSystem() {
        val isImperial = Locale.getDefault().country.let {
            it.equals("US", ignoreCase = true)
                || it.equals("MM", ignoreCase = true)
                || it.equals("LR", ignoreCase = true)
        }

        // The measurement system is overwritten on every onStart, but the per-field unit flags
        // below are only filled while they are still null, so a unit the user has toggled survives
        // a later onStart.
        editRequest?.measurementSystem =
            if (isImperial) MeasureSystem("Imperial") else MeasureSystem("Metric")

        if (weightIsMetric == null)
            weightIsMetric = editRequest?.measurementSystem?.isMetric ?: true
        if (heightIsMetric == null)
            heightIsMetric = editRequest?.measurementSystem?.isMetric ?: true
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        // The request is loaded only once, so edits made before a later onStart are kept.
        if (editRequest == null)
            loadUserProfile()
        applyLocaleMeasureSystem()
        editRequest?.let {
            view.bindProfile(it, weightIsMetric ?: true, heightIsMetric ?: true)
        }
    }

    /**
     * The preference is written immediately, as well as again after a successful update.
     * editRequest.weight stays metric and only the displayed value is converted; a null weight is
     * displayed as 0.0.
     */
    override fun onWeightUnitChanged(isMetric: Boolean) {
        weightIsMetric = isMetric
        UserPreferences.getInstance().putBoolean("measurementWeightIsMetric", isMetric)
        view.onWeightUnitToggled(isMetric)
        if (isMetric)
            view.showWeight(editRequest?.weight ?: 0.0)
        else {
            val valLbs: Double = editRequest?.weight ?: 0.0
            view.showWeight(Weight.kgToLbs(valLbs))
        }
    }

    /**
     * Works like onWeightUnitChanged: the stored height stays metric and is split into feet and
     * inches only for display.
     */
    override fun onHeightUnitChanged(isMetric: Boolean) {
        heightIsMetric = isMetric
        UserPreferences.getInstance().putBoolean("measurementHeightIsMetric", isMetric)
        view.onHeightUnitToggled(isMetric)
        if (isMetric)
            view.showHeightCm(editRequest?.height ?: 0.0)
        else {
            val valInches = editRequest?.height ?: 0.0
            val pair = Height.cmToFtInch(valInches)
            view.showHeightFtInch(pair.first, pair.second)
        }
    }

    private fun onHeightValid() {
        heightInvalid = false
        // in case user previously triggered weight error, hiding height would otherwise hide both error messages.
        if (weightInvalid) {
            view.showInvalidWeightError()
        }
        view.hideInputErrors(false, true)
    }

    private fun onWeightValid() {
        weightInvalid = false
        // in case user previously triggered height error, hiding weight would otherwise hide both error messages.
        if (heightInvalid) {
            view.showInvalidHeightError()
        }
        view.hideInputErrors(true, false)
    }

    /**
     * In metric mode, or while the unit is unset, the whole height arrives in ft, so only ft is
     * checked. In imperial mode both fields must be empty, so ft "" with inches "3" does not count
     * as empty and gets an error.
     */
    private fun isHeightInputEmpty(ft: String?, inInches: String?): Boolean =
        if (heightIsMetric != false) ft.isNullOrEmpty() else ft.isNullOrEmpty() && inInches.isNullOrEmpty()

    override fun onWeightChanged(weight: String?) {
        // Null, blank or non-numeric text becomes -1.0, so "abc" yields -1.0, which is then stored
        // and validated like any other value.
        val weightVal = weight?.trim()?.toDoubleOrNull()
            ?: -1.0
        when {
            // The two branches cover true and false; a null flag makes the method return without
            // touching the request.
            weightIsMetric ?: return -> {
                editRequest?.weight = weightVal
                if (Weight.invalidWeight(weightVal, isMetric = true)) {
                    AppLogger.logVerbose(TAG, "invalid weight value: $weightVal")
                    showWeightError(weight.isNullOrEmpty())
                } else
                    onWeightValid()
            }
            !(weightIsMetric ?: return) -> {
                // Imperial input is converted with lbsToKg for storage but is validated as
                // entered, with isMetric = false.
                editRequest?.weight = Weight.lbsToKg(weightVal)
                if (Weight.invalidWeight(weightVal, isMetric = false)) {
                    AppLogger.logVerbose(TAG, "invalid weight value: $weightVal")
                    showWeightError(weight.isNullOrEmpty())
                } else
                    onWeightValid()
            }
        }
    }

    override fun onHeightChanged(ft: String?, inInches: String?) {
        when {
            heightIsMetric ?: return -> {
                // In metric mode the centimetre value comes in through the ft parameter.
                val heightVal = ft?.trim()?.toDoubleOrNull() ?: -1.0
                editRequest?.height = heightVal
                if (Height.invalidMetricHeight(heightVal)) {
                    AppLogger.logVerbose(TAG, "Invalid Height cm input: $heightVal")
                    showHeightError(isHeightInputEmpty(ft, inInches))
                } else
                    onHeightValid()
            }
            !(heightIsMetric ?: return) -> {
                // Missing or unparsable feet become -1, while missing inches default to 0, so "5"
                // and "" is read as 5 ft 0 in.
                val ftVal = ft?.trim()?.toIntOrNull() ?: -1
                val inVal = inInches?.trim()?.toIntOrNull() ?: 0
                editRequest?.height = Height.ftToCm(ftVal, inVal)
                if (validateImperialHeight(ftVal, inVal))
                    onHeightValid()
                else {
                    AppLogger.logVerbose(TAG, "Invalid height ft inch input: $ftVal $inVal")
                    showHeightError(isHeightInputEmpty(ft, inInches))
                }
            }
        }

    }

    /**
     * Unlike the metric path, this sets heightInvalid directly in both directions; showHeightError
     * may clear it again afterwards when the fields are empty.
     */
    private fun validateImperialHeight(feet: Int, inInches: Int): Boolean {
        val isInvalid = Height.invalidImperialHeight(feet, inInches)
        heightInvalid = isInvalid
        return !isInvalid
    }
}
