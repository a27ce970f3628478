/*
 * Carries a notification's enum category, target id and optional screen, and maps the category to
 * a path of fragment tags through NotificationTypeRegistry. Category and screen are parceled as
 * Serializable, so either may be null, while openWithId is a required string and decoding throws
 * if it comes back null.
 */
package com.lorvitia.formandroid.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.NotificationType
import com.lorvitia.formandroid.util.NotificationTypeRegistry

//this class is to hold the basic contents of a remote notification that can be parceled into an intent

data class NotificationBundle(

    val category: NotificationType?,

    var openWithId: String,

    val screen: NotificationScreen? = null

    ): Parcelable {

    /**
     * Returns the tag list registered for the category's type string; getValue throws if the
     * registry has no entry, and a null category gives an empty list.
     */
    fun getFragmentTagPathList(): List<String>{

        return if (category != null){
            val typeMap = NotificationTypeRegistry.getTypeSubscriptions()
            val fragmentTagPath = typeMap.getValue( category.notificationType )
            fragmentTagPath
        } else ArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "category: ${category?.notificationType}, openWithId: $openWithId, screen: ${screen?.screenName}"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            this.writeSerializable( category )
            this.writeString( openWithId )
            this.writeSerializable( screen )
        }
    }

    class Creator : Parcelable.Creator<NotificationBundle> {
        override fun createFromParcel(parcel: Parcel): NotificationBundle {
            // Reads in the same order writeToParcel writes: category, id, screen.
            return NotificationBundle(
                parcel.readSerializable() as NotificationType?,
                parcel.readString()!!,
                parcel.readSerializable() as NotificationScreen?
            )
        }

        override fun newArray(size: Int): Array<NotificationBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object { @JvmField val CREATOR: Parcelable.Creator<NotificationBundle> = Creator() }

}
