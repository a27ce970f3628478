/*
 * A workout drill that Android can pass between components as a Parcelable, and that knows where
 * its video file lives. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them. The CREATOR companion sends each parcel to that constructor. Video
 * paths are built from the drill type and progression level under a fixed internal directory, and
 * the file name is taken from the url.
 */
package com.lorvitia.formandroid.model.workouts

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.util.FileStorageUtil
import java.io.File

data class WorkoutDrill(
    val id: Int = 0,
    val type: String = "",
    var name: String = "",
    var abbreviation: String = "",
    val progressionLevel: String = "",
    val url: String = "",
    val thumbnail: String = "",
    var published: Boolean = true,
    val isCustomDrill: Boolean = false
) : Parcelable {

    // Null strings in the parcel are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /** A drill as the split pages build it, its progression level named difficulty. */
    constructor(id: Int = 0, type: String = "", name: String = "", abbreviation: String? = "", difficulty: String, published: Boolean = true) :
        this(id, type, name, abbreviation ?: "", difficulty, published = published)

    /** published as the workout builder writes it. */
    var isPublished: Boolean
        get() = published
        /**
         * The Kotlin setter of an is-prefixed property would be named setPublished, which would
         * clash on the JVM with the setter of published.
         */
        @JvmName("setIsPublished") set(value) {
            published = value
        }

    val videoDisplayName: String
        get() {
            // Returns the url text after the first "?t=", so ".../clip?t=swim.mp4" gives
            // "swim.mp4". With no marker, type "kick" at level "beginner" gives "kick_beginner".
            return url.substringAfter(TIMESTAMP_DELIMITER, "${type}_$progressionLevel")
        }

    /**
     * The whole path is lowercased, so type "Drill" at level "Beginner" becomes
     * "drill_videos/drill/beginner".
     */
    val videoDirectoryName: String
        get() = "$INTERNAL_DIRECTORY_NAME/$type/$progressionLevel".lowercase()

    val videoDirectory: File
        get() = FileStorageUtil.getDirectory(videoDirectoryName)


    val videoNameForDatabase: String get() = "$videoDirectoryName/$videoDisplayName"

    /**
     * The field order and the one-byte encoding of the booleans must match the parcel constructor,
     * or values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(abbreviation)
        parcel.writeString(progressionLevel)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeByte(if (published) 1 else 0)
        parcel.writeByte(if (isCustomDrill) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the outer class gets the static CREATOR field that Android looks up to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<WorkoutDrill> {
        const val INTERNAL_DIRECTORY_NAME = "drill_videos"
        private const val TIMESTAMP_DELIMITER = "?t="

        const val DEFAULT_PROGRESSION_LEVEL = "beginner"
        const val STROKE_TYPE_DRILL = "drill"

        override fun createFromParcel(parcel: Parcel): WorkoutDrill {
            return WorkoutDrill(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutDrill?> {
            return arrayOfNulls(size)
        }
    }
}
