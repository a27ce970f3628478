/*
 * A passive view: the presenter pushes every value and state into it through these calls, and each
 * call returns nothing back. Weight and height each pair value setters with a separate
 * metric-or-imperial flag. Closing the screen, auth failure and free-text errors end or interrupt
 * the flow.
 */
package app.profile2

import android.graphics.Bitmap
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.tag.Tag
import java.time.LocalDate

/**
 * What the edit profile presenter shows: the form's fields, their errors, the member suggestions
 * for tags in the bio, and the save progress.
 */
interface EditProfileView {
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    /**
     * The tags default to an empty list, so a bio can be set as plain text with no tagged members.
     */
    fun setBioWithTags(bio: CharSequence, tags: List<Tag> = emptyList())
    fun setGender(gender: Gender)
    fun setEmail(email: String)
    fun setBirthdate(birthdate: LocalDate)
    fun setClubName(clubName: String)
    fun setLocation(location: String)
    fun setCountryName(countryName: String)
    fun setWeightText(weightText: String)
    fun setWeightKilograms(weightKg: Double)
    fun setWeightPounds(weightKg: Double)
    fun setWeightUnitMetric(isMetric: Boolean)
    fun setHeightMetric(heightCm: Double)
    fun setHeightImperial(heightCm: Double)
    fun setHeightUnitMetric(isMetric: Boolean)
    fun showProfileImage(profileImage: Bitmap)
    fun showFirstNameError()
    fun showLastNameError()
    fun showWeightError()
    fun showHeightError()
    fun showImperialHeightError()
    fun showInvalidFields()
    /**
     * Takes a Spyglass SuggestionsResult along with a bucket string; clearSuggestions removes what
     * this shows.
     */
    fun showSuggestions(result: SuggestionsResult, bucket: String)
    fun clearSuggestions()
    fun setLoading(isLoading: Boolean)
    fun showProgress()
    fun hideProgress()
    fun closeScreen()
    fun showAuthError(debugLogMessage: String?)
    fun showErrorMessage(message: String)
}
