/*
 * Holds the filter and sort choices for a workout list as mutable fields that can be passed
 * through an Android Parcel. Setting the distance or duration label also derives the numeric min
 * and max bounds, where -1 means that end is open. updateFilterState copies another state into
 * this one, and clearAllFilters resets every filter but keeps orderBy. hasActiveFilters reports
 * whether any filter is set. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, ending with the two labels.
 */
package com.lorvitia.formandroid.model.workouts

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults give an unfiltered state sorted by "recommended", with -1 for each unset bound and
 * null for each unset tri-state flag.
 */
data class WorkoutFilterSortState(
    var distanceMin: Int = -1,
    var distanceMax: Int = -1,
    var durationMin: Int = -1,
    var durationMax: Int = -1,
    var category: String = "",
    var intensity: String = "",
    var poolSize: String = "",
    var strokes: MutableList<String> = mutableListOf(),
    var drills: MutableList<String> = mutableListOf(),
    var equipments: MutableList<String> = mutableListOf(),
    var longestInterval: String = "",
    var calvoZoFocusMode: MutableList<String> = mutableListOf(),
    var orderBy: String = "recommended",
    var isBookmarked: Boolean? = null,
    var swumBefore: Boolean? = null
) : Parcelable {

    /**
     * The label is stored even if it is not recognised, but only the four known labels set bounds.
     * For example, "medium" gives 1600..2400 and "extra_long" gives 4000..-1, while any other
     * value resets both bounds to -1. Assigning distanceMin or distanceMax directly does not
     * change this label.
     */
    var distance: String = ""
        set(value) {
            when (value) {
                "medium" -> {
                    distanceMin = DISTANCE_MEDIUM_MIN
                    distanceMax = DISTANCE_MEDIUM_MAX
                }
                "long" -> {
                    distanceMin = DISTANCE_LONG_MIN
                    distanceMax = DISTANCE_LONG_MAX
                }
                "short" -> {
                    distanceMin = -1
                    distanceMax = DISTANCE_SHORT_MAX
                }
                "extra_long" -> {
                    distanceMin = DISTANCE_EXTRA_LONG_MIN
                    distanceMax = -1
                }
                else -> {
                    distanceMin = -1
                    distanceMax = -1
                }
            }

            field = value
        }

    /**
     * Each label sets a range, so "40-50" gives 40..50, "0-20" leaves the minimum at -1 and "90+"
     * leaves the maximum at -1. An unknown label clears both bounds but is still stored.
     */
    var duration: String = ""
        set(value) {
            when (value) {
                "50-60" -> {
                    durationMin = 50
                    durationMax = 60
                }
                "60-70" -> {
                    durationMin = 60
                    durationMax = 70
                }
                "20-30" -> {
                    durationMin = 20
                    durationMax = 30
                }
                "30-40" -> {
                    durationMin = 30
                    durationMax = 40
                }
                "0-20" -> {
                    durationMin = -1
                    durationMax = 20
                }
                "70-90" -> {
                    durationMin = 70
                    durationMax = 90
                }
                "90+" -> {
                    durationMin = 90
                    durationMax = -1
                }
                "40-50" -> {
                    durationMin = 40
                    durationMax = 50
                }
                else -> {
                    durationMin = -1
                    durationMax = -1
                }
            }

            field = value
        }

    /**
     * Reads fields in the order writeToParcel wrote them. A null string or list becomes empty, and
     * a flag int other than -1 or 1 decodes as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.readString().orEmpty(),
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.readString().orEmpty(),
        parcel.readInt().let { if (it == -1) null else it == 1 },
        parcel.readInt().let { if (it == -1) null else it == 1 }
    ) {
        // These setters run after the primary constructor, so they replace the four bounds read
        // above with bounds derived from the labels. Bounds that were written without a label come
        // back as -1.
        distance = parcel.readString().orEmpty()
        duration = parcel.readString().orEmpty()
    }

    /**
     * Resets every field that hasActiveFilters checks, so that method returns false afterwards.
     * The distance and duration setters also reset all four bounds to -1.
     */
    fun clearAllFilters() {
        this.category = ""
        this.duration = ""
        this.intensity = ""
        this.poolSize = ""
        this.distance = ""
        // updateFilterState copies these lists, so clearing them leaves the source state intact.
        this.strokes.clear()
        this.drills.clear()
        this.equipments.clear()
        this.calvoZoFocusMode.clear()
        this.longestInterval = ""
        this.isBookmarked = null
        this.swumBefore = null
    }

    /**
     * Lists are copied, not assigned by reference. Setting distance and duration also re-derives
     * the numeric bounds.
     */
    fun updateFilterState(workoutFilterSortState: WorkoutFilterSortState) {
        this.category = workoutFilterSortState.category
        // Bounds come only from the source's labels through these setters. A source whose bounds
        // were assigned directly therefore arrives with bounds derived from its labels instead.
        this.distance = workoutFilterSortState.distance
        this.duration = workoutFilterSortState.duration
        this.intensity = workoutFilterSortState.intensity
        this.poolSize = workoutFilterSortState.poolSize
        this.strokes = workoutFilterSortState.strokes.toMutableList()
        this.drills = workoutFilterSortState.drills.toMutableList()
        this.equipments = workoutFilterSortState.equipments.toMutableList()
        this.longestInterval = workoutFilterSortState.longestInterval
        this.calvoZoFocusMode = workoutFilterSortState.calvoZoFocusMode.toMutableList()
        this.orderBy = workoutFilterSortState.orderBy
        this.isBookmarked = workoutFilterSortState.isBookmarked
        this.swumBefore = workoutFilterSortState.swumBefore
    }

    /**
     * Checks labels rather than numeric bounds and ignores orderBy, so a state that has only a
     * sort choice or only directly assigned bounds reports false.
     */
    fun hasActiveFilters(): Boolean {
        return this.category.isNotEmpty() ||
                this.distance.isNotEmpty() ||
                this.duration.isNotEmpty() ||
                this.intensity.isNotEmpty() ||
                this.poolSize.isNotEmpty() ||
                this.strokes.isNotEmpty() ||
                this.drills.isNotEmpty() ||
                this.equipments.isNotEmpty() ||
                this.longestInterval.isNotEmpty() ||
                this.calvoZoFocusMode.isNotEmpty() ||
                this.isBookmarked != null ||
                this.swumBefore != null
    }

    // Field order must match the Parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distanceMin)
        parcel.writeInt(distanceMax)
        parcel.writeInt(durationMin)
        parcel.writeInt(durationMax)
        parcel.writeString(category)
        parcel.writeString(intensity)
        parcel.writeString(poolSize)
        parcel.writeStringList(strokes)
        parcel.writeStringList(drills)
        parcel.writeStringList(equipments)
        parcel.writeString(longestInterval)
        parcel.writeStringList(calvoZoFocusMode)
        parcel.writeString(orderBy)
        // true is written as 1, false as 0 and null as -1.
        parcel.writeInt(when (this.isBookmarked) { true -> 1; false -> 0; null -> -1 })
        parcel.writeInt(when (this.swumBefore) { true -> 1; false -> 0; null -> -1 })
        // The labels go last because the reader applies them through their setters once all other
        // fields are in place.
        parcel.writeString(distance)
        parcel.writeString(duration)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion named CREATOR as the static CREATOR field that Android looks up
     * when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<WorkoutFilterSortState> {
        /**
         * Distance thresholds used by the distance setter, in the same units as distanceMin and
         * distanceMax.
         */
        private const val DISTANCE_MEDIUM_MIN = 1600
        private const val DISTANCE_MEDIUM_MAX = 2400
        private const val DISTANCE_LONG_MIN = 2500
        private const val DISTANCE_LONG_MAX = 3900
        private const val DISTANCE_EXTRA_LONG_MIN = 4000
        private const val DISTANCE_SHORT_MAX = 1500

        override fun createFromParcel(parcel: Parcel): WorkoutFilterSortState {
            return WorkoutFilterSortState(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutFilterSortState?> {
            return arrayOfNulls(size)
        }
    }
}
