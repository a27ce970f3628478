/*
 * Wraps one gender label as a Parcelable value. The companion holds the four display labels, a
 * lookup that turns a loosely cased key into a Gender, and the list of labels in display order.
 * Instances compare and hash by their exact label string. Parceling writes and reads that single
 * string, so the order of fields in the Parcel is trivial.
 */
package com.lorvitia.formandroid.model.profileresources

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Gender(gender: String = "") : Parcelable {

    /**
     * The annotation is checked only by lint; the constructor accepts any string, including the
     * empty default.
     */
    @GenderType
    var genderString: String = gender

    /**
     * A null string in the Parcel becomes an empty label rather than a failure.
     */
    private constructor(input: Parcel) : this(input.readString() ?: "")

    companion object {
        @SerializedName("male")
        const val MALE: String = "Male"

        @SerializedName("female")
        const val FEMALE: String = "Female"

        @SerializedName("nonBinary")
        const val NON_BINARY: String = "Non-binary"

        @SerializedName("unspecified")
        const val UNSPECIFIED: String = "Prefer not to say"

        @JvmField
        val CREATOR: Parcelable.Creator<Gender> = object : Parcelable.Creator<Gender> {
            override fun createFromParcel(source: Parcel): Gender {
                return Gender(source)
            }

            override fun newArray(size: Int): Array<Gender?> {
                return arrayOfNulls(size)
            }
        }

        // Lowercases the input with Locale.US and accepts only "male", "female", "nonbinary" and
        // "unspecified" in any case. The result holds the display constant, so "FEMALE" yields
        // Gender("Female"), while "Prefer not to say" or "Non-binary" match nothing and return
        // null.
        @Gender.GenderType
        fun getGenderFromString(@GenderType gender: String): Gender? {
            val convertedType = gender.lowercase(Locale.US)

            return if (convertedType == MALE.lowercase(Locale.US)) {
                Gender(MALE)
            } else if (convertedType == FEMALE.lowercase(Locale.US)) {
                Gender(FEMALE)
            } else if (convertedType == "nonbinary") {
                Gender(NON_BINARY)
            } else if (convertedType == "unspecified") {
                Gender(UNSPECIFIED)
            } else {
                null
            }
        }

        // A getter, so each access builds a new list, with Female first.
        val genderList: List<String>
            get() = listOf(
                FEMALE,
                MALE,
                NON_BINARY,
                UNSPECIFIED,
            )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(genderString)
    }

    /**
     * Compares labels exactly and case-sensitively, so Gender("male") is not equal to
     * Gender(MALE).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val gender = other as Gender
        return genderString == gender.genderString
    }

    override fun hashCode(): Int {
        return genderString.hashCode()
    }

    /**
     * Source-retained StringDef: it only guides lint and has no effect at runtime.
     */
    @StringDef(MALE, FEMALE, NON_BINARY, UNSPECIFIED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class GenderType
}
