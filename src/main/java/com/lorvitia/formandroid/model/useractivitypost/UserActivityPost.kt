/*
 * Models one swim activity post from the feed, read through Gson (see the SerializedName fields),
 * and turns its stored metre values into display strings in metres or yards. Detail data arrives
 * as sets of intervals of lengths. setupLengthsArray flattens them into lengths and two position
 * maps, which getDrawableLengths and the length queries read, so it must run before those are
 * used. updatePost and updatePostLikes merge a refetched copy with the same id into this instance,
 * and cleanUpDetailedPost drops the detail data again. Companion factories build placeholder posts
 * with empty ids, whose private invalidType marks feed slots such as end of feed or progress.
 */
package com.lorvitia.formandroid.model.useractivitypost

import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.profileresources.Sport
import com.lorvitia.formandroid.model.remoteconfig.FeedIxriLin
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.interval.Interval
import com.lorvitia.formandroid.model.useractivitypost.interval.Length
import com.lorvitia.formandroid.model.useractivitypost.stats.BreathStats
import com.lorvitia.formandroid.model.useractivitypost.stats.CaloriesStats
import com.lorvitia.formandroid.model.useractivitypost.stats.DistanceStats
import com.lorvitia.formandroid.model.useractivitypost.stats.DurationStats
import com.lorvitia.formandroid.model.useractivitypost.stats.HeartRateStats
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationStats
import com.lorvitia.formandroid.model.useractivitypost.stats.LocationUpload
import com.lorvitia.formandroid.model.useractivitypost.stats.MapCoordinates
import com.lorvitia.formandroid.model.useractivitypost.stats.PaceStats
import com.lorvitia.formandroid.model.useractivitypost.stats.StrokeStats
import com.lorvitia.formandroid.model.useractivitypost.stats.SwolfStats
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.HtmlEntityDecoder
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.text.DecimalFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * equals and hashCode use only id, so two posts with the same id compare equal whatever else
 * differs. Placeholders from the companion factories all share the empty id, so they equal one
 * another. Defaults on the last parameters let callers omit images, hasGoodHRQuality and
 * deviceType; with the default deviceType, isDorySwim returns true.
 */
