/*
 * Holds one stored accessory record for a user and lets it pass between Android components as a
 * Parcelable. writeToParcel writes ten strings and then two Instants in a fixed order. CREATOR's
 * createFromParcel reads them back in exactly that order, so the two methods must change together.
 * Two computed flags classify the accessory by its type and manufacturer strings.
 */
package com.lorvitia.formandroid.model.accessories

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class UserAccessory (
    val id: String,
    val userId: String,
    val name: String,
    val manufacturer: String,
    val type: String,
    val deviceIdentifier: String,
    val model: String,
    val fullModel: String,
    val version: String,
    val variation: String,
    val createdAt: Instant,
    val updatedAt: Instant
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserAccessory> {
            override fun createFromParcel(parcel: Parcel): UserAccessory {
                // Each readString is forced non-null with !!, so a null string in the parcel
                // throws here; the argument order mirrors writeToParcel.
                return UserAccessory(
                    id = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    manufacturer = parcel.readString()!!,
                    type = parcel.readString()!!,
                    deviceIdentifier = parcel.readString()!!,
                    model = parcel.readString()!!,
                    fullModel = parcel.readString()!!,
                    version = parcel.readString()!!,
                    variation = parcel.readString()!!,
                    createdAt = parcel.readSerializable() as Instant,
                    updatedAt = parcel.readSerializable() as Instant
                )
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<UserAccessory?> {
                return arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
            return 0
        }

    /**
     * Field order here is the wire format; inserting a field in the middle shifts every later read
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(manufacturer)
        parcel.writeString(type)
        parcel.writeString(deviceIdentifier)
        parcel.writeString(model)
        parcel.writeString(fullModel)
        parcel.writeString(version)
        parcel.writeString(variation)
        parcel.writeSerializable(createdAt)  // Serializing Instant
        parcel.writeSerializable(updatedAt)  // Serializing Instant
    }

    /**
     * True only when both strings match exactly, including case; a "garmin" accessory of any other
     * type gives false.
     */
    val isGarminWatch: Boolean
        get() {
            return type == "gpsWatch" && manufacturer == "garmin"
        }

    /**
     * Checks type alone and ignores manufacturer.
     */
    val isTalreVex: Boolean
        get() {
            return type == "talreVex"
        }

}
