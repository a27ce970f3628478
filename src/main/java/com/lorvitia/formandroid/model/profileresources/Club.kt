/*
 * Holds a club's id and name and can be passed between Android components as a Parcelable. A club
 * built with no arguments carries the sentinel id "-1", which isClubInvalid detects. Equality and
 * hashing use the name alone, so two clubs with different ids but the same name collapse into one
 * in sets and maps.
 */
package com.lorvitia.formandroid.model.profileresources

import android.os.Parcel
import android.os.Parcelable

data class Club(
    var id: String = "-1",
    var name: String = ""
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; a null string falls back to
     * the same defaults as the primary constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "-1",
        parcel.readString() ?: ""
    )

    fun isClubInvalid(): Boolean {
        return id == "-1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    // Two clubs are considered equal when their names match; the id is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val club = other as Club
        return name == club.name
    }

    /**
     * Hashes only the name so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<Club> {
        override fun createFromParcel(parcel: Parcel): Club {
            return Club(parcel)
        }

        override fun newArray(size: Int): Array<Club?> {
            return arrayOfNulls(size)
        }
    }
}