data class UserActivityPost(
        var id: String,
        var name: String,
        var startTimestamp: Instant,
        var likesCount: Int,
        var authUserLikeId: String,
        var commentsCount: Int,
        var activeLengthsCount: Int,
        var sport: Sport,
        var source: String,
        var type: String,
        var length: Double,
        var measurement: String,
        var uploadLocation: LocationUpload,
        var location: LocationStats,
        var private: Boolean,
        var featured: Boolean,
        var didAchieveGoal: Boolean,
        var activityUserSubscribed: Boolean,
        var variant: String,
        var stats: ActivityPostStats,
        var user: User,
        @SerializedName("recentLikes") var recentLikes: Array<UserActivityLike>?,
        @SerializedName("sets") var userActivitySets: Array<UserActivitySet>?,
        @SerializedName("tags") var userActivityTags: ArrayList<Tag>?,
        var formScore: Int?,
        var tileImage: String?,
        var detailsImage: String?,
        var workout: WorkoutDetails?,
        var plan: PlanDetails?,
        var images: ActivityPostImages? = ActivityPostImages(ActivityPostImage(), ActivityPostImage()),
        var isBeginningOfPlan: Boolean?,
        var isCompletionOfPlan: Boolean?,
        var hasGoodHRQuality: Boolean? = false,
        var deviceType: String? = "dory"
) {
    /**
     * Maps 1-based moving-length positions back to indices in lengths. It is filled by
     * setupLengthsArray or copied by updatePost, and reading it before either has run throws,
     * because it is lateinit.
     */
    lateinit var activeLengthPositionToLengthMap: MutableMap<Int, Int>
    /**
     * Set by invalidIxriLin on live-tile placeholders; otherwise it starts as null.
     */
    var feedIxriLin: FeedIxriLin? = null
    /**
     * Gates updatePost: detail data from another post is copied only while this flag is false and
     * the other post's flag is true. cleanUpDetailedPost resets it to false.
     */
    var isDetailed = false

    /** The private flag as the share flow sets it; the server's field stays "private". */
    var isPrivate: Boolean
        get() = private
        @JvmName("setIsPrivate") set(value) {
            private = value
        }
    /**
     * Maps the index of each moving length in lengths to its 1-based moving position. Resting
     * lengths have no entry, so looking one up returns null.
     */
    lateinit var lengthPositionToActiveLengthMap: MutableMap<Int, Int>
    /**
     * Holds every length of every interval of every set, in set order, and is built by
     * setupLengthsArray. getDrawableLengths and isDrillsOnly check isInitialized first.
     * isDrillsLength, isMovingLength, isRestLength and totalLengthsCount read it directly and
     * throw if it was never set.
     */
    lateinit var lengths: List<Length>
    /**
     * Kind of placeholder this post is. Only the companion factories change it from VALID, and the
     * isInvalid checks also require an empty id.
     */
    private var invalidType = InvalidType.VALID
    /**
     * Falls back to a time-of-day label taken from the hour in the activity's local zone. Bucket
     * edges are inclusive: hours 0 to 3 are night, 4 to 10 morning, 11 and 12 lunch, 13 to 17
     * afternoon, 18 to 21 evening, and 22 and 23 night again. For example, a swim starting at
     * 14:30 local time has hour 14, fails the first three checks and gets the afternoon label.
     */
    val noNamePlaceHolder: String
        get() {
            val timeZonedDateTime = zonedDateTimeAtLocation
            val hour = timeZonedDateTime.hour
            return when {
                hour <= NIGHT_SWIM_HOUR_POINT -> {
                    AppResources.nightSwimLabel
                }
                hour <= MORNING_SWIM_HOUR_POINT -> {
                    AppResources.morningSwimLabel
                }
                hour <= LUNCH_SWIM_HOUR_POINT -> {
                    AppResources.lunchSwimLabel
                }
                hour <= AFTERNOON_SWIM_HOUR_POINT -> {
                    AppResources.afternoonSwimLabel
                }
                hour <= EVENING_SWIM_HOUR_POINT -> {
                    AppResources.eveningSwimLabel
                }
                else -> {
                    AppResources.nightSwimLabel
                }
            }
        }

    /**
     * Builds a count-by-distance label for the set at setPosition by passing an interval count and
     * the interval distance to UnitFormatter.formatMultiplier. When intervalArray is given, its
     * size replaces the set's own interval count. When shouldUseMetric is false, the distance is
     * multiplied by 1.0936133 to show yards, so a 50 m interval becomes about 54.68. An
     * out-of-range setPosition throws. With no sets, the method returns a fixed message string
     * instead of a label.
     */
    fun formattedActivitySetDistance(setPosition: Int, intervalArray: Array<Interval>? = null, shouldUseMetric: Boolean = shouldShowMetric): String {
        if (userActivitySets != null) {

            val multiplier = if (shouldUseMetric) userActivitySets!![setPosition].intervalDistance
            else (userActivitySets!![setPosition].intervalDistance * 1.0936133)
            var numberOfIntervals = 0
            if (intervalArray != null) numberOfIntervals = intervalArray.size
            else
                numberOfIntervals = userActivitySets!![setPosition].intervals.size

            return UnitFormatter.formatMultiplier(numberOfIntervals, multiplier)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * Gives the same label as the positional overload for a set the caller already holds. It has
     * no null or index checks and always counts all of the set's intervals.
     */
    fun formattedActivitySetDistance(set: UserActivitySet, shouldUseMetric: Boolean = shouldShowMetric) : String {
        val multiplier = if (shouldUseMetric) set.intervalDistance else (set.intervalDistance * 1.0936133)
        return UnitFormatter.formatMultiplier(set.intervals.size, multiplier)
    }


    /**
     * Sums the distance of every length in a drill group. For a 33.3 pool it also adds
     * POOL_LENGTH_UNCERTAINTY for each full three lengths, using integer division. Seven drill
     * lengths give 7 / 3 = 2, so 0.2 is added, or 0.2 × 1.0936133 ≈ 0.22 when yards are shown. The
     * unit is chosen by shouldShowMetric, not by a caller's argument.
     */
    private fun formatDrillsLength(drillsGroup: ArrayList<Length>): Double {
        var dps = 0.0
        // In yards, the pool length is converted and rounded to one decimal before it is compared
        // with 33.3.
        val isThirtyThreeMeterPool = (if (shouldShowMetric) length == THIRTY_THREE_METER_POOL
        else DensityUtils.roundToDecimals((length * 1.0936133), 1) == THIRTY_THREE_METER_POOL)
        dps += drillsGroup.map { it.stats.distance.total }.sum()
        if (isThirtyThreeMeterPool) {
            var poolLengthOffset = ((drillsGroup.size / 3) * POOL_LENGTH_UNCERTAINTY)
            if (!shouldShowMetric) poolLengthOffset *= 1.0936133
            dps += poolLengthOffset
        }
        return dps
    }

    /**
     * When metric is off, turns a pace per 100 metres into a pace per 100 yards by dividing by
     * 1.0936133. For example, 100 s per 100 m becomes about 91.44 s per 100 yd. In metric the
     * value is returned unchanged.
     */
    fun convertedPacePerHundred(pace: Double, shouldUseMetric: Boolean = shouldShowMetric): Double {
        var convertedPace = pace
        if (!shouldUseMetric) {
            convertedPace /= (1.0936133)
        }
        return convertedPace
    }

    /**
     * Builds the rows for a per-length view from lengths. Moving lengths, drills included, get
     * 1-based positions from movingIndex, and consecutive drill lengths collapse into one drill
     * row. Resting lengths become rows only when includeRestingLengths is true. Returns an empty
     * list if lengths was never set. With reverseOrder the finished list is reversed, so positions
     * stay numbered from the start of the swim.
     */
    fun getDrawableLengths(includeRestingLengths: Boolean, reverseOrder: Boolean): ArrayList<DrawableLength> {
        val drawableLengths = ArrayList<DrawableLength>()
        if (!::lengths.isInitialized) {
            return drawableLengths
        }
        // Starts at 1 and is bumped after every moving length, so it always holds the position the
        // current moving length takes.
        var movingIndex = 1
        // Holds the drill lengths of the group being built. getDrawableLengthsDrills empties it
        // each time it emits a row, so the same list serves the next group.
        var drillsGroupPart = ArrayList<Length>()
        lengths.mapIndexed { index, length ->
            val isLastLength = index + 1 >= lengths.size
            // True when the next length's stroke type is not drill, meaning the current drill
            // would close its group.
            val isLastMovingLength = isLastLength || (!isLastLength && !isDrillsLength(index + 1))
            // True when the next length is resting and rests are hidden. The drill row is then
            // deferred, so drills on both sides of a hidden rest join one group. That group is
            // emitted by the next non-drill moving length or by the final length.
            val shouldHydrateDrillsLength = !isLastLength && !includeRestingLengths && !isMovingLength(index + 1)
            if (isMovingLength(index)) {
                if (isDrillsLength(index)) {
                    drillsGroupPart.add(length)
                    if (isLastMovingLength && !shouldHydrateDrillsLength) {
                        // the current drill length is part of the group, so its index is the current moving index
                        getDrawableLengthsDrills(movingIndex + 1, drillsGroupPart, drawableLengths, length)
                    }
                } else {
                    // A non-drill moving length closes any open drill group first, so the drill
                    // row comes before this length's row. movingIndex is passed as it is, because
                    // the last drill's position is movingIndex - 1.
                    if (drillsGroupPart.isNotEmpty()) {
                        getDrawableLengthsDrills(movingIndex, drillsGroupPart, drawableLengths, length)
                    }
                    // Missing form metrics become -1 and missing raw scores -1.0, the same values
                    // as DrawableLength's defaults.
                    drawableLengths.add(
                            DrawableLength(
                                    movingIndex,
                                    length.strokeType,
                                    length.stats.duration.total,
                                    length.stats.duration.cumulative,
                                    length.stats.distance.total,
                                    length.stats.distance.cumulative,
                                    length.stats.distance.perStroke,
                                    length.stats.strokes.total.roundToInt(),
                                    length.stats.pace.avg,
                                    length.stats.pace.avg50,
                                    length.stats.swolf.total,
                                    length.stats.breaths.rate,
                                    length.stats.strokes.rate,
                                    length.stats.heartRate.avg,
                                    length.stats.heartRate.max,
                                    length.stats.calories.total,
                                    false,
                                    false,
                                    length.stats.isActivityBestTime,
                                    formScore = length.stats.solteNexData.normalizedSwimdexAvg.avg?.toInt()
                                            ?: -1,
                                    headPitch = length.stats.solteNexData.headPitchAvg.avg?.toInt()
                                            ?: -1,
                                    headToNeutralTime = length.stats.solteNexData.headToNeutralTimeAvg.avg?.toInt()
                                            ?: -1,
                                    avgPeakRoll = length.stats.solteNexData.peakHeadRollAvg.avg?.toInt()
                                            ?: -1,
                                    headPitchRawScore = length.stats.solteNexData.headPitchAvg.rawScore
                                            ?: -1.0,
                                    headToNeutralTimeRawScore = length.stats.solteNexData.headToNeutralTimeAvg.rawScore
                                            ?: -1.0,
                                    peakRollRawScore = length.stats.solteNexData.peakHeadRollAvg.rawScore
                                            ?: -1.0,
                                    intervalPacing = length.stats.solteNexData.singleIntervalPacingAvg.avg?.toInt()
                                            ?: -1,
                                    setPacing = length.stats.solteNexData.multiIntervalPacingAvg.avg?.toInt()
                                            ?: -1,
                                    isOutlier = length.isOutlier
                            )
                    )
                }
                // Incremented after the row is built, so the row above used this length's own
                // position.
                ++movingIndex
            } else if (includeRestingLengths) {
                // Resting rows carry the position of the next moving length, report zero for pace,
                // swolf and the rates, and set isRest.
                drawableLengths.add(
                        DrawableLength(
                                movingIndex,
                                RESTING,
                                length.stats.duration.total,
                                length.stats.duration.cumulative,
                                length.stats.distance.total,
                                length.stats.distance.cumulative,
                                length.stats.distance.perStroke,
                                length.stats.strokes.total.roundToInt(),
                                0.0,
                                0.0,
                                0.0,
                                0.0,
                                0.0,
                                length.stats.heartRate.avg,
                                length.stats.heartRate.max,
                                length.stats.calories.total,
                                false,
                                true,
                                false,
                                isOutlier = length.isOutlier
                        )
                )
            } else if (isLastLength && drillsGroupPart.isNotEmpty()) {
                // Flushes a drill group still open when the list ends on a resting length that is
                // not shown. movingIndex has already moved past the last drill, so the row gets
                // that drill's position.
                getDrawableLengthsDrills(movingIndex, drillsGroupPart, drawableLengths, length)
            }
        }
        if (reverseOrder) drawableLengths.reverse()
        return drawableLengths
    }

    /**
     * Emits one drill row for the lengths in drillsGroupPart. Durations, distances, strokes and
     * calories are summed, and the maximum heart rate is the largest in the group. The average
     * heart rate averages only lengths whose average is not -1, giving -1.0 when none are left.
     * Per-stroke and pace fields are -1.0. Cumulative duration and distance and isOutlier come
     * from length, which is either the last drill or the moving length after the group.
     */
    private fun getDrawableLengthsDrills(movingIndex: Int, drillsGroupPart: ArrayList<Length>, drawableLengths: ArrayList<DrawableLength>, length: Length) {
        // the drills group ends on the moving length before the given index
        val drillsIndex = movingIndex - 1
        // firstIndex counts back over the group: three drills ending at position 7 give firstIndex
        // 5.
        val drawableLength = DrawableLength(
                drillsIndex,
                DRILLS,
                drillsGroupPart.map { it.stats.duration.total }.sum(),
                length.stats.duration.cumulative,
                formatDrillsLength(drillsGroupPart),
                length.stats.distance.cumulative,
                -1.0,
                drillsGroupPart.map { it.stats.strokes.total.roundToInt() }.sum(),
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                drillsGroupPart.filter { it.stats.heartRate.avg.toInt() != -1 }.map { it.stats.heartRate.avg }.takeIf { it.isNotEmpty() }?.average() ?: -1.0,
                drillsGroupPart.map { it.stats.heartRate.max }.maxOrNull() ?: -1.0,
                drillsGroupPart.map { it.stats.calories.total }.sum(),
                true,
                false,
                false,
                firstIndex = drillsIndex - (drillsGroupPart.size - 1),
                isOutlier = length.isOutlier
        )
        // Cleared only after the row is built, since the sums above read the list. This also
        // empties the caller's list for the next group.
        drillsGroupPart.clear()
        drawableLengths.add(drawableLength)
    }

    /**
     * Drops the per-length detail so the post returns to summary form. lengths and both maps are
     * replaced only when lengths is set and not empty; otherwise they keep their state, set or
     * unset. Sets become an empty array rather than null, so the positional set formatters pass
     * their null check and then throw on any index.
     */
    fun cleanUpDetailedPost() {
        isDetailed = false
        if (::lengths.isInitialized && lengths.isNotEmpty()) {
            lengths = ArrayList()
            lengthPositionToActiveLengthMap = mutableMapOf()
            activeLengthPositionToLengthMap = mutableMapOf()
        }
        userActivitySets = emptyArray()
    }

    /**
     * Compares runtime classes with this::class, so an instance of a subclass never equals a plain
     * UserActivityPost, even with the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as UserActivityPost
        if (this.id != other.id) return false
        return true
    }

    /**
     * Hashes only id to stay consistent with equals. Changing id on a post held in a hash-based
     * set or map leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Returns a new list of the sets that are not all rest, in their original order, or null when
     * userActivitySets is null.
     */
    fun filterAllRestSets(): List<UserActivitySet>? {
        return userActivitySets?.filter { !it.isAllRest }?.map { it }
    }

    /**
     * Labels one interval as a single repetition of its total distance, converted to yards when
     * metric is off.
     */
    fun formattedActivityIntervalDistance(interval: Interval, shouldUseMetric: Boolean = shouldShowMetric): String {
        val multiplier = if (shouldUseMetric) interval.stats.distance.total else (interval.stats.distance.total * 1.0936133)
        return UnitFormatter.formatMultiplier(1, multiplier)
    }

    /**
     * Formats the pace of one interval, converted to pace per 100 yards when metric is off, as
     * convertedPacePerHundred does. Both positions must be in range; with no sets, a fixed message
     * is returned.
     */
    fun formattedActivityIntervalPacePer100(setPosition: Int, intervalPosition: Int, shouldUseMetric: Boolean = shouldShowMetric): String {
        if (userActivitySets != null) {
            val multiplier = if (shouldUseMetric) userActivitySets!![setPosition].intervals[intervalPosition].stats.pace.avg
            else (userActivitySets!![setPosition].intervals[intervalPosition].stats.pace.avg / 1.0936133)

            return UnitFormatter.formatPace(multiplier)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * Formats the interval's stroke rate to two decimals. The rate has no distance unit, so no
     * conversion is applied.
     */
    fun formattedActivityIntervalStrokeRate(setPosition: Int, intervalPosition: Int): String {
        if (userActivitySets != null) {
            return DensityUtils.formatTwoDecimals(userActivitySets!![setPosition].intervals[intervalPosition].stats.strokes.rate, 2)
        }
        return "formatted sets method called with no userActivitySets"
    }


    /**
     * Formats the interval's moving duration, not another duration field, as a clock string.
     */
    fun formattedActivityMovingIntervalTime(setPosition: Int, intervalPosition: Int): String {
        if (userActivitySets != null) {
            return UnitFormatter.formatDurationClock(userActivitySets!![setPosition].intervals[intervalPosition].stats.duration.moving)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * Formats the set's moving duration as a clock string; setPosition must be in range.
     */
    fun formattedActivityMovingSetTime(setPosition: Int): String {
        if (userActivitySets != null) {
            return UnitFormatter.formatDurationClock(userActivitySets!![setPosition].stats.duration.moving)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * A non-empty name is HTML-entity decoded, then its tags are linked, using an empty tag list
     * when tags are null. An unnamed plan start or completion post gets a plan message with the
     * plan name; the completion text is used when isCompletionOfPlan is true. If the string lookup
     * returns null, or no other case applies, the time-of-day placeholder is used.
     */
    fun formattedActivityName(onUserClickListener: UnitFormatter.MeasureFormatter.OnUserClickListener? = null): CharSequence {
        return if (name.isNotEmpty())
            UnitFormatter.linkifyTags(HtmlEntityDecoder.decodeEntities(this.name), this.userActivityTags
                    ?: ArrayList<Tag>(), onUserClickListener)
        else if (isPlanHeroActivity() && plan?.name != null) {
            if (isCompletionOfPlan == true) AppResources.getFormattedString(StringResourceIds.activity_planHero_planCompleted_activityName, plan!!.name!!)
                    ?: noNamePlaceHolder
            else AppResources.getFormattedString(StringResourceIds.activity_planHero_planStarted_activityName, plan!!.name!!)
                    ?: noNamePlaceHolder
        }
        else noNamePlaceHolder
    }

    /**
     * Returns the pool length with its unit, or the unknown label when length is zero or negative,
     * such as the -1.0 of placeholders. A 25 m pool shown in yards is about 27.34.
     */
    fun formattedActivityPoolLength(shouldUseMetric: Boolean = shouldShowMetric): String {
        return if (length <= 0) AppResources.unknownLabel
        else UnitFormatter.formatDistanceWithUnit(if (shouldUseMetric) length else (length * 1.0936133), shouldUseMetric)
    }

    /**
     * Works like formattedActivityPoolLength, but returns the value without a unit.
     */
    fun formattedActivityPoolLengthNumber(shouldUseMetric: Boolean = shouldShowMetric): String {
        return if (length <= 0) AppResources.unknownLabel
        else UnitFormatter.formatDistanceValue(if (shouldUseMetric) length else (length * 1.0936133), shouldUseMetric)
    }

    /**
     * Formats the set's average pace, divided by 1.0936133 for pace per 100 yards when metric is
     * off.
     */
    fun formattedActivitySetPacePer100(setPosition: Int, shouldUseMetric: Boolean = shouldShowMetric): String {
        if (userActivitySets != null) {
            val multiplier = if (shouldUseMetric) userActivitySets!![setPosition].stats.pace.avg
            else (userActivitySets!![setPosition].stats.pace.avg / 1.0936133)

            return UnitFormatter.formatPace(multiplier)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * Formats the set's stroke rate to two decimals, with no unit conversion.
     */
    fun formattedActivitySetStrokeRate(setPosition: Int): String {
        if (userActivitySets != null) {
            return DensityUtils.formatTwoDecimals(userActivitySets!![setPosition].stats.strokes.rate, 2)
        }
        return "formatted sets method called with no userActivitySets"
    }

    /**
     * Defaults to the post's moving duration; callers can pass another duration to reuse the short
     * format.
     */
    fun formattedActivityTime(number: Double = stats.duration.moving): String {
        return UnitFormatter.formatDurationShort(number)
    }

    /**
     * Shows distance as a whole number unless all three conditions hold: canHaveDecimal is set,
     * the pool has a fractional length or the -1.0 placeholder length, and the distance itself has
     * a fraction. For example, a 33.3 m pool with 999.9 m gives one decimal, while a 25 m pool
     * always gives an integer. The pool check uses shouldShowMetric even when shouldUseMetric
     * differs.
     */
    fun formattedActivityTotalDistanceWithUnit(distance: Double = stats.distance.total, shouldUseMetric: Boolean = shouldShowMetric,
                                               canHaveDecimal: Boolean = false, trimSpaces: Boolean = false, shouldFloor: Boolean = false): String {
        if (canHaveDecimal) {
            val hasDecimalPoolLength = if (shouldShowMetric) length % 1 != 0.0
            else (length * 1.0936133).let { DensityUtils.roundToDecimals(it, 1) % 1 >= POOL_LENGTH_UNCERTAINTY }
            if ((hasDecimalPoolLength || length == -1.0) && (distance % 1 != 0.0))
                return formattedNumWithUnit(distance, shouldUseMetric, trimSpaces, shouldFloor)
        }
        return formattedIntWithUnit(distance, shouldUseMetric, trimSpaces, shouldFloor)
    }

    /**
     * Formats distance per stroke with a meter or yards label; the yards branch multiplies by
     * 1.0936133 first.
     */
    fun formattedDistancePerStroke(distancePerStroke: Double, shouldUseMetric: Boolean = shouldShowMetric): String {
        return if (shouldUseMetric) UnitFormatter.formatPer100Label(distancePerStroke, if (shouldUseMetric) UnitFormatter.meterLabel else UnitFormatter.yardsLabel)
        else UnitFormatter.formatPer100Label(distancePerStroke * 1.0936133, if (shouldUseMetric) UnitFormatter.meterLabel else UnitFormatter.yardsLabel)
    }

    /**
     * Applies the same conversion as formattedDistancePerStroke without the label, formatted to
     * places decimals.
     */
    fun formattedDistancePerStrokeNoUnits(distancePerStroke: Double, places: Int = 2, shouldUseMetric: Boolean = shouldShowMetric): String {
        return if (shouldUseMetric) DensityUtils.formatTwoDecimals(distancePerStroke, places)
        else DensityUtils.formatTwoDecimals(distancePerStroke * 1.0936133, places)
    }

    /**
     * Converts to yards if needed, then rounds, or floors when shouldFloor is set. For example,
     * 45.7 gives 46 rounded and 45 floored, while 100 m in yards is about 109.36 and gives 109
     * either way.
     */
    fun formattedIntWithUnit(number: Double, shouldUseMetric: Boolean = shouldShowMetric, trimSpaces: Boolean = false, shouldFloor: Boolean = false): String {
        var numberToUse = number
        if (!shouldUseMetric) numberToUse *= 1.0936133
        val integerNumber = if (shouldFloor) floor(numberToUse) else DensityUtils.roundToDecimals(numberToUse, 0)
        return UnitFormatter.formatCountWithUnit(integerNumber.toInt(), shouldUseMetric, trimSpaces)
    }

    /**
     * One-decimal form of formattedIntWithUnit: 45.76 gives 45.8 rounded and 45.7 floored.
     */
    fun formattedNumWithUnit(number: Double, shouldUseMetric: Boolean = shouldShowMetric, trimSpaces: Boolean = false, shouldFloor: Boolean = false): String {
        var numberToUse = number
        if (!shouldUseMetric) numberToUse *= 1.0936133
        val adjustedNumber = if (shouldFloor) DensityUtils.floorToDecimals(numberToUse, 1) else DensityUtils.roundToDecimals(numberToUse, 1)
        return UnitFormatter.formatDistanceOneDecimal(adjustedNumber, shouldUseMetric, trimSpaces)
    }

    /**
     * Converts pace to the chosen unit and formats it. With forAccessibility the colon becomes a
     * dot, so 1:32 is returned as 1.32.
     */
    fun formattedPacePerHundredShort(pace: Double, shouldUseMetric: Boolean = shouldShowMetric, forAccessibility: Boolean = false): String {
        val paceValue = convertedPacePerHundred(pace, shouldUseMetric)
        val formattedPace = UnitFormatter.formatPace(paceValue)

        return if (forAccessibility) {
            formattedPace.replace(":", ".")
        } else {
            formattedPace
        }
    }

    /**
     * Counts above 999 use integer division by 1000 and a K suffix, so 1999 shows as 1K and 12345
     * as 12K.
     */
    val formattedCommentsCount: String
        get() {
            return if (commentsCount > 999) DecimalFormat("#,0").format(commentsCount / 1000) + "K" else commentsCount.toString()
        }

    /**
     * Likes above 999 are divided as a double and shown with at most one decimal, so 1500 shows as
     * 1.5K and 2000 as 2K. DecimalFormat rounds half-even by default.
     */
    val formattedLikesCount: String
        get() {
            return if (likesCount > 999) DecimalFormat("#.#").format(likesCount / 1000.0) + "K" else likesCount.toString()
        }

    /**
     * Reads each coordinate as latitude at index 0 and longitude at index 1, swapped for
     * Point.fromLngLat. A null entry throws at the !! operator.
     */
    val lngLatList: List<Point>
        get() = stats.coordinates.latlng.map { coordinate ->
            Point.fromLngLat(coordinate[1]!!.toDouble(), coordinate[0]!!.toDouble())
        }

    /**
     * Only the exact value m selects metric; any other measurement makes every default unit yards.
     */
    val shouldShowMetric: Boolean
        get() = measurement == "m"

    /**
     * Reads lengths directly, so it throws until setupLengthsArray or updatePost has set it.
     */
    val totalLengthsCount: Int
        get() = lengths.size

    /**
     * Prefers the activity location's time zone, then the upload location's, then the device's.
     * ZoneId.of throws on an ID it cannot parse. noNamePlaceHolder takes its hour from this value.
     */
    val zonedDateTimeAtLocation: ZonedDateTime
        get() {
            return when {
                location.timezone.isNotEmpty() -> startTimestamp.atZone(ZoneId.of(location.timezone))
                uploadLocation.timezone.isNotEmpty() -> startTimestamp.atZone(ZoneId.of(uploadLocation.timezone))
                else -> startTimestamp.atZone(ZoneId.systemDefault())
            }
        }

    /**
     * Each of these data checks tests whether the matching series in stats is non-empty.
     */
    fun hasDistanceData(): Boolean {
        return stats.series.distance.isNotEmpty()
    }

    /**
     * GPS data counts as present if either the encoded polyline or the coordinate list is
     * non-empty.
     */
    fun hasGpsData(): Boolean {
        return stats.coordinates.encodedPolyline.isNotEmpty() || stats.coordinates.latlng.isNotEmpty()
    }

    /**
     * A positive average also counts, so placeholders with their -1 average report no heart rate
     * unless a series exists.
     */
    fun hasHeartRateData(): Boolean {
        return stats.heartRate.avg > 0 || stats.series.heartRate.isNotEmpty()
    }

    fun hasPaceData(): Boolean {
        return stats.series.pace.isNotEmpty()
    }

    fun hasStrokeRateData(): Boolean {
        return stats.series.strokeRate.isNotEmpty()
    }

    /**
     * Asks the UserManager singleton whether this post's user id is the signed-in user;
     * isShareable returns this same value.
     */
    val isCurrentUserActivity: Boolean
        get() = UserManager.getInstance().isCurrentUser(user.id)

    fun isDorySwim(): Boolean {
        return deviceType == "dory"
    }

    /**
     * These position checks index lengths directly, so lengths must be set and the position must
     * be within range.
     */
    fun isDrillsLength(position: Int): Boolean {
        return lengths[position].strokeType == DRILLS
    }

    /**
     * True when every length is a drill stroke or a resting length, including when lengths is
     * empty; false when lengths was never set. The drill test reads strokeType and the rest test
     * reads lengthType.
     */
    fun isDrillsOnly(): Boolean {
        if (::lengths.isInitialized) {
            for (length in lengths) {
                if (length.strokeType != DRILLS && length.lengthType != RESTING) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Each isInvalid check needs both an empty id and the matching placeholder kind, so a post
     * with an empty id but VALID type matches none of them.
     */
    fun isInvalidActivity(): Boolean {
        return id.isEmpty() && invalidType == InvalidType.INVALID
    }

    fun isInvalidEndOfFeedActivity(): Boolean {
        return id.isEmpty() && invalidType == InvalidType.END_OF_FEED
    }

    fun isInvalidIxriLin(): Boolean {
        return id.isEmpty() && invalidType == InvalidType.LIVE_TILE
    }

    fun isInvalidProgressActivity(): Boolean {
        return id.isEmpty() && invalidType == InvalidType.PROGRESS
    }

    fun isInvalidSuggestedUsersActivity(): Boolean {
        return id.isEmpty() && invalidType == InvalidType.SUGGESTED_USERS
    }

    /**
     * True for a pool swim with a positive pool length, or for a talrevex variant with a positive
     * total distance, whatever its pool length.
     */
    fun isKnownPoolLengthOrPartnerTalreVex(): Boolean {
        return !isUnknownPoolLength() || isPartnerTalreVex()
    }

    fun isMovingLength(position: Int): Boolean {
        return lengths[position].lengthType == MOVING
    }

    /**
     * Any source other than the exact value form counts as non-form.
     */
    fun isNonFormActivity(): Boolean {
        return source != "form"
    }

    fun isOpenWaterActivity(): Boolean {
        return variant == "openwater"
    }

    fun isPartnerTalreVex() : Boolean {
        return isTalreVexActivity() && stats.distance.total > 0.0
    }

    fun isPlanHeroActivity(): Boolean {
        return isBeginningOfPlan == true || isCompletionOfPlan == true
    }

    fun isPoolSwimActivity(): Boolean {
        return variant == "pool"
    }

    fun isRestLength(position: Int): Boolean {
        return lengths[position].lengthType == RESTING
    }

    fun isShareable(): Boolean {
        return isCurrentUserActivity
    }

    fun isTalreVexActivity(): Boolean {
        return variant == "talrevex"
    }

    /**
     * Every non-pool variant, such as openwater, counts as unknown, and so does a pool swim with
     * zero or negative length.
     */
    fun isUnknownPoolLength(): Boolean {
        return !isPoolSwimActivity() || length <= 0
    }

    /**
     * Flattens the sets into lengths and rebuilds both position maps. Only moving lengths get
     * positions, numbered from 1. For example, lengths of moving, resting, moving give
     * index-to-position entries 0 to 1 and 2 to 2, and position-to-index entries 1 to 0 and 2 to
     * 2. With null sets, lengths and both maps end up empty.
     */
    fun setupLengthsArray() {
        lengths = ArrayList()
        if (userActivitySets != null) {
            for (i in userActivitySets!!.indices) {
                for (interval in userActivitySets!![i].intervals) {
                    (lengths as ArrayList).addAll(interval.lengths)
                }
            }
        }

        lengthPositionToActiveLengthMap = mutableMapOf()
        activeLengthPositionToLengthMap = mutableMapOf()
        var activeLengthPosition = 1
        lengths.forEachIndexed { lengthPosition, length ->
            if (length.lengthType == MOVING) {
                lengthPositionToActiveLengthMap[lengthPosition] = activeLengthPosition
                activeLengthPositionToLengthMap[activeLengthPosition] = lengthPosition
                activeLengthPosition++
            }
        }
    }

    /**
     * Reorders stats.strokeTypeBreakdowns in place to follow STROKE_TYPE_ORDER, so butterfly then
     * freestyle becomes freestyle then butterfly. Each type has one slot, so of two entries with
     * the same type only the later one is kept. Types missing from the order list are left out of
     * the rewrite, and slots after the rewritten ones keep what they held.
     */
    fun sortStrokeTypeBreakdown() {

        val sortedStrokeTypeArray: Array<StrokeType?> = arrayOfNulls(STROKE_TYPE_ORDER.size)
        for (strokeType in stats.strokeTypeBreakdowns) {
            val index = STROKE_TYPE_ORDER.indexOf(strokeType.strokeType)
            if (index >= 0) {
                sortedStrokeTypeArray[index] = strokeType
            }
        }
        var count = 0
        for (strokeType in sortedStrokeTypeArray) {
            if (strokeType != null) {
                stats.strokeTypeBreakdowns[count] = strokeType
                count++
            }
        }
    }

    /**
     * Lists every constructor field, printing the like and set arrays by content. lengths, the
     * position maps and isDetailed are not included.
     */
    override fun toString(): String {
        return "UserActivityPost(id=$id, " +
                "name=$name, " +
                "startTimestamp=$startTimestamp, " +
                "likesCount=$likesCount, " +
                "authUserLikeId=$authUserLikeId, " +
                "commentsCount=$commentsCount, " +
                "activeLengthsCount=$activeLengthsCount, " +
                "sport=$sport, " +
                "source=$source, " +
                "type=$type, " +
                "length=$length, " +
                "measurement=$measurement, " +
                "uploadLocation=$uploadLocation, " +
                "location=$location, " +
                "private=$private, " +
                "featured=$featured, " +
                "didAchieveGoal=$didAchieveGoal, " +
                "activityUserSubscribed=$activityUserSubscribed, " +
                "variant=$variant, stats=$stats, " +
                "user=$user, " +
                "recentLikes=${recentLikes?.contentToString()}, " +
                "userActivitySets=${userActivitySets?.contentToString()}, " +
                "userActivityTags=$userActivityTags" +
                ", formScore=$formScore" +
                ", tileImage=$tileImage" +
                ", detailsImage=$detailsImage" +
                ", workout=$workout" +
                ", plan=$plan" +
                ", images=$images" +
                ", isBeginningOfPlan=$isBeginningOfPlan" +
                ", isCompletionOfPlan=$isCompletionOfPlan" +
                ", hasGoodHRQuality=$hasGoodHRQuality" +
                ", deviceType=$deviceType" +
                ')'
    }

    /**
     * Merges a refetched copy of the same post; a different id makes the call do nothing. Detail
     * data moves only from a detailed copy into an undetailed one, so a detailed post is never
     * replaced by a summary. Sets, lengths, maps and stats are assigned by reference, so both
     * posts then share them. The other post's lengths and maps must already be set, or reading
     * them throws. Fields such as length, measurement and variant are never copied.
     */
    fun updatePost(otherPost: UserActivityPost) {
        if (id != otherPost.id) {
            return
        }

        if (!isDetailed && otherPost.isDetailed) {
            userActivitySets = otherPost.userActivitySets
            lengths = otherPost.lengths
            activeLengthPositionToLengthMap = otherPost.activeLengthPositionToLengthMap
            lengthPositionToActiveLengthMap = otherPost.lengthPositionToActiveLengthMap
            stats = otherPost.stats
            isDetailed = otherPost.isDetailed
        }
        name = otherPost.name
        startTimestamp = otherPost.startTimestamp
        likesCount = otherPost.likesCount
        authUserLikeId = otherPost.authUserLikeId
        commentsCount = otherPost.commentsCount
        location = otherPost.location
        private = otherPost.private
        recentLikes = otherPost.recentLikes
        user = otherPost.user
        userActivityTags = otherPost.userActivityTags
        workout = otherPost.workout
        plan = otherPost.plan
        formScore = otherPost.formScore
        images = otherPost.images
        hasGoodHRQuality = otherPost.hasGoodHRQuality
        deviceType = otherPost.deviceType
        activityUserSubscribed = otherPost.activityUserSubscribed
    }

    /**
     * For a post with the same id, refreshes only the like count, the signed-in user's like id and
     * the recent likes.
     */
    fun updatePostLikes(otherPost: UserActivityPost) {
        if (id != otherPost.id) {
            return
        }
        likesCount = otherPost.likesCount
        authUserLikeId = otherPost.authUserLikeId
        recentLikes = otherPost.recentLikes
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SwimType

    /**
     * One row of the per-length view built by getDrawableLengths. index is the 1-based moving
     * position, and firstIndex is set only on drill rows, where it marks the group's first
     * position. -1 and -1.0 mark values that are missing or do not apply, such as pace on drill
     * rows.
     */
    class DrawableLength(
            var index: Int,
            var strokeType: String,
            var totalDuration: Double,
            var cumulativeDuration: Double,
            var totalDistance: Double,
            var cumulativeDistance: Double,
            var avgDps: Double,
            var totalStrokes: Int,
            var avgPace: Double,
            var avgPace50: Double,
            var swolf: Double,
            var avgBreathRate: Double,
            var avgStrokeRate: Double,
            var avgHeartRate: Double,
            var maxHeartRate: Double,
            var calories: Double,
            var isDrill: Boolean,
            var isRest: Boolean,
            var isActivityBest: Boolean,
            var firstIndex: Int? = null,
            var formScore: Int = -1,
            var headPitch: Int = -1,
            var headToNeutralTime: Int = -1,
            var avgPeakRoll: Int = -1,
            var headPitchRawScore: Double = -1.0,
            var headToNeutralTimeRawScore: Double = -1.0,
            var peakRollRawScore: Double = -1.0,
            var intervalPacing: Int = -1,
            var setPacing: Int = -1,
            var isOutlier: Boolean
    )

    companion object {
        /**
         * Inclusive upper hours of the noNamePlaceHolder buckets. They are checked in ascending
         * order, not in the order declared here.
         */
        const val AFTERNOON_SWIM_HOUR_POINT = 17
        const val EVENING_SWIM_HOUR_POINT = 21
        const val LUNCH_SWIM_HOUR_POINT = 12
        const val MORNING_SWIM_HOUR_POINT = 10
        const val NIGHT_SWIM_HOUR_POINT = 3
        /**
         * Pool length that formatDrillsLength tests for when adding its per-three-lengths amount.
         */
        const val THIRTY_THREE_METER_POOL = 33.3
        /**
         * Amount added per three drill lengths in formatDrillsLength; also the fractional
         * threshold for yards in formattedActivityTotalDistanceWithUnit.
         */
        const val POOL_LENGTH_UNCERTAINTY = .1
        /**
         * Values compared with lengthType and strokeType; RESTING is also the stroke type given to
         * rest rows, and DRILLS to drill rows.
         */
        private const val RESTING = "resting"
        private const val MOVING = "moving"
        private const val DRILLS = "drill"
        /**
         * Display order used by sortStrokeTypeBreakdown; it also holds the resting and drill
         * values.
         */
        val STROKE_TYPE_ORDER = listOf("freestyle", "breaststroke", "backstroke", "butterfly", "medley", "mixed", RESTING, DRILLS)

        /**
         * Builds a feed placeholder with an empty id and -1 sentinels. The other factories start
         * from it and change only invalidType and, for live tiles, feedIxriLin. deviceType keeps
         * its default, so isDorySwim is true for placeholders.
         */
        fun invalidActivity(): UserActivityPost {
            val invalidActivity = UserActivityPost(
                    "",
                    "",
                    Instant.now(),
                    -1,
                    "",
                    -1,
                    -1,
                    Sport("swimming"),
                    "form",
                    "free_swim",
                    -1.0,
                    "",
                    LocationUpload(-1.0, -1.0, ""),
                    LocationStats("", "", -1.0, -1.0, ""),
                    false,
                    false,
                    false,
                    false,
                    "",
                    ActivityPostStats(DurationStats(-1.0, -1.0, -1.0, -1.0, -1.0, -1.0), CaloriesStats(-1.0), DistanceStats(-1.0, -1.0, -1.0, -1.0), PaceStats(-1.0, -1.0, -1.0), StrokeStats(-1.0, -1.0, -1.0, -1.0), HeartRateStats(-1.0, -1.0, -1.0, -1.0, -1.0), SwolfStats(-1.0, -1.0, -1.0), BreathStats(-1.0, -1.0), arrayOf(), arrayOf(), Series(), MapCoordinates(), false, false),
                    User(),
                    arrayOf(),
                    arrayOf(),
                    ArrayList(),
                    null,
                    "",
                    "",
                    null,
                    null,
                    ActivityPostImages(ActivityPostImage(), ActivityPostImage()),
                    null,
                    null
            )
            // invalidType is not a constructor parameter and starts as VALID, so it is set after
            // construction.
            invalidActivity.invalidType = InvalidType.INVALID
            return invalidActivity
        }

        fun invalidEndOfFeedActivity(): UserActivityPost {
            val invalidEndOfFeedActivity = invalidActivity()
            invalidEndOfFeedActivity.invalidType = InvalidType.END_OF_FEED
            return invalidEndOfFeedActivity
        }

        /**
         * Stores the given feed data, null included, on the live-tile placeholder.
         */
        fun invalidIxriLin(feedIxriLin: FeedIxriLin?): UserActivityPost {
            val invalidProgressActivity = invalidActivity()
            invalidProgressActivity.invalidType = InvalidType.LIVE_TILE
            invalidProgressActivity.feedIxriLin = feedIxriLin
            return invalidProgressActivity
        }

        fun invalidProgressActivity(): UserActivityPost {
            val invalidProgressActivity = invalidActivity()
            invalidProgressActivity.invalidType = InvalidType.PROGRESS
            return invalidProgressActivity
        }

        fun invalidSuggestedUsersActivity(): UserActivityPost {
            val invalidSuggestedUsersActivity = invalidActivity()
            invalidSuggestedUsersActivity.invalidType = InvalidType.SUGGESTED_USERS
            return invalidSuggestedUsersActivity
        }
    }

    /**
     * VALID is the starting value for every post; the other values mark placeholder kinds for the
     * isInvalid checks.
     */
    private enum class InvalidType {
        VALID,
        INVALID,
        PROGRESS,
        SUGGESTED_USERS,
        END_OF_FEED,
        LIVE_TILE
    }
}
