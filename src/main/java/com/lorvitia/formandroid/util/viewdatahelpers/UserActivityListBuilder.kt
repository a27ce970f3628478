/*
 * Turns a UserActivityPost into ordered lists of label and value rows for an activity detail list:
 * buildTotalStats makes the whole-activity section and buildStrokeStats makes one section per
 * StrokeType. Each builder reads localized labels through AppResources, formats numbers through
 * UnitFormatter, DensityUtils and the post's own formatting methods, and shows a shared
 * placeholder for non-positive values. Rows are UserActivityListStat values whose strokeType
 * defaults to a companion-level variable, which buildStrokeStats sets before it builds its rows.
 * That variable outlives the call, so rows from a later buildTotalStats carry the stroke type of
 * the last stroke section built, or an empty string before any.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import androidx.annotation.StringRes
import app.resources.ColorIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.useractivitypost.StrokeType
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UnitFormatter

/**
 * Being abstract, this class can't be created directly; the builders live in the companion and are
 * called on the class name.
 */
abstract class UserActivityListBuilder {

    /**
     * One row of the list. The first row of each builder has a null value and no tag ids, which
     * marks it as a section title. The default for strokeType is evaluated each time a stat is
     * constructed, not once, so each row takes whatever currentStrokeType holds at that moment.
     */
    data class UserActivityListStat(
        val name: String,
        val value: String?,
        val color: Int,
        @StringRes val titleTagId: Int = 0,
        @StringRes val textTagId: Int = 0,
        var strokeType: String = getCurrentStrokeType()
    ) {
        /**
         * Prints only name, value and color. The tag ids and strokeType are left out, but the
         * generated equals and hashCode still compare them, so two rows that print the same can be
         * unequal.
         */
        override fun toString(): String = "UserActivityListStat(name=$name, value=$value, color=$color)"
    }

