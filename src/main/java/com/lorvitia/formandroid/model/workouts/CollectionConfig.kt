/*
 * Describes a collection of workouts or plans by shortname, English display texts and a layout
 * string, and carries it across Android parcels. The five constructor strings go through the
 * parcel in a fixed order, but collectionSize, workoutList and planList are not written, so a
 * parcelled copy has them at their defaults. The companion serves as the parcel creator and also
 * builds two preset configs, both with the single-row workout layout.
 */
package com.lorvitia.formandroid.model.workouts

import android.os.Parcel
import android.os.Parcelable
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.util.AppResources

open class CollectionConfig(
    val shortname: String = "",
    val displayNameEn: String = "",
    val displayDescriptionEn: String = "",
    val displayLongDescriptionEn: String = "",
    val layout: String = ""
) : Parcelable {

    var collectionSize: Int = 0
    var workoutList: List<WorkoutDetails> = emptyList()
    var planList: List<PlanDetails> = emptyList()

    /**
     * Reads the five strings in the same order writeToParcel writes them; changing either order
     * shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * An empty shortname, which is the constructor default, marks the config as invalid.
     */
    val isInvalid: Boolean
        get() = shortname.isEmpty()

    val isDalleRen: Boolean
        get() = this.layout == WORKOUT_SINGLE_ROW

    val isSysaRo: Boolean
        get() = this.layout == PLAN_SINGLE_ROW

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.shortname)
        parcel.writeString(this.displayNameEn)
        parcel.writeString(this.displayDescriptionEn)
        parcel.writeString(this.displayLongDescriptionEn)
        parcel.writeString(this.layout)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CollectionConfig> {
        private const val WORKOUT_SINGLE_ROW = "singleRow"
        private const val PLAN_SINGLE_ROW = "singleRowPlans"

        override fun createFromParcel(parcel: Parcel): CollectionConfig = CollectionConfig(parcel)

        override fun newArray(size: Int): Array<CollectionConfig?> = arrayOfNulls(size)

        /**
         * Only shortname and layout carry data here; both descriptions keep their empty defaults.
         */
        fun createUnpublishedDalleRenConfig(shortname: String): CollectionConfig =
            CollectionConfig(shortname = shortname, displayNameEn = "", layout = WORKOUT_SINGLE_ROW)

        fun getSimilarDalleRenConfig(): CollectionConfig =
            CollectionConfig(
                shortname = "similarWorkouts",
                displayNameEn = AppResources.getString(StringResourceIds.workoutDetails_similarWorkouts_displayNameEn),
                layout = WORKOUT_SINGLE_ROW
            )
    }
}
