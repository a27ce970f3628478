/*
 * Wraps one image URL string so it can pass through an Android Parcel and be serialized by Gson
 * under the key "source". Equality and hashing depend on that string alone.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Objects

class ImageUrl : Parcelable {
    @SerializedName("source")
    var imageUrl: String

    /**
     * Reads back the single string written by writeToParcel, and a null read becomes an empty
     * string so the property stays non-null.
     */
    protected constructor(input: Parcel) {
        imageUrl = ""
        imageUrl = input.readString() ?: ""
    }

    constructor(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires the exact ImageUrl class, so an instance of a subclass never equals an
        // ImageUrl.
        if (o == null || ImageUrl::class.java != o.javaClass) return false
        val otherImageUrl = o as ImageUrl
        return imageUrl == otherImageUrl.imageUrl
    }

    override fun hashCode(): Int {
        return Objects.hash(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrl> = object : Parcelable.Creator<ImageUrl> {
            override fun createFromParcel(source: Parcel): ImageUrl {
                return ImageUrl(source)
            }

            override fun newArray(size: Int): Array<ImageUrl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
