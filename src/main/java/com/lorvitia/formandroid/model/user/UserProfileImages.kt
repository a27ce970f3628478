/*
 * Holds up to three sized profile image references, read from the JSON keys "small", "medium" and
 * "large", plus a string naming where the photo came from. It also carries them across an Android
 * Parcel. Equality and hashing look only at the three images. In the parcel, each image slot is an
 * int flag (0 when absent, 1 when present) followed by that image's own parcel data, and the
 * source string comes last.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Objects

class UserProfileImages(
    @SerializedName("small") var smallImage: ImageUrl? = null,
    @SerializedName("medium") var mediumImage: ImageUrl? = null,
    @SerializedName("large") var largeImage: ImageUrl? = null,
    var photoSource: String = ""
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // photoSource is deliberately left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match rather than a type check, so an instance of a subclass never equals
        // an instance of this class.
        return if (other == null || UserProfileImages::class.java != other.javaClass) {
            false
        } else {
            val userProfileImages = other as UserProfileImages
            if (smallImage != userProfileImages.smallImage
                || mediumImage != userProfileImages.mediumImage
                || largeImage != userProfileImages.largeImage
            ) {
                false
            } else true
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so two instances that are equal
        // always get the same hash.
        return Objects.hash(smallImage, mediumImage, largeImage)
    }

    fun isDefaultPhoto(): Boolean {
        // A plain string comparison, so the empty default makes both this check and
        // isFacebookProfileImages false.
        return photoSource == "default"
    }

    fun isFacebookProfileImages(): Boolean {
        return photoSource == "facebook"
    }

    /**
     * The write order must match createFromParcel: flag then data for small, medium and large,
     * then photoSource.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (this.smallImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            smallImage!!.writeToParcel(parcel, i)
        }
        if (this.mediumImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediumImage!!.writeToParcel(parcel, i)
        }
        if (this.largeImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            largeImage!!.writeToParcel(parcel, i)
        }
        parcel.writeString(photoSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileImages> = object : Parcelable.Creator<UserProfileImages> {
            override fun createFromParcel(parcel: Parcel): UserProfileImages {
                return UserProfileImages(
                    if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(i: Int): Array<UserProfileImages?> {
                return arrayOfNulls(i)
            }
        }
    }
}
