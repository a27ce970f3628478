/*
 * Holds one notification record, builds its display text from the raw type string, and moves it
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the seven fields in the same order, with the boolean carried as an int and the Instant as
 * a Serializable. Decoding throws if any string or the user comes back null, so every field must
 * be set before parceling.
 */
package com.lorvitia.formandroid.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.NotificationType
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class Notification(

    var id: String,

    var contents: String,

    @SerializedName("read")
    var isRead: Boolean,

    var date: Instant,

    var subjectUser: User,

    var notificationType: String,

    var linkId: String

    ): Parcelable {

    /**
     * Looks up the enum for the raw type; goalAchievement messages use only the subject's first
     * name, every other known type the full name, and an unknown type yields a fixed fallback
     * text.
     */
    val notificationContents: String get() {

        val nType = NotificationType.fromString( this.notificationType )

        return if (nType != null) {
            AppResources.getNotificationMessage( nType,
                if (notificationType == "goalAchievement") {
                    subjectUser.firstName
                } else {
                    subjectUser.fullName
                }
            )
        } else "invalid notification type"
    }

    override fun toString(): String {
        return "Notification type $notificationType user $subjectUser contents $contents "
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            this.writeString( id )
            this.writeString( contents )
            this.writeInt( if (isRead) 1 else 0 ) //convert to int
            this.writeSerializable( date )
            this.writeParcelable( subjectUser, flags )
            this.writeString( notificationType )
            this.writeString( linkId )
        }
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Argument order mirrors writeToParcel; reading out of order would shift every later
            // field.
            return Notification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as Instant,
                parcel.readParcelable<User>(Notification::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances.
     */
    companion object { @JvmField val CREATOR: Parcelable.Creator<Notification> = Creator() }

}
