/*
 * Validates the two names, builds a UserEditRequest and sends it through CreateProfileInteractor,
 * then routes success or each kind of failure to EditRequestView callbacks. On start it prefills
 * the view from UserManager's current user. Two flags record invalid names; validation sets them,
 * the fragment clears them through setFlags and reads them through confirmToggle to gate its
 * button. On success the returned user replaces UserManager's current user and the stored
 * acceptsMarketing preference is removed.
 */
package app.editor

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator2
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.InvalidRequestException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences

class CreateProfilePresenterImpl(private val view: EditRequestView) : BasePresenter(CreateProfileInteractor()),
    EditSettingsView {
    private var firstNameInvalid = false
    private var lastNameInvalid = false
    private var pendingRequest: UserEditRequest = UserEditRequest()
    /**
     * The cast holds because the constructor hands a CreateProfileInteractor to BasePresenter.
     */
    private val createProfileInteractor: CreateProfileInteractor = getInteractor() as CreateProfileInteractor

    private fun handleErrorResponse(response: ErrorResponse) {
        // For example, error last_name_invalid sends the translated text to showEditWarning, which
        // paints the last name red and shows its group; an unknown key goes to a snackbar through
        // setErrorMessage.
        val translated = DensityUtils.errorMessageFor(response.error)
        when (response.error) {
            "first_name_invalid" -> view.showSaveFailure(translated)
            "last_name_invalid" -> view.showEditWarning(translated)
            else -> view.setErrorMessage(translated)
        }
    }

    /** Prefills the request with the current user's name */
    private fun loadUserFromManager() {
        val userManager = UserManager.getInstance()
        pendingRequest =
            if (userManager.hasCurrentUser()) UserEditRequest(
                firstName = userManager.currentUser.firstName, lastName = userManager.currentUser.lastName)
            else UserEditRequest()
    }

    private fun handleUpdateError(e: Throwable) {
        AppLogger.logDebug(TAG, "Could not update user profile " + e.message)
        // An AuthErrorException is only logged through the view, so the user sees no error; an
        // InvalidRequestException passes its server key to showEditedMessage.
        if (e is AuthErrorException) {
            view.logDebug(e.message)
        } else if (e is InvalidRequestException) {
            val error = e.errorResponse.error
            view.showEditedMessage(error)
        } else {
            view.showGenericError()
        }
    }

    override fun confirmToggle(isFirstName: Boolean): Boolean {
        return if (isFirstName) firstNameInvalid else lastNameInvalid
    }

    override fun setFlags(isFirstName: Boolean, invalid: Boolean) {
        if (isFirstName) {
            firstNameInvalid = invalid
        } else {
            lastNameInvalid = invalid
        }
    }

    /** Validates the names and submits the profile update */
    override fun showTitledMessage(firstName: String, lastName: String) {
        run {
            if (!(InputValidator2.isValidUnicodeName(firstName))) {
                firstNameInvalid = true
                view.showSaveFailure(AppResources.getString(StringResourceIds.profile_invalid_first_name))
            }
        }
        run {
            if (!(InputValidator2.isValidUnicodeName(lastName))) {
                lastNameInvalid = true
                view.showEditWarning(AppResources.getString(StringResourceIds.profile_invalid_last_name))
            }
        }
        // The request is sent only when both flags are clear. pendingRequest is rebuilt from the
        // names on each submission.
        if (!firstNameInvalid && !lastNameInvalid) {
            pendingRequest = UserEditRequest(firstName = firstName, lastName = lastName)
            view.showProgress()
            // The marketing choice is copied only when the preference key exists; otherwise the
            // request keeps its default.
            if (UserPreferences.getInstance().containsKey("acceptsMarketing")) {
                pendingRequest.acceptsMarketing = UserPreferences.getInstance().getBoolean("acceptsMarketing", false)
            }
            createProfileInteractor.requestProfileUpdate(pendingRequest, object : DisposableSingleObserver<CurrentUser>() {
                override fun onSuccess(currentUser: CurrentUser) {
                    // Both callbacks call clearInteractorState first, before any other view
                    // update.
                    view.clearInteractorState()
                    UserPreferences.getInstance().remove("acceptsMarketing")
                    UserManager.getInstance().currentUser = currentUser
                    view.clearEditForm()
                }

                override fun onError(e: Throwable) {
                    view.clearInteractorState()
                    AppLogger.logWtf(TAG, "onError in updateProfileCompleted(): ", e)
                    if (e is ResponseException) {
                        // A missing cause parses an empty string; if parsing yields null the error
                        // falls through to handleUpdateError.
                        val error = ErrorResponse
                            .serializeResponse(e.cause?.message ?: "")
                        if (error != null) {
                            handleErrorResponse(error)
                            // Returning here keeps handleUpdateError from also reporting the same
                            // failure.
                            return
                        }
                    }
                    handleUpdateError(e)
                }
            })
        }
    }

    companion object {
        private val TAG = CreateProfilePresenterImpl::class.java.simpleName
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        // Loading first means the view receives this start's names; submitEditRequest's setText
        // also fires the fragment's watchers, which clear the flag of each field it fills.
        loadUserFromManager()
        view.submitEditRequest(pendingRequest)
    }
}
