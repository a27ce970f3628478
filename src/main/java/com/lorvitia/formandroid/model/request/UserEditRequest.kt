/*
 * Holds a set of nullable profile fields for a profile edit request, where a null field is treated
 * as not set. It can be built from a CurrentUser through a Gson round trip, compared with a
 * CurrentUser to decide whether anything was edited, and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order and the same null-flag
 * layout, or reading a parcel shifts every later field.
 */
package com.lorvitia.formandroid.model.request

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.model.profileresources.Birthdate
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.profileresources.Weight
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.GsonBuildHelper
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.LocalDate

data class UserEditRequest(
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: Gender? = null,
    var measurementSystem: MeasureSystem? = null,
    @SerializedName("private") var isPrivateProfile: Boolean? = null,
    var birthdate: LocalDate? = null,
    var height: Double? = null,
    var weight: Double? = null,
    var location: String? = null,
    var countryCode: String? = null,
    var bio: String? = null,
    var restHeartRate: Double? = null,
    var maxHeartRate: Double? = null,
    var timeZone: String? = null,
    var photo: String? = null,
    var alleNorDetection: Boolean? = null,
    var heartRateZonePreference: String? = null,
    var acceptsMarketing: Boolean? = null
) : Parcelable {

    companion object {
        val TAG: String = UserEditRequest::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<UserEditRequest> = object : Parcelable.Creator<UserEditRequest> {
            override fun createFromParcel(parcel: Parcel): UserEditRequest {
                return UserEditRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Gender.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MeasureSystem.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDate?,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserEditRequest?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Serializes the user to JSON and parses it back as a CurrentUser, giving a separate
         * object whose profileImages can be cleared without touching the caller's user. That
         * object is serialized again and parsed as a UserEditRequest, so only properties whose
         * JSON names match get filled. Gson ignores JSON keys that have no matching property by
         * default.
         */
        fun mapUserToProfile(user: CurrentUser): UserEditRequest? {
            var updateProfileRequest: UserEditRequest? = null
            try {
                val gson = GsonBuildHelper
                    .createGson()
                    .create()

                val currentUserType: Type = object : TypeToken<CurrentUser>() {

                }.type

                val newUser: User = gson.fromJson<CurrentUser>(gson.toJson(user), currentUserType)
                // Clearing profileImages here keeps the images out of the JSON that feeds the
                // second parse.
                newUser.profileImages = null

                val updateProfileType = object : TypeToken<UserEditRequest>() {}.type
                updateProfileRequest = gson.fromJson(gson.toJson(newUser), updateProfileType)

            } catch (ex: JsonSyntaxException) {
                AppLogger.logVerbose(
                    TAG, ex.message)
            }

            // Stays null when either Gson parse throws JsonSyntaxException; the exception message
            // is only logged at verbose level.
            return updateProfileRequest
        }
    }

    // acceptsMarketing is intentionally left as it is
    fun clearProfile() {
        // Nulling these fields removes them from the null checks in isEdited and from the presence
        // flags written to a parcel.
        email = null
        firstName = null
        lastName = null
        gender = null
        measurementSystem = null
        isPrivateProfile = null
        birthdate = null
        height = null
        weight = null
        location = null
        countryCode = null
        bio = null
        restHeartRate = null
        maxHeartRate = null
        timeZone = null
        photo = null
        alleNorDetection = null
        heartRateZonePreference = null
    }

    /**
     * Null when birthdate is unset; otherwise Birthdate.birthdateString formats the date.
     */
    val birthdateString: String?
        get() = birthdate?.let { Birthdate.birthdateString(birthDate = it) }

    /**
     * Returns true when any listed field is non-null, or when the height check below holds.
     * measurementSystem, weight, restHeartRate, maxHeartRate, timeZone and acceptsMarketing do not
     * count here by being non-null. measurementSystem and weight count only through the height
     * check.
     */
    fun isEdited(currentUser: CurrentUser?): Boolean {
        val isMeasurementSystemChanged = currentUser != null &&
                (measurementSystem != null && currentUser.measurementSystem != measurementSystem)
        // A null weight on either side counts as 0.0 kg before conversion.
        val oldWeight = Weight.kgToLbs(currentUser?.weight ?: 0.0)
        val newWeight = Weight.kgToLbs(weight ?: 0.0)
        // Weight counts as changed when it differs by at least one unit in kilograms or in pounds
        val isWeightChanged = currentUser != null &&
                (Math.abs(currentUser.weight - (weight ?: 0.0)) >= 1
                        || Math.abs(oldWeight - newWeight) >= 1)

        // A weight of exactly 0.0 blocks this flag, but a null weight does not, because null !=
        // 0.0. For example, a measurementSystem that differs from the user's, with weight left
        // null, makes this true.
        val isHeightEdited = (isMeasurementSystemChanged || isWeightChanged) && weight != 0.0
        // && binds tighter than ||, so isHeightEdited alone is enough. For example, a current
        // height of 180.0 with height 182.0 counts as edited, while 180.4 does not. A height of
        // exactly 0.0 never counts on its own.
        val isProfileHeightEdited = currentUser != null &&
                (Math.abs(currentUser.height - (height ?: 0.0)) >= 1 && height != 0.0)
                || isHeightEdited

        return email != null
                || firstName != null
                || lastName != null
                || gender != null
                || isPrivateProfile != null
                || birthdate != null
                || location != null
                || countryCode != null
                || bio != null
                || photo != null
                || alleNorDetection != null
                || heartRateZonePreference != null
                || isProfileHeightEdited
    }

    /**
     * True only when isPrivateProfile is set and differs from the user's value. With a null user,
     * any non-null value counts as edited.
     */
    fun isPrivacySettingsEdited(currentUser: CurrentUser? = null): Boolean =
        isPrivateProfile != null && currentUser?.isProfilePrivate != isPrivateProfile

    /**
     * Same rule as above, applied to measurementSystem.
     */
    fun isProfileSettingsEdited(currentUser: CurrentUser? = null): Boolean =
        measurementSystem != null && currentUser?.measurementSystem != measurementSystem

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the order CREATOR reads them. Strings carry their own null marker, and the
     * other nullable fields get an int flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gender?.writeToParcel(parcel, flags)
        }

        if (measurementSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            measurementSystem?.writeToParcel(parcel, flags)
        }

        if (isPrivateProfile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after the presence
            // flag.
            parcel.writeInt(if (isPrivateProfile == true) 1 else 0)
        }

        // Parcel.writeSerializable handles a null birthdate itself, so this field has no separate
        // flag. CREATOR casts the result back to LocalDate?.
        parcel.writeSerializable(birthdate)

        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(height ?: 0.0)
        }

        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight ?: 0.0)
        }

        parcel.writeString(location)
        parcel.writeString(countryCode)
        parcel.writeString(bio)

        if (restHeartRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(restHeartRate ?: 0.0)
        }

        if (maxHeartRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxHeartRate ?: 0.0)
        }

        parcel.writeString(timeZone)
        parcel.writeString(photo)

        if (alleNorDetection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (alleNorDetection == true) 1 else 0)
        }

        parcel.writeString(heartRateZonePreference)

        // Written last to match the last constructor argument that CREATOR reads.
        if (acceptsMarketing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (acceptsMarketing == true) 1 else 0)
        }
    }
}
