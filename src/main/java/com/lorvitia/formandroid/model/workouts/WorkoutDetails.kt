package com.lorvitia.formandroid.model.workouts

import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan

import app.bluetooth2.BleDeviceManager
import app.resources.StringResourceIds

import com.lorvitia.formandroid.database.TimestampedEntity
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

import kotlin.math.roundToInt

/**
 * Data model representing the full details of a workout.
 */
data class WorkoutDetails (
    // Workout Id
    var id: String = "",

    // General description of the workout
    var goal: String = "",
    var description: String = "",

    // The length of each part of the workout
    var lengthDistances: List<WorkoutLengthDistance> = listOf(),

    // The duration of the workout, in seconds
    var duration: WorkoutDuration? = null,

    // Total distance of the workout
    var distance: Double = 0.0,

    // The intensity level of the workout
    var intensityLevel: String = "",

    // List of equipment required for this workout
    var equipment: List<WorkoutEquipment> = listOf(),

    // Any associated head coach focus modes
    var calvoZoFocusModes: List<String> = listOf(),

    // Categories associated with the workout
    var categories: List<String> = listOf(),

    // If the workout is saved by the user
    var isSaved: Boolean = false,

    // If the workout is a new workout
    var isNew: Boolean = false,

    // If the workout is published
    var isPublished: Boolean = true,

    // If the workout is a sample workout
    var isSample: Boolean = false,

    // If the workout is savable by the user
    var isSavable: Boolean = true,

    var images: WorkoutImages? = null,


    // ====================================
    // Fields associated with Workout Details

    // Full details of the workout
    var setGroups: List<WorkoutSetGroup> = listOf(),

    // Nullable value timestamp of when the user saved the workout
    var savedAt: Instant? = null,

    // A list of similar workouts
    var similarWorkouts: List<WorkoutDetails> = listOf(),

    // Workout URL
    var workoutUrl: String = "",

    // All Swimmers data for workout
    var isSwimmersEnabled: Boolean = false,
    var isCommentsEnabled: Boolean = false,
    var swimmersCount: Int = 0,
    var commentsCount: Int = 0,
    var recentSwimmers: List<User> = listOf(),

    var lastUpdatedAt: Instant? = null,
    var workoutCreatorId: String? = null,
    var lastSwumByUserAt: Instant? = null,
    var lastSwumActivityId: String? = null,
    var isSwumByUser: Boolean = false,
    var isBookmarked: Boolean = false,

    var origin: String = "",
    var scheduledAt: Instant? = null,
    var userLastSync: Instant? = null,
    var importedWorkoutStatus: Int = 0,
    var importedWorkoutReviewState: Int = 0, // 1 = draft, 2 = reviewed
    var metadataChangedAt: Instant? = null,
    var isStructuralChange: Boolean = false


    ): TimestampedEntity() {

    // State 1 is a draft, but only for workouts whose origin counts as imported.
    val isDraftImportedWorkout: Boolean
        get() = isImportedWorkout && importedWorkoutReviewState == 1

    val isReviewedImportedWorkout: Boolean
        get() = isImportedWorkout && importedWorkoutReviewState == 2

    var isReviewed: Boolean = false
        private set

    // Workout metadata updates
    fun isMetadataChange(): Boolean {
        // Any missing link (manager instance, device, device info or sync time) makes this false,
        // as does a null metadataChangedAt.
        val lastSynced = BleDeviceManager.getInstance()?.device?.deviceInfo?.lastSynced
        return lastSynced != null && metadataChangedAt?.isAfter(lastSynced) == true
    }

    // Updated after the latest synced update time
    val isEditedAfterLastSync: Boolean
        get() {
            // Without a stored sync time, the default parses back to Instant.MAX, so nothing
            // counts as edited after sync. A null lastUpdatedAt also gives false.
            val latestSyncedUpdatedAt = UserPreferences.getInstance().getString("latestSyncedUpdatedAt", Instant.MAX.toString())
            return lastUpdatedAt?.isAfter(Instant.parse(latestSyncedUpdatedAt)) == true
        }

    // Updated after the user last swam the workout
    val isEditedAfterLastSwum: Boolean
        get() {
            // A workout never swum compares against Instant.MAX, so it is never reported as edited
            // after the last swim.
            return lastUpdatedAt?.isAfter(lastSwumByUserAt ?: Instant.MAX) == true
        }

    val isWorkoutCreator: Boolean
        get() {
            return UserManager.getInstance().isCurrentUser(workoutCreatorId)
        }

    // The default id is empty, so a default-constructed instance is invalid.
    val isInvalid: Boolean
        get() = id.isEmpty()

    // True only once set groups have been filled in.
    val isDetailed: Boolean
        get() = setGroups.isNotEmpty()

    // With no categories the lookup key is "". getValue throws if the key is absent from the map.
    val categoryText: String
        get() = AppResources.getWorkoutCategoryNames().getValue(categories.firstOrNull() ?: "")

    // Every read decodes HTML entities while the field keeps the raw text. Body properties like
    // this are outside equals, hashCode, copy and toString.
    var name: String = ""
        get() = HtmlEntityDecoder.decodeEntities(field)

    // Display name in UI
    val displayName: String
        get() {
            val workoutName =
                if (isImportedWorkout && name.isEmpty()) {
                    AppResources.getString(StringResourceIds.belviNix_workouts_untitled)
                } else {
                    name
                }
            // The untitled fallback is truncated as well, to at most 25 characters.
            return workoutName.take(25)
        }

    val distanceText: String
        get() = AppResources.getFormattedString(
            StringResourceIds.workouts_overview_distanceValue,
            UnitFormatter.formatGroupedInt(distance.toInt())
        )

    val distanceTextBoldValue: CharSequence
        get() {
            val distanceText = distanceText
            val boldText = SpannableStringBuilder(distanceText)
            val start = AppResources.getString(StringResourceIds.workouts_overview_distanceValue).indexOf("%1\$s")
            val end = UnitFormatter.formatGroupedInt(distance.toInt()).length
            boldText.setSpan(StyleSpan(BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            return boldText
        }

    val isCustomWorkout: Boolean
        get() = origin == "custom"

    val isPersonalizedWorkout: Boolean
        get() = origin == "personalized"

    val isTrainingPeaksWorkout: Boolean
        get() = origin == "trainingPeaks"

    val isTriDotWorkout: Boolean
        get() = origin == "tridot"

    // Only "tridot" and "trainingPeaks" origins are imported. The comparison is case-sensitive.
    val isImportedWorkout: Boolean
        get() = isTriDotWorkout || isTrainingPeaksWorkout

    // A reviewed imported workout counts as saved even when isSaved is false.
    val isSavedToWeb: Boolean
        get() = isSaved || (isImportedWorkout && importedWorkoutReviewState == 2)


    val durationText: String
        get() = AppResources.getFormattedString(
            StringResourceIds.workouts_overview_durationValue,
            minDurationInMinutes,
            maxDurationInMinutes
        )

    val durationTextBoldValue: CharSequence
        get() {
            val miniumDurationString = "$minDurationInMinutes-$maxDurationInMinutes"
            val formattedString = AppResources.getFormattedString(
                StringResourceIds.workouts_overview_durationValue,
                minDurationInMinutes, maxDurationInMinutes
            )
            val boldText = SpannableStringBuilder(formattedString)
            // Add bold
            val start = AppResources.getString(StringResourceIds.workouts_overview_durationValue).indexOf("%1\$d")
            val end = miniumDurationString.length
            boldText.setSpan(StyleSpan(BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            return boldText
        }

    val hasEquipment: Boolean
        get() = equipment.any { AppResources.getEquipmentItems()[it.type] != null }

    // getValue throws when intensityLevel is not a key of intensityLabels.
    val intensityLevelText: String
        get() = AppResources.getIntensityLabels().getValue(intensityLevel)

    // all() on an empty list is true, so a workout with no lengths counts as short course. The
    // 25.0 match is exact.
    val isShortCoursePool: Boolean
        get() =
            lengthDistances.all { it.distance == 25.0 }

    // roundToInt comes before the truncating division, so 3599.6 s gives 60 minutes and 3599.4 s
    // gives 59. A null duration gives 0.
    val maxDurationInMinutes: Int
        get() = duration?.let {
            (it.max.roundToInt() / 60)
        } ?: 0

    val minDurationInMinutes: Int
        get() = duration?.let {
            (it.min.roundToInt() / 60)
        } ?: 0

    val savedAtText: String
        get() = savedAt?.let {
            UnitFormatter.formatDateTimeShort(it)
        } ?: ""

    val isExpiredImportedWorkout: Boolean
        get() = scheduledAt?.let {
            // The scheduled date is taken in UTC but compared with today in the system zone. With
            // today the 10th, the 7th is expired and the 8th is not.
            LocalDateTime.ofInstant(it, ZoneOffset.UTC).toLocalDate().isBefore(LocalDate.now().minusDays(2))
        } == true &&
                isImportedWorkout  // todo - do we have to check importedWorkoutReviewState == 0 ?

    fun toWorkoutReplacementItem(): WorkoutReplacementItem {
        return WorkoutReplacementItem(2, name, id, distanceText, durationText, savedAtText)
    }

    var drillVideoNames = mutableListOf<String>()
}