    companion object {
        /**
         * Read once, when the companion is first initialized. AppResources must be able to serve
         * strings by then, and the same placeholder text is kept for as long as the class stays
         * loaded.
         */
        private val emptyValue = AppResources.getString(StringResourceIds.doubleDash_empty_value)

        /**
         * Process-wide state that only setCurrentStrokeType writes. It starts empty, so rows built
         * before any stroke section get an empty strokeType.
         */
        private var currentStrokeType: String = ""

        fun getCurrentStrokeType(): String = currentStrokeType
        /**
         * buildStrokeStats calls this before it builds its rows. A call from anywhere else changes
         * the strokeType default of every stat built afterwards, total rows included.
         */
        fun setCurrentStrokeType(strokeType: String) {
            currentStrokeType = strokeType
        }

        // placeholder shown for non-positive values
        fun getEmptyValue() = emptyValue

        /**
         * Returns the placeholder for zero or negative input and null otherwise, so callers write
         * emptyIfNonPositive(x) ?: format(x). For example, 0.0 or -3.0 give the placeholder, while
         * 12.5 gives null and the formatter runs.
         */
        private fun emptyIfNonPositive(value: Double): String? =
            if (value <= 0.0) getEmptyValue() else null

        /**
         * Builds the whole-activity section: a title row, three duration rows, then distance and
         * lengths depending on the post's type, then calories and up to three heart-rate rows.
         * Every row uses post-level figures and the secondaryWhite color, except the title, which
         * uses textSecondary. It does not set currentStrokeType, so its rows inherit the last
         * stroke type set.
         */
        fun buildTotalStats(userActivityPost: UserActivityPost): ArrayList<UserActivityListStat> {
            val resources = AppResources
            // labels
            val statsTitleText = resources.getString(StringResourceIds.activityDetail_list_totalTitle)
            val totalTimeLabel = resources.getString(StringResourceIds.activityDetail_list_totalTime)
            val totalMoveTime = resources.getString(StringResourceIds.activityDetail_list_totalMoveTime)
            val restTime = resources.getString(StringResourceIds.activityDetail_list_totalRestTime)
            val totalDistanceLabel = resources.getString(StringResourceIds.activityDetail_list_totalDistance)
            val totalLengthsLabel = resources.getString(StringResourceIds.activityDetail_list_totalLengths)
            val totalCalLabel = resources.getString(StringResourceIds.activityDetail_list_total_calories)
            val totalAvgHR = resources.getString(StringResourceIds.activityDetail_list_totalAvgHeartRate)
            val avgMovingHR = resources.getString(StringResourceIds.activityDetail_list_avgMovingHeartRate)
            val maxHR = resources.getString(StringResourceIds.activityDetail_list_maxHeartRate)

            // rest time = total - moving (rounded seconds)
            val duration = userActivityPost.stats.duration
            // Math.round on a Double gives a Long, so rest is a difference of whole values. For
            // example, total 125.6 and moving 100.4 round to 126 and 100, giving 26. If moving
            // rounds above total the difference is negative and the row shows the placeholder.
            val restDur = Math.round(duration.total) - Math.round(duration.moving)

            // values (non-positive -> empty placeholder)
            val totalDurationVal = emptyIfNonPositive(duration.total)
                ?: UnitFormatter.formatDurationHms(duration.total)

            val movingDurationVal = emptyIfNonPositive(duration.moving)
                ?: UnitFormatter.formatDurationHms(duration.moving)

            val restDurationVal = emptyIfNonPositive(restDur.toDouble())
                ?: UnitFormatter.formatDurationHms(restDur.toDouble())

            // The total distance is formatted without a shouldFloor argument, unlike the
            // per-stroke distance in buildStrokeStats, which passes one.
            val totalDistanceValue = emptyIfNonPositive(userActivityPost.stats.distance.total)
                ?: userActivityPost.formattedActivityTotalDistanceWithUnit(
                    userActivityPost.stats.distance.total,
                    userActivityPost.shouldShowMetric, canHaveDecimal = true
                )

            // Lengths are checked inline rather than through emptyIfNonPositive. A count of 0
            // shows the placeholder and 12 shows "12".
            val lengthsValue = if (userActivityPost.activeLengthsCount > 0) {
                userActivityPost.activeLengthsCount.toString()
            } else {
                getEmptyValue()
            }

            // Calories are rounded to a whole number before formatting, so 249.5 becomes 250.
            val caloriesValue = emptyIfNonPositive(userActivityPost.stats.calories.total)
                ?: UnitFormatter.formatCountOverTotal(Math.round(userActivityPost.stats.calories.total).toInt(), 0, false)

            val totalColor = resources.getColor(ColorIds.secondaryWhite)

            // build list
            val list = ArrayList<UserActivityListStat>()
            // Section title row: it has no value and no tag ids and uses the secondary text color.
            list += UserActivityListStat(statsTitleText, null, resources.getColor(ColorIds.textSecondary))
            list += UserActivityListStat(
                totalTimeLabel,
                totalDurationVal,
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_totalTime,
                StringResourceIds.tag_text_activityDetailListTotal_totalTime
            )
            list += UserActivityListStat(
                totalMoveTime,
                movingDurationVal,
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_totalMove,
                StringResourceIds.tag_text_activityDetailListTotal_totalMove
            )
            list += UserActivityListStat(
                restTime,
                restDurationVal,
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_totalRest,
                StringResourceIds.tag_text_activityDetailListTotal_totalRest
            )

            // optional pieces
            if (userActivityPost.isKnownPoolLengthOrPartnerTalreVex()) {
                // Distance depends only on isKnownPoolLengthOrPartnerTalreVex, and lengths only on
                // isTalreVexActivity. The two checks are independent, so either row can appear
                // without the other.
                list += UserActivityListStat(totalDistanceLabel, totalDistanceValue, totalColor,
                    StringResourceIds.tag_title_activityDetailListTotal_totalDistance,
                    StringResourceIds.tag_text_activityDetailListTotal_totalDistance)
            }
            // The lengths row appears only for posts that are not TalreVex activities, and it
            // appears even when its value is the placeholder.
            if (!userActivityPost.isTalreVexActivity()) {
                list += UserActivityListStat(totalLengthsLabel, lengthsValue, totalColor,
                    StringResourceIds.tag_title_activityDetailListTotal_totalLengths,
                    StringResourceIds.tag_text_activityDetailListTotal_totalLengths)
            }
            // The calories row is always added and shows the placeholder when the total is not
            // positive.
            list += UserActivityListStat(totalCalLabel, caloriesValue, totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_totalCalories,
                StringResourceIds.tag_text_activityDetailListTotal_totalCalories)

            // Each heart-rate row is checked on its own and is left out entirely when its value is
            // not positive, rather than showing the placeholder as the rows above do.
            if (userActivityPost.stats.heartRate.avg > 0) list += UserActivityListStat(
                totalAvgHR,
                UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.avg),
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_totalAvgHeartRate,
                StringResourceIds.tag_text_activityDetailListTotal_totalAvgHeartRate
            )
            if (userActivityPost.stats.heartRate.movingAvg > 0) list += UserActivityListStat(
                avgMovingHR,
                UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg),
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_avgMovingHeartRate,
                StringResourceIds.tag_text_activityDetailListTotal_avgMovingHeartRate
            )
            if (userActivityPost.stats.heartRate.max > 0) list += UserActivityListStat(
                maxHR,
                UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.max),
                totalColor,
                StringResourceIds.tag_title_activityDetailListTotal_maxHeartRate,
                StringResourceIds.tag_text_activityDetailListTotal_maxHeartRate
            )

            return list
        }

        /**
         * Builds one stroke's section. It reads labels, formats the values used by both branches,
         * stores the stroke type as the default for new stats, and then either returns the shorter
         * drill list or builds the full stroke list. Every row uses the stroke's own color from
         * AppResources.getStrokeColor.
         */
        fun buildStrokeStats(userActivityPost: UserActivityPost, strokeType: StrokeType): ArrayList<UserActivityListStat> {
            // showPace controls the distance rows and the pace row. isTalreVex hides the average
            // distance, swolf, stroke count and lengths rows.
            val showPace = userActivityPost.isKnownPoolLengthOrPartnerTalreVex()
            val isTalreVex: Boolean = userActivityPost.isTalreVexActivity()

            // labels
            val strokeArr = AppResources.getStrokeFullLabels()
            // The title is looked up by the stroke type string and may be null. A null title drops
            // the title row of a non-drill section, while the drill section always uses its own
            // fixed title.
            val titleTxt = strokeArr[strokeType.strokeType]
            val totalTimeLabel = AppResources.getString(StringResourceIds.activityDetail_list_totalTime)
            val totalDistanceLabel = AppResources.getString(StringResourceIds.activityDetail_list_totalDistance)
            val avgDistanceLabel = AppResources.getString(StringResourceIds.activityDetail_list_avgDistance)
            val meterUnit = AppResources.getString(StringResourceIds.unit_meter_m)
            // The label is chosen by comparing the post's measurement with the localized meter
            // unit string, and any other value picks the yard label. The best-100 and pace labels
            // below use the same comparison.
            val best50Label =
                if (userActivityPost.measurement == meterUnit) {
                    AppResources.getString(StringResourceIds.activityDetail_list_totalBest50m)
                } else {
                    AppResources.getString(StringResourceIds.activityDetail_list_totalBest50y)
                }
            val best100Label =
                if (userActivityPost.measurement == meterUnit) {
                    AppResources.getString(StringResourceIds.activityDetail_list_totalBest100m)
                } else {
                    AppResources.getString(StringResourceIds.activityDetail_list_totalBest100y)
                }
            val avgPaceLabel = if (userActivityPost.measurement == meterUnit) {
                AppResources.getString(StringResourceIds.activityDetail_list_avgPace_metric)
            } else {
                AppResources.getString(StringResourceIds.activityDetail_list_avgPace_imperial)
            }
            val avgSwolfLabel = AppResources.getString(StringResourceIds.activityDetail_list_avgSwolf)
            val bestSwolfLabel = AppResources.getString(StringResourceIds.activityDetail_list_bestSwolfTitle)
            val avgStrokeLabel = AppResources.getString(StringResourceIds.activityDetail_list_stroke_count_per_length)
            val avgStrokeRateLabel = AppResources.getString(StringResourceIds.activityDetail_strokeStatistics_columnName_strokeRate)
            val lengthsCountLabel = AppResources.getString(StringResourceIds.activityDetail_list_totalLengths)
            val totalCaloriesLabel = AppResources.getString(StringResourceIds.activityDetail_list_total_calories)
            val movingHrLabel = AppResources.getString(StringResourceIds.activityDetail_list_avgMovingHeartRate)
            val maxHrLabel = AppResources.getString(StringResourceIds.activityDetail_list_maxHeartRate)

            // values
            val totalDurationValue = emptyIfNonPositive(strokeType.stats.duration.total)
                ?: UnitFormatter.formatDurationHms(strokeType.stats.duration.total)

            // Here shouldFloor follows isTalreVexActivity, so per-stroke distances for those posts
            // are formatted with flooring requested, while the total section passes no such flag.
            val totalDistanceValue = emptyIfNonPositive(strokeType.stats.distance.total)
                ?: userActivityPost.formattedActivityTotalDistanceWithUnit(
                    strokeType.stats.distance.total,
                    userActivityPost.shouldShowMetric, canHaveDecimal = true, shouldFloor = userActivityPost.isTalreVexActivity()
                )

            // activeLengthsCount is a Double here, and toInt truncates it: 3.7 shows "3" and 0.0
            // shows the placeholder.
            val lengthsCountValue = emptyIfNonPositive(strokeType.activeLengthsCount)
                ?: strokeType.activeLengthsCount.toInt().toString()

            val caloriesValue = emptyIfNonPositive(strokeType.stats.calories.total)
                ?: UnitFormatter.formatCountOverTotal(Math.round(strokeType.stats.calories.total).toInt(), 0, false)

            val color = AppResources.getStrokeColor(strokeType.strokeType)

            // This call must come before any UserActivityListStat below is created, because each
            // stat takes its strokeType default when it is constructed. The value stays set after
            // the method returns.
            setCurrentStrokeType(strokeType.strokeType)

            // drill
            if (strokeType.strokeType == "drill") {
                // Drill sections skip all per-stroke averages. They get a fixed title, the time,
                // optional distance and lengths, calories and two heart-rate rows, and they return
                // before the pace, swolf and stroke values are computed.
                val drillList = ArrayList<UserActivityListStat>()
                drillList += UserActivityListStat(
                    AppResources.getString(StringResourceIds.activity_detail_list_drills),
                    null,
                    color
                )
                drillList += UserActivityListStat(
                    totalTimeLabel, totalDurationValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_totalTime,
                    StringResourceIds.tag_text_activityDetailListStroke_totalTime
                )
                // These use the same conditions as the full list: distance needs showPace and
                // lengths need a post that is not TalreVex.
                if (showPace) {
                    drillList += UserActivityListStat(
                        totalDistanceLabel, totalDistanceValue, color,
                        StringResourceIds.tag_title_activityDetailListStroke_totalDistance,
                        StringResourceIds.tag_text_activityDetailListStroke_totalDistance
                    )
                }
                if (!isTalreVex) {
                    drillList += UserActivityListStat(
                        lengthsCountLabel, lengthsCountValue, color,
                        StringResourceIds.tag_title_activityDetailListStroke_totalLengths,
                        StringResourceIds.tag_text_activityDetailListStroke_totalLengths
                    )
                }
                drillList += UserActivityListStat(
                    totalCaloriesLabel, caloriesValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_totalCalories,
                    StringResourceIds.tag_text_activityDetailListStroke_totalCalories
                )
                if (strokeType.stats.heartRate.movingAvg > 0) drillList += UserActivityListStat(
                    movingHrLabel,
                    UnitFormatter.formatHeartRate(strokeType.stats.heartRate.movingAvg),
                    color,
                    StringResourceIds.tag_title_activityDetailListStroke_avgMovingHeartRate,
                    StringResourceIds.tag_text_activityDetailListStroke_avgMovingHeartRate
                )
                if (strokeType.stats.heartRate.max > 0) drillList += UserActivityListStat(
                    maxHrLabel,
                    UnitFormatter.formatHeartRate(strokeType.stats.heartRate.max),
                    color,
                    StringResourceIds.tag_title_activityDetailListStroke_maxHeartRate,
                    StringResourceIds.tag_text_activityDetailListStroke_maxHeartRate
                )
                return drillList
            }

            // stroke categories
            val avgDistanceValue = emptyIfNonPositive(strokeType.stats.distance.perStroke)
                ?: userActivityPost.formattedDistancePerStroke(strokeType.stats.distance.perStroke)

            val avgPaceValue = emptyIfNonPositive(strokeType.stats.pace.avg)
                ?: userActivityPost.formattedPacePerHundredShort(strokeType.stats.pace.avg)

            // Average and best swolf are checked separately, so one can show the placeholder while
            // the other shows a number.
            val avgSwolfValue = emptyIfNonPositive(strokeType.stats.swolf.avg)
                ?: DensityUtils.formatSwolf(strokeType.stats.swolf.avg)

            val bestSwolfValue = emptyIfNonPositive(strokeType.stats.swolf.best)
                ?: DensityUtils.formatSwolf(strokeType.stats.swolf.best)

            val stats = strokeType.stats.strokes
            // Average strokes are rounded to a whole count: 14.5 becomes "15" and 14.4 becomes
            // "14".
            val avgStrokesValue = emptyIfNonPositive(stats.avg)
                ?: Math.round(stats.avg).toInt().toString()

            val avgStrokeRateValue = emptyIfNonPositive(stats.rate)
                ?: UnitFormatter.formatStrokeRate(stats.rate)

            val list = ArrayList<UserActivityListStat>()
            // When the label lookup finds no entry, the section has no title row and starts with
            // total time.
            if (titleTxt != null) {
                list += UserActivityListStat(titleTxt, null, color)
            }
            list += UserActivityListStat(
                totalTimeLabel, totalDurationValue, color,
                StringResourceIds.tag_title_activityDetailListStroke_totalTime,
                StringResourceIds.tag_text_activityDetailListStroke_totalTime
            )
            if (showPace) {
                list += UserActivityListStat(
                    totalDistanceLabel, totalDistanceValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_totalDistance,
                    StringResourceIds.tag_text_activityDetailListStroke_totalDistance
                )
                // Average distance per stroke is nested inside showPace, so it needs a
                // pace-capable post that is also not TalreVex.
                if (!isTalreVex) {
                    list += UserActivityListStat(
                        avgDistanceLabel, avgDistanceValue, color,
                        StringResourceIds.tag_title_activityDetailListStroke_avgDistance,
                        StringResourceIds.tag_text_activityDetailListStroke_avgDistance
                    )
                }
            }
            // The best 50 and best 100 rows appear only for positive values. The post's
            // measurement string is passed to the formatter along with the value.
            if (strokeType.stats.duration.best50 > 0) list += UserActivityListStat(
                best50Label,
                UnitFormatter.formatMeasurementDisplay(strokeType.stats.duration.best50, userActivityPost.measurement),
                color,
                StringResourceIds.tag_title_activityDetailListStroke_best50,
                StringResourceIds.tag_text_activityDetailListStroke_best50
            )
            if (strokeType.stats.duration.best100 > 0) list += UserActivityListStat(
                best100Label,
                UnitFormatter.formatMeasurementDisplay(strokeType.stats.duration.best100, userActivityPost.measurement),
                color,
                StringResourceIds.tag_title_activityDetailListStroke_best100,
                StringResourceIds.tag_text_activityDetailListStroke_best100
            )

            // HR section (shown when > 0)
            if (strokeType.stats.heartRate.movingAvg > 0) list += UserActivityListStat(
                movingHrLabel,
                UnitFormatter.formatHeartRate(strokeType.stats.heartRate.movingAvg),
                color,
                StringResourceIds.tag_title_activityDetailListStroke_avgMovingHeartRate,
                StringResourceIds.tag_text_activityDetailListStroke_avgMovingHeartRate
            )
            if (strokeType.stats.heartRate.max > 0) list += UserActivityListStat(
                maxHrLabel,
                UnitFormatter.formatHeartRate(strokeType.stats.heartRate.max),
                color,
                StringResourceIds.tag_title_activityDetailListStroke_maxHeartRate,
                StringResourceIds.tag_text_activityDetailListStroke_maxHeartRate
            )

            // optional pace/swolf (pool-length or partner spa)
            if (showPace) {
                list += UserActivityListStat(
                    avgPaceLabel, avgPaceValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_avgPace,
                    StringResourceIds.tag_text_activityDetailListStroke_avgPace
                )
            }
            // For posts that are not TalreVex, the average swolf, best swolf and stroke count rows
            // are added together. The stroke rate row after them is added for every post.
            if (!isTalreVex) {
                list += UserActivityListStat(
                    avgSwolfLabel, avgSwolfValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_avgSwolf,
                    StringResourceIds.tag_text_activityDetailListStroke_avgSwolf
                )
                list += UserActivityListStat(
                    bestSwolfLabel, bestSwolfValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_bestSwolf,
                    StringResourceIds.tag_text_activityDetailListStroke_bestSwolf
                )
                list += UserActivityListStat(
                    avgStrokeLabel, avgStrokesValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_avgStroke,
                    StringResourceIds.tag_text_activityDetailListStroke_avgStroke
                )
            }
            list += UserActivityListStat(
                avgStrokeRateLabel, avgStrokeRateValue, color,
                StringResourceIds.tag_title_activityDetailListStroke_avgStrokeRate,
                StringResourceIds.tag_text_activityDetailListStroke_avgStrokeRate
            )
            // In this list, lengths come after stroke rate, while the drill list places them right
            // after distance.
            if (!isTalreVex) {
                list += UserActivityListStat(
                    lengthsCountLabel, lengthsCountValue, color,
                    StringResourceIds.tag_title_activityDetailListStroke_totalLengths,
                    StringResourceIds.tag_text_activityDetailListStroke_totalLengths
                )
            }
            // Calories close every stroke section, whatever the post type.
            list += UserActivityListStat(
                totalCaloriesLabel, caloriesValue, color,
                StringResourceIds.tag_title_activityDetailListStroke_totalCalories,
                StringResourceIds.tag_text_activityDetailListStroke_totalCalories
            )
            return list
        }
    }
}
