/*
 * Defines how EditProfileFragment and its presenter talk. The fragment reports each edit through
 * the on… and set… calls and finishes with save. init must come first, because it creates the
 * request those calls fill.
 */
package app.profile2

import app.base.Presenter
import android.graphics.Bitmap
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.linkedin.android.spyglass.tokenization.QueryToken
import java.time.LocalDate

interface EditProfilePresenter : Presenter {
    fun init(req: UserEditRequest?, newClub: String?, club: Club?)
    fun onFirstNameChanged(firstName: String)
    fun onLastNameChanged(lastName: String)
    fun onBioTextChanged(newBioText: String)
    fun onGenderChanged(gender: Gender?)
    fun onWeightChanged(weightVal: String)
    fun onHeightChanged(cm: String, ft: String, inch: String)
    fun onLocationChanged(location: String)
    fun onBirthdateChanged(date: LocalDate?)
    fun onCountryCodeChanged(countryCode: String)
    /**
     * The implementation returns its live request object, so later edits still change what save
     * sends.
     */
    fun getRequest(): UserEditRequest
    fun onClubSelected(clubToJoin: Club)
    fun onClubNameEntered(clubToCreate: String)
    fun setWeightMetric(isMetric: Boolean)
    fun setMeasurementHeightMetric(isMetric: Boolean)
    fun setOriginalBio(originalBioText: String)
    fun markPhotoRemoved()
    fun save()
    fun hasProfileImage(): Boolean
    fun hasUnsavedChanges(): Boolean
    fun onProfileImageSelected(profileImage: Bitmap)
    fun clearPhotoSelection()
    fun searchUsers(queryToken: QueryToken)
}
