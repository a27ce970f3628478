/*
 * Keeps the edit-profile form's state in a UserEditRequest and saves it through a
 * UserProfileEditor. Most fields in the request stay null unless they differ from the loaded
 * CurrentUser, but weight and height are always set. The view reports each edit through the
 * on...Changed callbacks. init must run first because it creates the request; onStart then loads
 * the user once and fills the form from either a pending request or the user. save validates,
 * trims the bio and sends the request together with the photo and club choice; its observer stores
 * the returned user and closes the screen, or shows an error. Member search feeds mention
 * suggestions to the view.
 */
package app.profile2

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.graphics.Bitmap
import app.base.BasePresenter
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.Height
import com.lorvitia.formandroid.model.profileresources.Weight
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.InputValidator2
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.SharedBitmap
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Presenter for the edit profile screen.
 * Passes the user's input into the edit request, validates it and saves
 * the changes through the interactor.
 */
class EditProfilePresenterImpl(editView: EditProfileView)
    : BasePresenter(UserProfileEditor()), EditProfilePresenter {

    private val view: EditProfileView = editView
    /**
     * The constructor hands a new UserProfileEditor to BasePresenter, and this cast expects
     * getInteractor to return that same object.
     */
    private val profileEditor: UserProfileEditor = getInteractor() as UserProfileEditor

    /**
     * Set by init; when non-null, loadCurrentUser adopts it as the working request instead of
     * building one from the user.
     */
    private var pendingRequest: UserEditRequest? = null
    /**
     * Assigned only in loadCurrentUser. The callbacks that compare against it throw
     * UninitializedPropertyAccessException if they run before onStart has loaded it.
     */
    private lateinit var currentUser: CurrentUser
    /**
     * Created empty by init and replaced in loadCurrentUser, so every change callback needs init
     * to have run first.
     */
    lateinit var updatedUserEditRequest: UserEditRequest
    /**
     * Null means no photo change. markPhotoRemoved sets it to an empty, non-null string, which
     * still counts as a change for hasProfileImage and save.
     */
    private var photoData: String? = null
    /**
     * The primary club captured at load time, passed to saveProfile together with the new choice.
     */
    private var originalClub: Club? = null
    /**
     * newClubName and selectedClub are kept exclusive by onClubSelected and onClubNameEntered,
     * each of which clears the other.
     */
    private var newClubName: String? = null
    private var selectedClub: Club? = null
    private var originalBio: String = ""
    private var weightIsMetric = true
    private var heightIsMetric = true
    /**
     * Set by setHeightFromImperial and read by validate only while heightIsMetric is false.
     */
    private var heightInvalid = false

    override fun onFirstNameChanged(firstName: String) {
        // A blank or unchanged name becomes null, so it is left out of the request. For a user
        // named "Ana", typing "Ana" or "  " both give null.
        updatedUserEditRequest.firstName =
                if (currentUser.firstName == firstName || firstName.isBlank()) null
                else firstName
    }

    override fun onLastNameChanged(lastName: String) {
        updatedUserEditRequest.lastName =
                if (currentUser.lastName == lastName || lastName.isBlank()) null
                else lastName
    }

    override fun onBioTextChanged(newBioText: String) {
        // Compares against originalBio from setOriginalBio rather than currentUser.bio. An empty
        // text is kept as an edit when the original was not empty.
        updatedUserEditRequest.bio = if (originalBio == newBioText) null else newBioText
    }

    override fun onGenderChanged(gender: Gender?) {
        updatedUserEditRequest.gender = if (currentUser.gender == gender) null else gender
    }

    override fun onWeightChanged(weightVal: String) {
        // Always assigned, even when unchanged. The unit flag is passed so Weight.metricWeight can
        // interpret the text.
        updatedUserEditRequest.weight = Weight.metricWeight(weightVal, weightIsMetric)
    }

    override fun onHeightChanged(cm: String, ft: String, inch: String) {
        // Only the inputs for the current unit are parsed; the other set is ignored.
        if (heightIsMetric) setHeightFromMetric(cm)
        else setHeightFromImperial(ft, inch)
    }

    override fun onLocationChanged(location: String) {
        updatedUserEditRequest.location =
                if (currentUser.location == location) null
                else location
    }

    override fun onBirthdateChanged(date: LocalDate?) {
        updatedUserEditRequest.birthdate =
                if (currentUser.birthdate == date) null
                else date
    }

    override fun onCountryCodeChanged(countryCode: String) {
        updatedUserEditRequest.countryCode =
                if (currentUser.countryCode == countryCode) null
                else countryCode
    }

    override fun getRequest(): UserEditRequest {
        // Returns the working request itself, not a copy, so later edits show through it.
        return updatedUserEditRequest
    }

    override fun onClubSelected(clubToJoin: Club) {
        // Choosing an existing club drops any typed name, so save sees a single club choice.
        selectedClub = clubToJoin
        view.setClubName(clubToJoin.name)
        newClubName = null
    }

    override fun onClubNameEntered(clubToCreate: String) {
        newClubName = clubToCreate
        view.setClubName(clubToCreate)
        selectedClub = null
    }

    /**
     * Must run before onStart and any change callback. The club arguments are shown again at the
     * end of loadCurrentUser.
     */
    override fun init(req: UserEditRequest?, newClub: String?, club: Club?) {
        pendingRequest = req
        updatedUserEditRequest = UserEditRequest()
        newClubName = newClub
        selectedClub = club
    }

    override fun setWeightMetric(isMetric: Boolean) {
        weightIsMetric = isMetric
        // The unit choice is persisted and shown, then the stored weight is shown again in the new
        // unit, or 0.0 when none is set.
        UserPreferences.getInstance().putBoolean("measurementWeightIsMetric", weightIsMetric)
        view.setWeightUnitMetric(isMetric)

        if (isMetric) view.setWeightKilograms(updatedUserEditRequest.weight?.toDouble() ?: 0.0)
        else view.setWeightPounds(updatedUserEditRequest.weight?.toDouble() ?: 0.0)
    }

    override fun setMeasurementHeightMetric(isMetric: Boolean) {
        heightIsMetric = isMetric
        // Persisted and shown like the weight unit; the view receives the stored height, or 0.0 when
        // none is set.
        UserPreferences.getInstance().putBoolean("measurementHeightIsMetric", isMetric)
        view.setHeightUnitMetric(isMetric)

        if (isMetric) {
            view.setHeightMetric(updatedUserEditRequest.height ?: 0.0)
        } else
            view.setHeightImperial(updatedUserEditRequest.height ?: 0.0)
    }

    override fun setOriginalBio(originalBioText: String) {
        originalBio = originalBioText
    }

    override fun markPhotoRemoved() {
        photoData = ""
    }

    /**
     * Review each field in the request and display an error on a text field
     * that is invalid according to validation rules.
     * @param req the [UserEditRequest] to be checked for each field value
     * @return true if any field is invalid
     */
    fun validate(req: UserEditRequest): Boolean {
        // All checks run even after one fails, so every invalid field shows its error at once.
        var hasError = false

        // Only names present in the request are checked, so untouched names pass.
        req.firstName?.let { name ->
            if (name.isEmpty() || !InputValidator2.isValidUnicodeName(name)) {
                view.showFirstNameError()
                hasError = true
            }
        }

        req.lastName?.let { name ->
            if (name.isEmpty() || !InputValidator2.isValidUnicodeName(name)) {
                view.showLastNameError()
                hasError = true
            }
        }

        // Metric mode checks the stored height, using 0.0 when it is unset. Imperial mode relies
        // on the flag computed from the last feet and inches input.
        if (heightIsMetric) {
            if (Height.invalidMetricHeight(req.height ?: 0.0)) {
                view.showHeightError()
                hasError = true
            }
        } else {
            if (heightInvalid) {
                view.showImperialHeightError()
                hasError = true
            }
        }

        // Weight is checked with true as the second argument in both unit modes, using 0.0 when it
        // is unset.
        if (Weight.invalidWeight(req.weight ?: 0.0, true)) {
            view.showWeightError()
            hasError = true
        }

        // True means there is an error; save proceeds only when this is false.
        return hasError
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        // The guard keeps a restart from reloading the user and overwriting the form's edits.
        if (!::currentUser.isInitialized) {
            loadCurrentUser()
            view.clearSuggestions()
        }
    }

    override fun save() {
        if (!validate(updatedUserEditRequest)) {
            view.setLoading(true)
            // Trimming runs before isEdited, so the bio that is compared is the one that will be
            // sent.
            trimBio(updatedUserEditRequest)

            val isChanged = updatedUserEditRequest.isEdited(currentUser)
            // Same rule as hasClubChange. Selecting the user's current primary club is not a
            // change, but any non-empty typed club name is.
            val newClubChange = (selectedClub != null) && (selectedClub != currentUser.primaryClub)
                    || ((newClubName != null) && newClubName!!.isNotEmpty())
            val profilePhotoChange = hasProfileImage()

            // With nothing to send, the screen closes without a network request.
            if (!isChanged && !profilePhotoChange && !newClubChange) {
                view.setLoading(false)
                view.closeScreen()
            } else {
                // The photo is copied into the request only here, just before sending.
                if (profilePhotoChange) updatedUserEditRequest.photo = photoData

                saveMultipleFields()

                // Analytics tracking is skipped when running under Robolectric.
                if (!EmulatorDetector.isRobolectric()) {
                    trackChangedFields()
                }
            }
        } else {
            view.showInvalidFields()
        }
    }

    private fun trackChangedFields() {
        if (::currentUser.isInitialized) {
            // Track any possible user field changes as analytics events.
            // Do not track any fields that did not actually change.
            updatedUserEditRequest.firstName?.let {
                if (currentUser.firstName != it)
                    AnalyticsTracker.trackEditFieldChanged("edit_profile_first_name_changed")
            }
            updatedUserEditRequest.lastName?.let {
                if (currentUser.lastName != it)
                    AnalyticsTracker.trackEditFieldChanged("edit_profile_last_name_changed")
            }
            updatedUserEditRequest.birthdate?.let {
                if (currentUser.birthdate != it)
                    AnalyticsTracker.trackEditFieldChanged("edit_profile_birthdate_changed")
            }
            updatedUserEditRequest.gender?.let {
                if (currentUser.gender != it)
                    AnalyticsTracker.trackEditFieldChanged("edit_profile_gender_changed")
            }
            // When the request was built from the user, weight and height start equal to the
            // user's values, so these events fire only after an edit changes them.
            if (currentUser.weight != updatedUserEditRequest.weight)
                AnalyticsTracker.trackEditFieldChanged("edit_profile_weight_changed")
            if (currentUser.height != updatedUserEditRequest.height)
                AnalyticsTracker.trackEditFieldChanged("edit_profile_height_changed")
            if (hasClubChange()) {
                // The second argument records whether the previous value was unset: an invalid
                // club, an empty city, country or bio, or a default photo.
                AnalyticsTracker.trackEditEvent("edit_profile_club_changed",
                        currentUser.primaryClub.isClubInvalid())
            }
            updatedUserEditRequest.location?.let {
                if (currentUser.location != it)
                    AnalyticsTracker.trackEditEvent("edit_profile_city_changed", currentUser.location.isEmpty())
            }
            updatedUserEditRequest.countryCode?.let {
                if (currentUser.countryCode != it)
                    AnalyticsTracker.trackEditEvent("edit_profile_country_changed", currentUser.countryCode.isEmpty())
            }
            updatedUserEditRequest.bio?.let {
                if (currentUser.bio != it)
                    AnalyticsTracker.trackEditEvent("edit_profile_bio_changed", currentUser.bio.isEmpty())
            }
            if (hasProfileImage()) {
                AnalyticsTracker.trackEditEvent("edit_profile_picture_changed",
                        currentUser.profileImages?.isDefaultPhoto() ?: true)
            }
        }
    }

    /**
     * True also after markPhotoRemoved, because an empty string is non-null.
     */
    override fun hasProfileImage() = photoData != null

    override fun hasUnsavedChanges(): Boolean {
        // Reads currentUser, so calling this before onStart has loaded the user throws.
        return updatedUserEditRequest.isEdited(currentUser) || photoData != null || hasClubChange()
    }

    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        // The guard covers a destroy that happens before init created the request.
        if (::updatedUserEditRequest.isInitialized) {
            updatedUserEditRequest.clearProfile()
            clearPhotoSelection()
        }
    }

    /**
     * Load and cache any information existing already about the [currentUser].
     */
    fun loadCurrentUser() {
        currentUser = UserManager.getInstance().currentUser
        originalClub = currentUser.primaryClub

        // Use the incoming request to fill data in the form if non-null
        // or fill the form from the current user as the data source.
        if (pendingRequest != null) {
            // The pending request is used as-is, and the form is filled from its non-null fields
            // only.
            updatedUserEditRequest = pendingRequest!!
            fillFormFromRequest(updatedUserEditRequest)
        } else {
            // Height and weight are copied so unchanged values compare equal to the user's. All
            // other fields stay null until edited.
            val req = UserEditRequest()
            req.height = currentUser.height
            req.weight = currentUser.weight
            updatedUserEditRequest = req
            fillFormFromUser(currentUser)
        }

        // If there is no photo available yet, use the shared bit map from
        // the pending selection
        if (photoData == null) {
            // A bitmap left in SharedBitmap by an earlier selection is used once and then cleared,
            // so it is not applied again.
            SharedBitmap.getBitmap()?.let {
                onProfileImageSelected(it)
                SharedBitmap.clearBitmap()
            }
        }

        newClubName?.let {
            view.setClubName(it)
        }

        // Runs after the newClubName step, so if init supplied both, the selected club's name is
        // the one shown.
        selectedClub?.let {
            view.setClubName(it.name)
        }
    }

    public override fun onProfileImageSelected(profileImage: Bitmap) {
        // The encoded string is what gets sent; the view receives the bitmap for display.
        photoData = ImageUtil.encodeBitmap(profileImage)
        view.showProfileImage(profileImage)
    }

    public override fun clearPhotoSelection() {
        // Clears both the shared bitmap and the pending photo, so neither loadCurrentUser nor save
        // picks it up later.
        SharedBitmap.clearBitmap()
        photoData = null
    }

    /**
     * Fill the form to be displayed by using the current user's information.
     * @param user the current user
     */
    private fun fillFormFromUser(user: CurrentUser) {
        view.setFirstName(user.firstName)
        view.setLastName(user.lastName)
        view.setBioWithTags(user.formattedBioStringWithTag(), user.userTags)
        view.setGender(user.gender ?: Gender())
        view.setClubName(user.primaryClub.name)

        // show the unconfirmed email if there is one, else the account email
        val savedUser = UserManager.getInstance().currentUser
        val email = if (savedUser.unconfirmedEmail.isNotEmpty()) savedUser.unconfirmedEmail
        else user.email
        view.setEmail(email)

        // Set birthdate or leave to hint if unavailable
        user.birthdate?.let { view.setBirthdate(it) }

        // The stored unit preferences replace whatever flags were set before loading.
        val weightMetric = UserManager.getInstance().isWeightMetric()
        val heightMetric = UserManager.getInstance().isHeightMetric()
        weightIsMetric = weightMetric
        heightIsMetric = heightMetric

        // The weight is stored in kilograms. For example, 80 kg shows as 80 in metric, or 80 ×
        // 2.20462 = 176.37, rounded to "176", in pounds.
        val weight = if (weightMetric) user.weight
        else user.weight * 2.20462 // in pounds

        view.setWeightText(weight.roundToInt().toString())

        view.setWeightUnitMetric(weightMetric)
        // Both height widgets receive the value in centimetres; setHeightUnitMetric chooses which
        // one the user sees.
        view.setHeightMetric(user.height)
        view.setHeightImperial(user.height)
        view.setHeightUnitMetric(heightMetric)

        view.setLocation(user.location)
        if (user.countryCode.isNotEmpty())
            // Locale with an empty language and the country code gives the country's display name
            // in the default locale, for example "DE" becomes "Germany" in an English locale.
            view.setCountryName(Locale("", user.countryCode).displayName)
    }

    /**
     * Fill the form to be displayed by using request data.
     * @param request the request object holding edit field information for a user
     */
    private fun fillFormFromRequest(request: UserEditRequest) {
        request.firstName?.let { view.setFirstName(it) }
        request.lastName?.let { view.setLastName(it) }
        request.bio?.let { view.setBioWithTags(it) }
        request.gender?.let { view.setGender(it) }
        request.email?.let { view.setEmail(it) }
        request.birthdate?.let { view.setBirthdate(it) }

        // With no measurement system, the weight and height are not shown and the unit flags keep
        // their previous values. Any unit other than "Metric" is treated as imperial.
        request.measurementSystem?.apply {
            val isMetric: Boolean = unit == "Metric"
            weightIsMetric = isMetric
            heightIsMetric = isMetric
            request.weight?.let {
                // For example, 80 becomes 176.3696 before DensityUtils.roundToDecimals is applied.
                val weightPounds = if (!isMetric) it * 2.20462 else it // value converted

                val value = DensityUtils.roundToDecimals(weightPounds.toDouble(), 1)
                view.setWeightText(value.toString())

                // this.isMetric reads the measurement system's own property, not the local
                // isMetric derived from unit.
                view.setWeightUnitMetric(this.isMetric)
            }
            request.height?.let {
                view.setHeightMetric(it.toDouble())
                view.setHeightImperial(it.toDouble())
                view.setHeightUnitMetric(this.isMetric)
            }
        }

        request.location?.let { view.setLocation(it) }
        request.countryCode?.let {
            view.setCountryName(Locale("", it).displayName)
        }
    }

    // Collapses repeated line breaks in the bio and trims it.
    private fun trimBio(req: UserEditRequest) {
        // Falls back to "\n" when the system property is missing.
        val lineSeparator = System.getProperty("line.separator") ?: "\n"

        req.bio = req.bio?.let {
            // Runs of separators collapse to one and outer whitespace is removed. For example,
            // "hi\n\n\nthere  " becomes "hi\nthere".
            Regex("($lineSeparator)+").replace(it, lineSeparator).trim()
        }
    }

    fun setHeightFromMetric(height: String) {
        try {
            // For example, " 180 " becomes 180.0. Empty or non-numeric text sets 0.0 and shows the
            // height error at once.
            updatedUserEditRequest.height = height.trim().toDouble()
        } catch (e: NumberFormatException) {
            updatedUserEditRequest.height = 0.0
            view.showHeightError()
        }
    }

    fun setHeightFromImperial(ft: String, inches: String) {
        try {
            val feet = ft.trim().toInt()
            val remaining = inches.trim().toInt()

            // Convert ft/in to cm
            val realHeight = Height.ftToCm(feet, remaining)

            // When the feet and inches are out of range, the request keeps its previous height and
            // only the flag is set.
            if (Height.invalidImperialHeight(feet, remaining)) {
                heightInvalid = true
                return
            }

            heightInvalid = false

            updatedUserEditRequest.height = realHeight
        } catch (e: NumberFormatException) {
            // Text that is not a whole number, such as "5.5" or an empty field, sets the flag and
            // leaves the height unchanged.
            heightInvalid = true
        }
    }

    override fun searchUsers(queryToken: QueryToken) {
        // Every "@" is removed, so "@ana" searches for "ana", and a token of just "@" clears the
        // suggestions without searching.
        val filter = queryToken.tokenString.replace("@", "")
        val userCb: DisposableSingleObserver<List<User>> = object : DisposableSingleObserver<List<User>>() {
            override fun onSuccess(userList: List<User>) {
                // Failures while building or showing the result go through onError, which logs
                // them and clears the suggestions.
                try {
                    val result = SuggestionsResult(queryToken, userList)
                    view.showSuggestions(result, "user-network")
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logInfo(TAG, "onError in searchUsers(): " + e.message)
                view.clearSuggestions()
            }
        }

        if (filter.isNotEmpty()) {
            profileEditor.searchMembers(filter, userCb)
        } else {
            view.clearSuggestions()
        }
    }

    private fun hasClubChange(): Boolean {
        // The same club rule save uses, also used by hasUnsavedChanges and the analytics step.
        return (selectedClub != null && selectedClub != currentUser.primaryClub) ||
                ((newClubName != null) && newClubName!!.isNotEmpty())
    }

    private fun saveMultipleFields() {
        AppLogger.logVerbose(TAG, "Saving multiple data field")
        view.showProgress()

        val saveObserver = object : DisposableSingleObserver<CurrentUser>() {
            override fun onSuccess(currentUser: CurrentUser) {
                try {
                    AppLogger.logVerbose(TAG, "User information successfully saved")

                    // The returned user replaces the cached one before the screen closes.
                    UserManager.getInstance().currentUser = currentUser
                    view.hideProgress()
                    view.closeScreen()
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                // The user update request may have an image selected.
                // Drop it before showing the error.

                AppLogger.logWtf(TAG, "onError in handleMultiSave(): ", e)

                // The request is kept for another attempt, but its photo is dropped; photoData is
                // untouched, so the next save copies it back in.
                updatedUserEditRequest.photo = null
                view.hideProgress()
                showError(e)

                if (e is AuthErrorException) {
                    // Shown in addition to whatever showError displays for the same failure.
                    view.showAuthError((e as AuthErrorException?)!!.message)
                }
            }
        }

        // Passes both the original club and the new choice, since at most one of newClubName and
        // selectedClub is normally set.
        profileEditor.saveProfile(currentUser, updatedUserEditRequest,
                originalClub, newClubName, selectedClub, saveObserver)
    }

    private fun showError(e: Throwable) {
        if (e is ResponseException) {
            // The error body is parsed from the cause's message. If parsing yields nothing or no
            // error field, no message is shown.
            var errorResponse: ErrorResponse? = null

            if (e.cause != null && e.cause!!.message != null) {
                errorResponse = ErrorResponse.serializeResponse(e.cause!!.message!!)
            }

            if (errorResponse != null && errorResponse.error != null) {
                val errorMsg = errorResponse.error!!
                val msgString = DensityUtils.errorMessageFor(errorMsg)
                view.showErrorMessage(msgString)
            }
        } else {
            // Any failure other than ResponseException gets the generic message.
            view.showErrorMessage(AppResources.getString(StringResourceIds.err_generic_message))
        }
    }

    companion object {
        private val TAG = EditProfilePresenterImpl::class.java.simpleName
    }
}
