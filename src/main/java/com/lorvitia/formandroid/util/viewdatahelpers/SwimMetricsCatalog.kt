/*
 * Turns metric keys (the string values of ActivityMetric) into display rows for a swim metrics
 * list, and holds lookup tables of dashboard strings for those keys. getMetricItems picks an
 * ordered key list from the swim environment, the screen state and the swimming flag. It then maps
 * each key through getMetricItem to createMetricItem, which derives the category with
 * getCategoryOfKey and the note with buildNote, while getCategoryItem builds the matching header
 * rows. Row strings and notes are read on each call, so the device, feature flags and subscription
 * at that moment decide them. The five maps are filled once, when the companion initializes.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import app.bluetooth2.BleDeviceManager
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.ActivityMetric
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences

/**
 * Declares no members of its own. Callers use the nested types and the companion functions, so the
 * class holds no instance state and nothing here needs an instance.
 */
abstract class SwimMetricsCatalog {

    /**
     * One row of the metrics list. Every field has a default, and getMetricItem and
     * getCategoryItem return the all-default instance (empty strings, INVALID, INVALID_CELL) when
     * they do not recognise their input, so a caller can test category or cellType to detect that
     * case. Attribute rows from createMetricItem fill every field. Header rows from
     * getCategoryItem leave description and apiKey empty.
     */
    data class GogglesMetricsItem(
        val title: String = "",
        val description: String = "",
        val note: String = "",
        val apiKey: String = "",
        val category: MetricCategory = MetricCategory.INVALID,
        val cellType: CellType = CellType.INVALID_CELL,
    )

    /**
     * Grouping used both as the category of a row and as the key of categoryTitles and
     * categoryNotes. INVALID has no entry in either map, so getValue on them gives an empty string
     * for it.
     */
    enum class MetricCategory {
        /**
         * Within this catalog it comes only from a fallback: getCategoryOfKey returns it for
         * unrecognised keys, and getCategoryItem turns it into an all-default row.
         */
        INVALID,
        TIME,
        PACE,
        DISTANCE,
        TECHNIQUE,
        EXECUTION,
        HEART_RATE,
        STROKE,
        CALORIES,
    }

    /**
     * The Int value is fixed per constant (0, 1, 2), so code that stores or switches on it keeps
     * working if the constants are reordered, unlike code that relies on ordinal. createMetricItem
     * sets ATTRIBUTE_CELL on every row it builds, and getCategoryItem sets CATEGORY_CELL on every
     * header it builds.
     */
    enum class CellType(val value: Int) {
        /**
         * Within this catalog it appears only as the default of GogglesMetricsItem, so it marks a
         * row built for an unknown key or category.
         */
        INVALID_CELL(0),
        CATEGORY_CELL(1),
        ATTRIBUTE_CELL(2),
    }

    /**
     * Holds all the behaviour. Its only state is the five private maps declared at the end. Their
     * initializers run in declaration order when the companion is first initialized, before any of
     * its functions executes, so the getters never see an unfilled map. An exception from
     * AppResources during that step fails the initialization, and with it every later use of this
     * companion.
     */
    companion object {
        /** getMetricItem under the name the dashboard metrics screen calls. */
        fun metricItem(apiKey: String, swimCategory: String): GogglesMetricsItem = getMetricItem(apiKey, swimCategory)


        /**
         * Returns the shared map built at initialization: the same instance on every call,
         * read-only through its Map type. It is a withDefault wrapper, so
         * getValue(MetricCategory.INVALID) yields an empty string, while get or the [] operator
         * yields null for a missing category, because withDefault only changes getValue.
         */
        fun getCategoryTitles(): Map<MetricCategory, String> = categoryTitles

        /**
         * Same shape and default behaviour as getCategoryTitles, with one note string for each
         * category except INVALID.
         */
        fun getCategoryNotes(): Map<MetricCategory, String> = categoryNotes

        /**
         * Keyed by ActivityMetric value strings, not by the enum itself. It also covers keys such
         * as TWO_LENGTH_TIME for which getMetricItem has no branch, so a title found here does not
         * mean a row can be built.
         */
        fun getCellTitles(): Map<String, String> = cellTitles

        /**
         * Maps a metric key to its category by comparing it against fixed groups of ActivityMetric
         * values in turn. The first matching group wins, but no constant appears in two groups, so
         * the order of the groups does not change the result. createMetricItem relies on this for
         * both the row category and the note, so a new metric needs an entry here as well as a
         * branch in getMetricItem. Example: AVG_HR.value fails the first five groups and returns
         * HEART_RATE.
         */
        fun getCategoryOfKey(apiKey: String): MetricCategory {
            // Six timer keys: total, interval, rest, interval move, length split and interval
            // split.
            if (apiKey == ActivityMetric.DURATION_TOTAL.value ||
                apiKey == ActivityMetric.INTERVAL_TIME.value ||
                apiKey == ActivityMetric.REST_TIME.value ||
                apiKey == ActivityMetric.INTERVAL_MOVE_TIME.value ||
                apiKey == ActivityMetric.LENGTH_TIME.value ||
                apiKey == ActivityMetric.INTERVAL_SPLIT_TIME.value
            ) {
                return MetricCategory.TIME

            } else if (apiKey == ActivityMetric.PACE50_LENGTH.value ||
                apiKey == ActivityMetric.PACE50_INTERVAL.value ||
                apiKey == ActivityMetric.PACE100_LENGTH.value ||
                apiKey == ActivityMetric.PACE100_INTERVAL.value ||
                apiKey == ActivityMetric.PACE_TOTAL.value ||
                apiKey == ActivityMetric.PACE_REALTIME.value ||
                apiKey == ActivityMetric.PACE_DURATION_LAST1.value ||
                apiKey == ActivityMetric.PACE100_REALTIME.value
            ) {
                // Reached for eight pace keys: PACE50 and PACE100 by length and by interval,
                // PACE_TOTAL, PACE_REALTIME, PACE_DURATION_LAST1 and PACE100_REALTIME.
                return MetricCategory.PACE

            } else if (apiKey == ActivityMetric.DISTANCE_INTERVAL.value ||
                apiKey == ActivityMetric.DISTANCE_TOTAL.value ||
                apiKey == ActivityMetric.LENGTH_COUNT_INTERVAL.value ||
                apiKey == ActivityMetric.LENGTH_COUNT.value
            ) {
                // Reached for two distance keys and two length counters, so length counts sit in
                // the DISTANCE group, not TIME.
                return MetricCategory.DISTANCE

            } else if (apiKey == ActivityMetric.FORM_SCORE_INTERVAL.value ||
                apiKey == ActivityMetric.FORM_SCORE_LENGTH.value ||
                apiKey == ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value ||
                apiKey == ActivityMetric.HEAD_PITCH_RAW_LENGTH.value ||
                apiKey == ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value ||
                apiKey == ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value ||
                apiKey == ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value ||
                apiKey == ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value ||
                apiKey == ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value ||
                apiKey == ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value ||
                apiKey == ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value ||
                apiKey == ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value ||
                apiKey == ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value ||
                apiKey == ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value
            ) {
                // Reached for fourteen keys: the form score plus the raw and score variants of
                // head pitch, time to neutral and peak head roll, each by length and by interval.
                // isTechniqueMetricKey lists these same fourteen plus
                // INTERVAL_PACING_SCORE_INTERVAL.
                return MetricCategory.TECHNIQUE

            } else if (apiKey == ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value) {
                // INTERVAL_PACING_SCORE_INTERVAL is the only EXECUTION key. buildNote gives it the
                // same technique note as the TECHNIQUE keys.
                return MetricCategory.EXECUTION

            } else if (apiKey == ActivityMetric.HR_REALTIME.value ||
                apiKey == ActivityMetric.HR_ZONE_REALTIME.value ||
                apiKey == ActivityMetric.HR_AND_ZONE_REALTIME.value ||
                apiKey == ActivityMetric.AVG_HR_LENGTH.value ||
                apiKey == ActivityMetric.AVG_HR_INTERVAL.value ||
                apiKey == ActivityMetric.AVG_HR.value
            ) {
                // Reached for six keys: live heart rate, live zone, both together, and the length,
                // interval and total averages. This category is what selects the device-dependent
                // note in buildNote.
                return MetricCategory.HEART_RATE

            } else if (apiKey == ActivityMetric.STROKE_RATE_REALTIME.value ||
                apiKey == ActivityMetric.STROKE_RATE_LENGTH.value ||
                apiKey == ActivityMetric.STROKE_RATE_INTERVAL.value ||
                apiKey == ActivityMetric.STROKE_PERIOD_REALTIME.value ||
                apiKey == ActivityMetric.STROKE_PERIOD_LENGTH.value ||
                apiKey == ActivityMetric.STROKE_PERIOD_INTERVAL.value ||
                apiKey == ActivityMetric.STROKE_COUNT_LENGTH.value ||
                apiKey == ActivityMetric.STROKE_DISTANCE_REALTIME.value ||
                apiKey == ActivityMetric.STROKE_DISTANCE_LENGTH.value ||
                apiKey == ActivityMetric.STROKE_DISTANCE_INTERVAL.value
            ) {
                // Reached for ten keys: stroke rate, stroke period and stroke distance, each in
                // real-time, length and interval form, plus stroke count per length.
                return MetricCategory.STROKE

            } else if (apiKey == ActivityMetric.CALORIES_TOTAL.value) {
                // CALORIES_TOTAL is the only CALORIES key.
                return MetricCategory.CALORIES
            }

            // Fallback for every other key. Every key that has a branch in getMetricItem is listed
            // in some group above, so rows built by createMetricItem do not end up with INVALID.
            return MetricCategory.INVALID
        }

        /**
         * Shared map of info-button strings keyed by metric value, the same instance on each call.
         * A missing key gives an empty string only through getValue.
         */
        fun getInfoButtonTexts(): Map<String, String> = infoButtonTexts

        /**
         * Shared map of note strings keyed by metric value, with the same keys and default
         * behaviour as getInfoButtonTexts. These texts are separate from the row notes that
         * buildNote computes.
         */
        fun getNoteTexts(): Map<String, String> = noteTexts

        /**
         * Builds one attribute row for a metric key. Each branch only picks the title and
         * description resource ids and hands them to createMetricItem, which resolves the strings
         * and adds the category and note. Only DISTANCE_INTERVAL and DISTANCE_TOTAL let
         * swimCategory change the description; for all other keys swimCategory reaches only
         * buildNote. A key with no branch returns the all-default row without touching
         * AppResources.
         */
        fun getMetricItem(apiKey: String, swimCategory: String): GogglesMetricsItem {
            // Every key that the five key-list builders add has a branch below, so getMetricItems
            // does not produce the fallback row from its own lists.
            if (apiKey == ActivityMetric.DURATION_TOTAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsTimer,
                    StringResourceIds.swimMetricsTimerInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.INTERVAL_TIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsIntervalTimer,
                    StringResourceIds.swimMetricsIntervalTimerInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.REST_TIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsRestTimer,
                    StringResourceIds.swimMetricsRestTimerInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.INTERVAL_MOVE_TIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsIntervalFinishTime,
                    StringResourceIds.swimMetricsIntervalFinishTimeInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.LENGTH_TIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsSplitTimeLength,
                    StringResourceIds.swimMetricsSplitTimeLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.INTERVAL_SPLIT_TIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsSplitTimeInterval, StringResourceIds.swimMetricsSplitTimeIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE50_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer50Length, StringResourceIds.swimMetricsPacePer50LengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE50_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer50Interval,
                    StringResourceIds.swimMetricsPacePer50IntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE100_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100Length,
                    StringResourceIds.swimMetricsPacePer100LengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE100_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100Interval,
                    StringResourceIds.swimMetricsPacePer100IntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE_TOTAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100Total,
                    StringResourceIds.swimMetricsPacePer100TotalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE100_REALTIME.value) {
                // PACE100_REALTIME uses the plain real-time ids. The pool list adds this key only
                // when the realTimePace flag is set and the screen is MOVING.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100RealTime,
                    StringResourceIds.swimMetricsPacePer100RealTimeInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE_REALTIME.value) {
                // PACE_REALTIME, a different key, gets the Ows variants of the real-time ids. Of
                // the five lists, only the open-water GPS list adds it.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100RealTimeOws,
                    StringResourceIds.swimMetricsPacePer100RealTimeOwsInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PACE_DURATION_LAST1.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPacePer100Last1,
                    StringResourceIds.swimMetricsPacePer100Last1Info, apiKey
                )

            } else if (apiKey == ActivityMetric.DISTANCE_INTERVAL.value) {
                // The description depends on the environment: either swim spa value selects the
                // TalreVex text, and anything else, pool and open water included, selects the
                // general one. Example: getMetricItem(DISTANCE_INTERVAL.value,
                // SWIM_SPA_NON_PARTNER.value) gets the TalreVex description even though the
                // non-partner key list does not add this key; of the lists, only the partner and
                // pool ones do.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsDistanceInterval, if (swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value) {
                        StringResourceIds.swimMetricsDistanceIntervalInfoTalreVex
                    } else {
                        StringResourceIds.swimMetricsDistanceIntervalInfo
                    },
                    apiKey
                )

            } else if (apiKey == ActivityMetric.DISTANCE_TOTAL.value) {
                // Three-way choice of description, checked in order: swim spa values first, then
                // open water with or without GPS, then the general text for pool and any other
                // value. Example: OPEN_WATER_GPS.value fails the spa check and gets
                // swimMetricsDistanceTotalInfoOws. Of the two open-water lists, only the GPS one
                // adds this key.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsDistanceTotal, if (swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value || swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value) {
                        StringResourceIds.swimMetricsDistanceTotalInfoTalreVex
                    } else if (swimCategory == SwimEnvironment.OPEN_WATER.value || swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
                        StringResourceIds.swimMetricsDistanceTotalInfoOws
                    } else {
                        StringResourceIds.swimMetricsDistanceTotalInfo
                    },
                    apiKey
                )

            } else if (apiKey == ActivityMetric.LENGTH_COUNT_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsIntervalLengthCounter,
                    StringResourceIds.swimMetricsIntervalLengthCounterInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.LENGTH_COUNT.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsLengthCounter,
                    StringResourceIds.swimMetricsLengthCounterInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.FORM_SCORE_LENGTH.value) {
                // The technique rows from here down to INTERVAL_PACING_SCORE_INTERVAL all get
                // their note from the technique branch of buildNote. That note depends on the
                // subscription trial state, not on swimCategory.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsFormScoreLength,
                    StringResourceIds.swimMetricsFormScoreLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.FORM_SCORE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsFormScoreInterval,
                    StringResourceIds.swimMetricsFormScoreIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HEAD_PITCH_RAW_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsHeadPitchRawLength,
                    StringResourceIds.swimMetricsHeadPitchRawLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsHeadPitchRawInterval,
                    StringResourceIds.swimMetricsHeadPitchRawIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsHeadPitchScoreLength,
                    StringResourceIds.swimMetricsHeadPitchScoreLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsHeadPitchScoreInterval,
                    StringResourceIds.swimMetricsHeadPitchScoreIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsTimeToNeutralRawLength,
                    StringResourceIds.swimMetricsTimeToNeutralRawLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsTimeToNeutralRawInterval,
                    StringResourceIds.swimMetricsTimeToNeutralRawIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsTimeToNeutralScoreLength,
                    StringResourceIds.swimMetricsTimeToNeutralScoreLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsTimeToNeutralScoreInterval,
                    StringResourceIds.swimMetricsTimeToNeutralScoreIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPeakHealRollRawLength,
                    StringResourceIds.swimMetricsPeakHealRollRawLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPeakHealRollRawInterval,
                    StringResourceIds.swimMetricsPeakHealRollRawIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPeakHealRollScoreLength,
                    StringResourceIds.swimMetricsPeakHealRollScoreLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsPeakHealRollScoreInterval,
                    StringResourceIds.swimMetricsPeakHealRollScoreIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsIntervalPacingScoreInterval,
                    StringResourceIds.swimMetricsIntervalPacingScoreIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HR_REALTIME.value) {
                // The six heart rate rows below share the device- and environment-dependent note
                // from buildNote, while their title and description do not vary with swimCategory.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsLiveHr,
                    StringResourceIds.swimMetricsLiveHrInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HR_ZONE_REALTIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsLiveHrZone,
                    StringResourceIds.swimMetricsLiveHrZoneInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.HR_AND_ZONE_REALTIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsLiveHrAndZone,
                    StringResourceIds.swimMetricsLiveHrAndZoneInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.AVG_HR_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsAvgHrLength,
                    StringResourceIds.swimMetricsAvgHrLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.AVG_HR_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsAvgHrInterval,
                    StringResourceIds.swimMetricsAvgHrIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.AVG_HR.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsAvgHrTotal,
                    StringResourceIds.swimMetricsAvgHrTotalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_RATE_REALTIME.value) {
                // STROKE_RATE_REALTIME is the only key with a note of its own in buildNote. The
                // other stroke rows get an empty note.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeRateRealTime,
                    StringResourceIds.swimMetricsStrokeRateRealTimeInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_RATE_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeRateLength,
                    StringResourceIds.swimMetricsStrokeRateLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_RATE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeRateInterval,
                    StringResourceIds.swimMetricsStrokeRateIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_PERIOD_REALTIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokePeriodRealTime,
                    StringResourceIds.swimMetricsStrokePeriodRealTimeInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_PERIOD_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokePeriodLength,
                    StringResourceIds.swimMetricsStrokePeriodLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_PERIOD_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokePeriodInterval,
                    StringResourceIds.swimMetricsStrokePeriodIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_COUNT_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeCountLength,
                    StringResourceIds.swimMetricsStrokeCountLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_DISTANCE_REALTIME.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeDistanceRealTime,
                    StringResourceIds.swimMetricsStrokeDistanceRealTimeInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_DISTANCE_LENGTH.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeDistanceLength,
                    StringResourceIds.swimMetricsStrokeDistanceLengthInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.STROKE_DISTANCE_INTERVAL.value) {
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsStrokeDistanceInterval,
                    StringResourceIds.swimMetricsStrokeDistanceIntervalInfo, apiKey
                )

            } else if (apiKey == ActivityMetric.CALORIES_TOTAL.value) {
                // CALORIES_TOTAL closes the pool list and the non-swimming swim spa lists.
                return createMetricItem(
                    swimCategory, StringResourceIds.swimMetricsCalories,
                    StringResourceIds.swimMetricsCaloriesInfo, apiKey
                )
            }

            // Unknown keys fall through to an empty row with category INVALID and cellType
            // INVALID_CELL. No resource lookup or note is built for it.
            return GogglesMetricsItem()
        }

        /**
         * Builds the header row for one category. Its title comes from a swimMetricsCategory
         * resource through getString, a different source from the tag ids that categoryTitles
         * uses. The note comes from buildNote with the given category and an empty key: for
         * HEART_RATE it is the device- and environment-dependent heart rate note, and for
         * TECHNIQUE and EXECUTION the technique note. Example: getCategoryItem(POOL.value,
         * HEART_RATE) with Dory goggles connected yields the heart rate category title, the Dory
         * note and CATEGORY_CELL.
         */
        fun getCategoryItem(swimCategory: String, category: MetricCategory): GogglesMetricsItem {
            // The else branch covers INVALID and returns from the whole function, so no note is
            // built and the caller gets the all-default row.
            val title = when (category) {
                MetricCategory.TIME -> AppResources.getString(StringResourceIds.swimMetricsCategoryTime)
                MetricCategory.PACE -> AppResources.getString(StringResourceIds.swimMetricsCategoryPace)
                MetricCategory.DISTANCE -> AppResources.getString(StringResourceIds.swimMetricsCategoryDistance)
                MetricCategory.TECHNIQUE -> AppResources.getString(StringResourceIds.swimMetricsCategoryTechnique)
                MetricCategory.EXECUTION -> AppResources.getString(StringResourceIds.swimMetricsCategoryExecution)
                MetricCategory.HEART_RATE -> AppResources.getString(StringResourceIds.swimMetricsCategoryHeartRate)
                MetricCategory.STROKE -> AppResources.getString(StringResourceIds.swimMetricsCategoryStroke)
                MetricCategory.CALORIES -> AppResources.getString(StringResourceIds.swimMetricsCategoryCalories)
                else -> return GogglesMetricsItem()
            }

            // Description and apiKey keep their empty defaults, which, along with cellType, tells
            // a header apart from an attribute row.
            return GogglesMetricsItem(
                title = title,
                note = buildNote(swimCategory, category, ""),
                category = category,
                cellType = CellType.CATEGORY_CELL
            )
        }

        /**
         * Builds the ordered rows for one screen. It chooses a key-list builder by exact match of
         * swimCategory, then turns each key into a row with getMetricItem, in list order. A fresh
         * list is returned on every call, so callers may change it. An unrecognised swimCategory
         * returns an empty list before any builder, feature flag or resource is touched. Example:
         * OPEN_WATER.value with screenType MOVING.value and swimming true gives one row, for
         * DURATION_TOTAL.
         */
        fun getMetricItems(swimCategory: String, screenType: String, swimming: Boolean): ArrayList<GogglesMetricsItem> {

            // Created before the environment check so that the unknown-environment branch can
            // return it empty.
            val metricItems =
                ArrayList<GogglesMetricsItem>()

            // Each builder reads screenType and swimming differently. The open-water builders list
            // nothing unless the screen is MOVING, the swim spa builders list nothing on TURN, and
            // the pool builder gives TURN its full list.
            val metricKeys: ArrayList<ActivityMetric> = if (swimCategory == SwimEnvironment.POOL.value) {
                getPoolMetricKeys(screenType, swimming)

            } else if (swimCategory == SwimEnvironment.OPEN_WATER.value) {
                getOpenWaterMetricKeys(screenType, swimming)

            } else if (swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
                getOpenWaterGpsMetricKeys(screenType, swimming)

            } else if (swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value) {
                getTalreVexPartnerMetricKeys(screenType, swimming)

            } else if (swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value) {
                getTalreVexNonPartnerMetricKeys(screenType, swimming)

            } else {
                // Returns from the function, not just from the if expression, so the loop below
                // does not run.
                return metricItems
            }

            // One getMetricItem call per key, so each row runs buildNote afresh. The longest pool
            // list gives 39 rows.
            for (metricKey in metricKeys) {
                metricItems.add(
                    getMetricItem(
                        metricKey.value,
                        swimCategory
                    )
                )
            }
            return metricItems
        }

        /**
         * Key list for open water with GPS. Nothing is listed unless screenType equals
         * MOVING.value. Then swimming true gives DURATION_TOTAL alone, and swimming false gives
         * seven keys: total distance, real-time stroke rate, real-time and total pace, and the
         * three live heart rate keys. Example: screenType REST.value gives an empty list whatever
         * swimming is.
         */
        private fun getOpenWaterGpsMetricKeys(
            screenType: String,
            swimming: Boolean
        ): ArrayList<ActivityMetric> {

            val metricKeys =
                ArrayList<ActivityMetric>()

            if (screenType == MovementState.MOVING.value) {
                // during swimming.

                if (swimming) {
                    // With swimming true the list stops at this single timer.
                    metricKeys.add(ActivityMetric.DURATION_TOTAL)

                } else {
                    // The order here is the display order: distance, stroke rate, pace, then heart
                    // rate.
                    metricKeys.add(ActivityMetric.DISTANCE_TOTAL)
                    metricKeys.add(ActivityMetric.STROKE_RATE_REALTIME)
                    metricKeys.add(ActivityMetric.PACE_REALTIME)
                    metricKeys.add(ActivityMetric.PACE_TOTAL)
                    metricKeys.add(ActivityMetric.HR_REALTIME)
                    metricKeys.add(ActivityMetric.HR_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.HR_AND_ZONE_REALTIME)
                }
            }

            return metricKeys
        }

        /**
         * Same shape as the GPS builder: empty unless screenType equals MOVING.value,
         * DURATION_TOTAL alone when swimming is true, otherwise four keys. Unlike the GPS list, it
         * lists no distance or pace keys.
         */
        private fun getOpenWaterMetricKeys(
            screenType: String,
            swimming: Boolean
        ): ArrayList<ActivityMetric> {

            val metricKeys =
                ArrayList<ActivityMetric>()

            if (screenType == MovementState.MOVING.value) {
                // during swimming.

                if (swimming) {
                    metricKeys.add(ActivityMetric.DURATION_TOTAL)

                } else {
                    // Real-time stroke rate, then the three live heart rate keys. In buildNote
                    // these get the stroke-rate note and the device-based heart rate note.
                    metricKeys.add(ActivityMetric.STROKE_RATE_REALTIME)
                    metricKeys.add(ActivityMetric.HR_REALTIME)
                    metricKeys.add(ActivityMetric.HR_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.HR_AND_ZONE_REALTIME)
                }
            }

            return metricKeys
        }

        /**
         * Pool key list. With swimming true it gives the timers, DURATION_TOTAL and INTERVAL_TIME
         * plus REST_TIME on the REST screen, and returns them unless the screen is TURN. On TURN
         * it carries on and appends the full list after the timers. With swimming false it gives
         * the full list without timers for any screenType. Example: swimming false, screen MOVING
         * and both feature flags on yields 6 + 15 + 1 + 7 + 1 + 6 + 3 = 39 keys; swimming false on
         * REST with both flags off yields 6 + 7 + 6 + 3 = 22.
         */
        private fun getPoolMetricKeys(
            screenType: String,
            swimming: Boolean
        ): ArrayList<ActivityMetric> {

            val metricKeys =
                ArrayList<ActivityMetric>()

            if (swimming) {
                metricKeys.add(ActivityMetric.DURATION_TOTAL)
                metricKeys.add(ActivityMetric.INTERVAL_TIME)

                // REST_TIME is checked before the TURN check, but a TURN screen is not REST, so a
                // TURN list holds only the two timers ahead of the full list.
                if (screenType == MovementState.REST.value) {
                    metricKeys.add(ActivityMetric.REST_TIME)
                }

                // outside a turn only the timers above are listed
                if (screenType != MovementState.TURN.value) {
                    return metricKeys
                }
            }

            // From here the list is shared by the swimming-false case and the swimming-true TURN
            // case. The six distance, split and counter keys come first in both.
            metricKeys.add(ActivityMetric.LENGTH_TIME)
            metricKeys.add(ActivityMetric.INTERVAL_SPLIT_TIME)
            metricKeys.add(ActivityMetric.DISTANCE_INTERVAL)
            metricKeys.add(ActivityMetric.DISTANCE_TOTAL)
            metricKeys.add(ActivityMetric.LENGTH_COUNT_INTERVAL)
            metricKeys.add(ActivityMetric.LENGTH_COUNT)

            // The fifteen form and execution keys are added only when featureFlags is non-null and
            // its calvoZo flag is true. A null featureFlags skips them, as false does.
            if (UserPreferences.getInstance().featureFlags?.calvoZo == true) {
                metricKeys.add(ActivityMetric.FORM_SCORE_LENGTH)
                metricKeys.add(ActivityMetric.FORM_SCORE_INTERVAL)
                metricKeys.add(ActivityMetric.HEAD_PITCH_SCORE_LENGTH)
                metricKeys.add(ActivityMetric.HEAD_PITCH_SCORE_INTERVAL)
                metricKeys.add(ActivityMetric.HEAD_PITCH_RAW_LENGTH)
                metricKeys.add(ActivityMetric.HEAD_PITCH_RAW_INTERVAL)
                metricKeys.add(ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH)
                metricKeys.add(ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL)
                metricKeys.add(ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH)
                metricKeys.add(ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL)
                metricKeys.add(ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH)
                metricKeys.add(ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL)
                metricKeys.add(ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH)
                metricKeys.add(ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL)

                // INTERVAL_PACING_SCORE_INTERVAL follows the technique keys inside the same flag
                // check, so it appears and disappears with them.
                metricKeys.add(ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL)
            }

            // Real-time stroke rate is added only on the MOVING screen. A swimming-true list
            // reaches this point only on TURN, so it never holds this key.
            if (screenType == MovementState.MOVING.value) {
                metricKeys.add(ActivityMetric.STROKE_RATE_REALTIME)
            }

            // The length and interval stroke keys and the per-100 pace keys are on every full pool
            // list, whatever the screen.
            metricKeys.add(ActivityMetric.STROKE_RATE_LENGTH)
            metricKeys.add(ActivityMetric.STROKE_RATE_INTERVAL)
            metricKeys.add(ActivityMetric.STROKE_COUNT_LENGTH)
            metricKeys.add(ActivityMetric.STROKE_DISTANCE_LENGTH)
            metricKeys.add(ActivityMetric.STROKE_DISTANCE_INTERVAL)
            metricKeys.add(ActivityMetric.PACE100_LENGTH)
            metricKeys.add(ActivityMetric.PACE100_INTERVAL)

            // Needs both the realTimePace flag (a null featureFlags counts as off) and the MOVING
            // screen. The key lands between the per-100 and the per-50 pace keys.
            if (UserPreferences.getInstance().featureFlags?.realTimePace == true && screenType == MovementState.MOVING.value) {
                // only during swimming
                metricKeys.add(ActivityMetric.PACE100_REALTIME)
            }

            metricKeys.add(ActivityMetric.PACE50_LENGTH)
            metricKeys.add(ActivityMetric.PACE50_INTERVAL)
            metricKeys.add(ActivityMetric.HR_REALTIME)
            metricKeys.add(ActivityMetric.AVG_HR_LENGTH)
            metricKeys.add(ActivityMetric.AVG_HR_INTERVAL)
            metricKeys.add(ActivityMetric.AVG_HR)

            // The zone keys follow the averages, and CALORIES_TOTAL closes every full pool list.
            metricKeys.add(ActivityMetric.HR_ZONE_REALTIME)
            metricKeys.add(ActivityMetric.HR_AND_ZONE_REALTIME)
            metricKeys.add(ActivityMetric.CALORIES_TOTAL)
            return metricKeys
        }

        /**
         * Swim spa partner key list. TURN gives an empty list, and swimming true gives the timers,
         * with REST_TIME added on REST. Swimming false gives distance, then screen-dependent
         * stroke keys, live heart rate, the averages on REST, the two zone keys and calories.
         * Example: MOVING gives 7 keys, REST gives 10, and any other non-TURN screen gives 6.
         */
        private fun getTalreVexPartnerMetricKeys(
            screenType: String,
            swimming: Boolean
        ): ArrayList<ActivityMetric> {

            val metricKeys = ArrayList<ActivityMetric>()

            // Unlike the pool builder, this builder lists nothing on TURN in either swimming
            // state.
            if (screenType != MovementState.TURN.value) {

                if (swimming) {
                    metricKeys.add(ActivityMetric.DURATION_TOTAL)
                    metricKeys.add(ActivityMetric.INTERVAL_TIME)

                    if (screenType == MovementState.REST.value) {
                        metricKeys.add(ActivityMetric.REST_TIME)
                    }

                } else {
                    metricKeys.add(ActivityMetric.DISTANCE_INTERVAL)
                    metricKeys.add(ActivityMetric.DISTANCE_TOTAL)

                    // MOVING and REST are exclusive values, so at most one of this stroke block
                    // and the next is added.
                    if (screenType == MovementState.MOVING.value) {
                        metricKeys.add(ActivityMetric.STROKE_RATE_REALTIME)
                    }

                    if (screenType == MovementState.REST.value) {
                        metricKeys.add(ActivityMetric.STROKE_RATE_INTERVAL)
                        metricKeys.add(ActivityMetric.STROKE_DISTANCE_INTERVAL)
                    }

                    metricKeys.add(ActivityMetric.HR_REALTIME)

                    // A second REST check, rather than one combined block, keeps live heart rate
                    // between the stroke interval keys and the heart rate averages in display
                    // order.
                    if (screenType == MovementState.REST.value) {
                        metricKeys.add(ActivityMetric.AVG_HR_INTERVAL)
                        metricKeys.add(ActivityMetric.AVG_HR)
                    }

                    metricKeys.add(ActivityMetric.HR_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.HR_AND_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.CALORIES_TOTAL)
                }
            }

            return metricKeys
        }

        /**
         * Swim spa non-partner key list: the partner list without the distance keys and the stroke
         * interval keys. TURN gives nothing, and swimming true gives the timers. Swimming false
         * gives 5 keys on MOVING (real-time stroke rate, live heart rate, two zone keys,
         * calories), 6 on REST (live heart rate, two averages, two zone keys, calories) and 4 on
         * any other screen.
         */
        private fun getTalreVexNonPartnerMetricKeys(
            screenType: String,
            swimming: Boolean
        ): ArrayList<ActivityMetric> {

            val metricKeys =
                ArrayList<ActivityMetric>()

            if (screenType != MovementState.TURN.value) {

                if (swimming) {
                    metricKeys.add(ActivityMetric.DURATION_TOTAL)
                    metricKeys.add(ActivityMetric.INTERVAL_TIME)

                    if (screenType == MovementState.REST.value) {
                        metricKeys.add(ActivityMetric.REST_TIME)
                    }

                } else {
                    if (screenType == MovementState.MOVING.value) {
                        metricKeys.add(ActivityMetric.STROKE_RATE_REALTIME)
                    }

                    metricKeys.add(ActivityMetric.HR_REALTIME)

                    if (screenType == MovementState.REST.value) {
                        metricKeys.add(ActivityMetric.AVG_HR_INTERVAL)
                        metricKeys.add(ActivityMetric.AVG_HR)
                    }

                    metricKeys.add(ActivityMetric.HR_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.HR_AND_ZONE_REALTIME)
                    metricKeys.add(ActivityMetric.CALORIES_TOTAL)
                }
            }

            return metricKeys
        }

        /**
         * Resolves a row's strings and derives the rest from the key. The category is computed
         * first because buildNote needs it. Title and description are fetched through getString on
         * every call, unlike the map strings, which are fetched once. cellType is ATTRIBUTE_CELL
         * for every row built here.
         */
        private fun createMetricItem(
            swimCategory: String,
            titleKey: Int,
            descriptionKey: Int,
            apiKey: String,
        ): GogglesMetricsItem {
            val category = getCategoryOfKey(apiKey)
            return GogglesMetricsItem(
                title = AppResources.getString(titleKey),
                description = AppResources.getString(descriptionKey),
                note = buildNote(swimCategory, category, apiKey),
                apiKey = apiKey,
                category = category,
                cellType = CellType.ATTRIBUTE_CELL
            )
        }

        /**
         * Chooses the note for a row or a header. The heart rate text is worked out first on every
         * call, whatever the category. Then the first matching rule wins: the HEART_RATE category,
         * then the STROKE_RATE_REALTIME key, then technique or execution; anything else keeps the
         * empty note. Example: HR_REALTIME in OPEN_WATER_GPS.value gives
         * swimMetricsWithGpsWatchNote whatever goggles are connected, while the same key in
         * POOL.value with a Nemo device lacking a heart rate sensor gives swimMetricsHrNote.
         */
        private fun buildNote(swimCategory: String, category: MetricCategory, apiKey: String): String {
            var note = ""

            // Dory goggles are checked before Nemo, so a device that reports both gets the Dory
            // note. If getInstance() returns null, every safe call yields null, neither comparison
            // holds and the text is empty. A Nemo with no device object also gives an empty text,
            // because null is not equal to false.
            val headRateNote = if (BleDeviceManager.getInstance()?.isDoryGoggles() == true) {
                AppResources.getString(StringResourceIds.swimMetricsHrDoryNote)
            } else if (BleDeviceManager.getInstance()?.isNemo() == true &&
                        BleDeviceManager.getInstance()?.device?.checkHasHeartRateSensor() == false) {
                // goggles don't have an internal heart rate sensor.
                AppResources.getString(StringResourceIds.swimMetricsHrNote)
            } else {
                ""
            }
            if (category == MetricCategory.HEART_RATE) {
                // The four non-GPS environments share the device-based text. An unrecognised
                // environment gets no heart rate note.
                note = if (swimCategory == SwimEnvironment.POOL.value ||
                    swimCategory == SwimEnvironment.OPEN_WATER.value ||
                    swimCategory == SwimEnvironment.SWIM_SPA_PARTNER.value ||
                    swimCategory == SwimEnvironment.SWIM_SPA_NON_PARTNER.value
                ) {
                    headRateNote
                } else if (swimCategory == SwimEnvironment.OPEN_WATER_GPS.value) {
                    // With OPEN_WATER_GPS the note comes from resources alone and the connected
                    // device plays no part, although the device-based text above has already been
                    // computed.
                    AppResources.getString(StringResourceIds.swimMetricsWithGpsWatchNote)
                } else {
                    ""
                }
            } else if (apiKey == ActivityMetric.STROKE_RATE_REALTIME.value) {
                // Matched by key, not by category, so other STROKE keys get no note.
                note = AppResources.getString(StringResourceIds.swimMetricsStrokeRateRealTimeNote)
            } else if (category == MetricCategory.TECHNIQUE ||
                category == MetricCategory.EXECUTION ||
                isTechniqueMetricKey(apiKey)
            ) {
                // During the trial period, technique and execution rows show no note; otherwise
                // they carry the technique note.
                note = if (UserManager.getInstance().subscription.isCalvoZoTrialPeriod) {
                    ""
                } else {
                    AppResources.getString(StringResourceIds.swimMetricsTechniqueNote)
                }
            }

            return note
        }

        /**
         * Tells whether a key is one of the fourteen TECHNIQUE keys or
         * INTERVAL_PACING_SCORE_INTERVAL. buildNote passes its apiKey in as the screenType
         * parameter. For rows from createMetricItem, the category check in buildNote already
         * covers the same keys, so this test gives the same answer there.
         */
        private fun isTechniqueMetricKey(screenType: String): Boolean {
            return screenType == ActivityMetric.FORM_SCORE_LENGTH.value ||
                    screenType == ActivityMetric.FORM_SCORE_INTERVAL.value ||
                    screenType == ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value ||
                    screenType == ActivityMetric.HEAD_PITCH_RAW_LENGTH.value ||
                    screenType == ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value ||
                    screenType == ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value ||
                    screenType == ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value ||
                    screenType == ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value ||
                    screenType == ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value ||
                    screenType == ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value ||
                    screenType == ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value ||
                    screenType == ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value ||
                    screenType == ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value ||
                    screenType == ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value ||
                    screenType == ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value
        }

        /**
         * Category titles from the tag resource ids through getStringById, fetched once at
         * companion initialization and not changed afterwards. INVALID has no entry, so
         * withDefault makes getValue return an empty string for it, while get still returns null.
         * If a key were put twice, buildMap would keep the last value.
         */
        private val categoryTitles: Map<MetricCategory, String> = buildMap<MetricCategory, String> {
            put(MetricCategory.TIME, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_time))
            put(MetricCategory.PACE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_pace))
            put(MetricCategory.DISTANCE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_distance))
            put(MetricCategory.TECHNIQUE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_technique))
            put(MetricCategory.EXECUTION, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_execution))
            put(MetricCategory.HEART_RATE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_heartRate))
            put(MetricCategory.STROKE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_stroke))
            put(MetricCategory.CALORIES, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_category_calories))
        }.withDefault { "" }

        /**
         * Category notes, built the same way. They are unrelated to the notes buildNote computes,
         * which come from swimMetrics resources.
         */
        private val categoryNotes: Map<MetricCategory, String> = buildMap<MetricCategory, String> {
            put(MetricCategory.TIME, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_time))
            put(MetricCategory.PACE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_pace))
            put(MetricCategory.DISTANCE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_distance))
            put(MetricCategory.TECHNIQUE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_technique))
            put(MetricCategory.EXECUTION, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_execution))
            put(MetricCategory.HEART_RATE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_heartRate))
            put(MetricCategory.STROKE, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_stroke))
            put(MetricCategory.CALORIES, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_categoryNote_calories))
        }.withDefault { "" }

        /**
         * Cell titles keyed by ActivityMetric value strings. This map, infoButtonTexts and
         * noteTexts each make 56 put calls with the same keys in the same order. A metric added to
         * only one of them gets empty getValue results from the other two.
         */
        private val cellTitles: Map<String, String> = buildMap<String, String> {
            put(ActivityMetric.INTERVAL_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_timerInterval))
            put(ActivityMetric.REST_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_durationRest))
            put(ActivityMetric.DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_distanceInterval))
            put(ActivityMetric.LENGTH_COUNT_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_lengthCounterInterval))
            put(ActivityMetric.PACE100_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceInterval))
            put(ActivityMetric.PACE50_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceIntervalPer50))
            put(ActivityMetric.STROKE_RATE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeRateInterval))
            put(ActivityMetric.STROKE_DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeDistanceInterval))
            put(ActivityMetric.INTERVAL_MOVE_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_moveDurationInterval))

            // Second block: whole-session and per-length values, including TWO_LENGTH_TIME, which
            // neither getMetricItem nor getCategoryOfKey handles.
            put(ActivityMetric.DURATION_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_durationTotal))
            put(ActivityMetric.LENGTH_COUNT.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_lengthCounter))
            put(ActivityMetric.LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_splitTimeLength))
            put(ActivityMetric.INTERVAL_SPLIT_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_splitTimeInterval))
            put(ActivityMetric.CALORIES_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_calories))
            put(ActivityMetric.PACE100_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceLength))
            put(ActivityMetric.PACE50_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceLengthPer50))
            put(ActivityMetric.DISTANCE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_distanceTotal))
            put(ActivityMetric.STROKE_RATE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeRateLength))
            put(ActivityMetric.STROKE_DISTANCE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeDistanceLength))
            put(ActivityMetric.STROKE_COUNT_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeCountLength))
            put(ActivityMetric.TWO_LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_twoLengthSplitDuration))

            put(ActivityMetric.AVG_HR_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_avgHeartRateLength))
            put(ActivityMetric.AVG_HR_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_avgHeartRateInterval))
            put(ActivityMetric.AVG_HR.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_avgHeartRate))

            put(ActivityMetric.HR_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_heartRateRealTime))
            put(ActivityMetric.HR_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_heartRateZoneRealTime))
            put(ActivityMetric.HR_AND_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_heartRateAndZoneRealTime))

            put(ActivityMetric.PACE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceRealTime))
            // The PACE_DISTANCE_LAST keys and PACE_DURATION_LAST2_HALF and LAST5 appear only in
            // the three string maps. getCategoryOfKey returns INVALID for them.
            put(ActivityMetric.PACE_DISTANCE_LAST100.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDistanceLast100))
            put(ActivityMetric.PACE_DISTANCE_LAST250.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDistanceLast250))
            put(ActivityMetric.PACE_DISTANCE_LAST500.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDistanceLast500))
            put(ActivityMetric.PACE_DURATION_LAST1.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDurationLast1))
            put(ActivityMetric.PACE_DURATION_LAST2_HALF.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDurationLast2Half))
            put(ActivityMetric.PACE_DURATION_LAST5.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceDurationLast5))
            put(ActivityMetric.PACE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_paceTotal))
            put(ActivityMetric.PACE100_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_pace100RealTime))

            put(ActivityMetric.STROKE_RATE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeRateRealTime))
            put(ActivityMetric.STROKE_PERIOD_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokePeriodRealTime))
            put(ActivityMetric.STROKE_DISTANCE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokeDistanceRealTime))
            put(ActivityMetric.STROKE_PERIOD_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokePeriodLength))
            put(ActivityMetric.STROKE_PERIOD_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_strokePeriodInterval))
            put(ActivityMetric.FORM_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_formScoreLength))
            put(ActivityMetric.FORM_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_formScoreInterval))

            put(ActivityMetric.HEAD_PITCH_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_headPitchRawLength))
            put(ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_headPitchRawInterval))
            put(ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_headPitchScoreLength))
            put(ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_headPitchScoreInterval))

            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_timeToNeutralRawLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_timeToNeutralRawInterval))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_timeToNeutralScoreLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_timeToNeutralScoreInterval))

            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_peakHeadRollRawLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_peakHeadRollRawInterval))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_peakHeadRollScoreLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_peakHeadRollScoreInterval))

            // INTERVAL_PACING_SCORE_INTERVAL, the EXECUTION key, closes each of the three string
            // maps.
            put(ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_cell_intervalPacingScoreInterval))
        }.withDefault { "" }

        /**
         * Info-button strings for the same keys as cellTitles, fetched once at initialization. A
         * missing key gives an empty string only through getValue.
         */
        private val infoButtonTexts: Map<String, String> = buildMap<String, String> {
            put(ActivityMetric.INTERVAL_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_timerInterval))
            put(ActivityMetric.REST_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_durationRest))
            put(ActivityMetric.DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_distanceInterval))
            put(ActivityMetric.LENGTH_COUNT_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_lengthCounterInterval))
            put(ActivityMetric.PACE100_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceInterval))
            put(ActivityMetric.PACE50_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceIntervalPer50))
            put(ActivityMetric.STROKE_RATE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeRateInterval))
            put(ActivityMetric.STROKE_DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeDistanceInterval))
            put(ActivityMetric.INTERVAL_MOVE_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_moveDurationInterval))

            put(ActivityMetric.DURATION_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_durationTotal))
            put(ActivityMetric.LENGTH_COUNT.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_lengthCounter))
            put(ActivityMetric.LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_splitTimeLength))
            put(ActivityMetric.INTERVAL_SPLIT_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_splitTimeInterval))
            put(ActivityMetric.CALORIES_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_calories))
            put(ActivityMetric.PACE100_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceLength))
            put(ActivityMetric.PACE50_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceLengthPer50))
            put(ActivityMetric.DISTANCE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_distanceTotal))
            put(ActivityMetric.STROKE_RATE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeRateLength))
            put(ActivityMetric.STROKE_DISTANCE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeDistanceLength))
            put(ActivityMetric.STROKE_COUNT_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeCountLength))
            put(ActivityMetric.TWO_LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_twoLengthSplitDuration))

            put(ActivityMetric.AVG_HR_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_avgHeartRateLength))
            put(ActivityMetric.AVG_HR_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_avgHeartRateInterval))
            put(ActivityMetric.AVG_HR.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_avgHeartRate))

            put(ActivityMetric.HR_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_heartRateRealTime))
            put(ActivityMetric.HR_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_heartRateZoneRealTime))
            put(ActivityMetric.HR_AND_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_heartRateAndZoneRealTime))

            put(ActivityMetric.PACE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceRealTime))
            put(ActivityMetric.PACE_DISTANCE_LAST100.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDistanceLast100))
            put(ActivityMetric.PACE_DISTANCE_LAST250.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDistanceLast250))
            put(ActivityMetric.PACE_DISTANCE_LAST500.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDistanceLast500))
            put(ActivityMetric.PACE_DURATION_LAST1.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDurationLast1))
            put(ActivityMetric.PACE_DURATION_LAST2_HALF.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDurationLast2Half))
            put(ActivityMetric.PACE_DURATION_LAST5.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceDurationLast5))
            put(ActivityMetric.PACE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_paceTotal))
            put(ActivityMetric.PACE100_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_pace100RealTime))

            put(ActivityMetric.STROKE_RATE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeRateRealTime))
            put(ActivityMetric.STROKE_PERIOD_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokePeriodRealTime))
            put(ActivityMetric.STROKE_DISTANCE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokeDistanceRealTime))
            put(ActivityMetric.STROKE_PERIOD_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokePeriodLength))
            put(ActivityMetric.STROKE_PERIOD_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_strokePeriodInterval))

            put(ActivityMetric.FORM_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_formScoreLength))
            put(ActivityMetric.FORM_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_formScoreInterval))

            put(ActivityMetric.HEAD_PITCH_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_headPitchRawLength))
            put(ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_headPitchRawInterval))
            put(ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_headPitchScoreLength))
            put(ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_headPitchScoreInterval))

            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_timeToNeutralRawLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_timeToNeutralRawInterval))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_timeToNeutralScoreLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_timeToNeutralScoreInterval))

            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_peakHeadRollRawLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_peakHeadRollRawInterval))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_peakHeadRollScoreLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_peakHeadRollScoreInterval))

            put(ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_infoButton_intervalPacingScoreInterval))
        }.withDefault { "" }

        /**
         * Note strings for the same keys, built like infoButtonTexts. As the last initializer in
         * the companion, it is filled after the other four maps.
         */
        private val noteTexts: Map<String, String> = buildMap<String, String> {
            put(ActivityMetric.INTERVAL_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_timerInterval))
            put(ActivityMetric.REST_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_durationRest))
            put(ActivityMetric.DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_distanceInterval))
            put(ActivityMetric.LENGTH_COUNT_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_lengthCounterInterval))
            put(ActivityMetric.PACE100_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceInterval))
            put(ActivityMetric.PACE50_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceIntervalPer50))
            put(ActivityMetric.STROKE_RATE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeRateInterval))
            put(ActivityMetric.STROKE_DISTANCE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeDistanceInterval))
            put(ActivityMetric.INTERVAL_MOVE_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_moveDurationInterval))

            put(ActivityMetric.DURATION_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_durationTotal))
            put(ActivityMetric.LENGTH_COUNT.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_lengthCounter))
            put(ActivityMetric.LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_splitTimeLength))
            put(ActivityMetric.INTERVAL_SPLIT_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_splitTimeInterval))
            put(ActivityMetric.CALORIES_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_calories))
            put(ActivityMetric.PACE100_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceLength))
            put(ActivityMetric.PACE50_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceLengthPer50))
            put(ActivityMetric.DISTANCE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_distanceTotal))
            put(ActivityMetric.STROKE_RATE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeRateLength))
            put(ActivityMetric.STROKE_DISTANCE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeDistanceLength))
            put(ActivityMetric.STROKE_COUNT_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeCountLength))
            put(ActivityMetric.TWO_LENGTH_TIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_twoLengthSplitDuration))

            put(ActivityMetric.AVG_HR_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_avgHeartRateLength))
            put(ActivityMetric.AVG_HR_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_avgHeartRateInterval))
            put(ActivityMetric.AVG_HR.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_avgHeartRate))

            put(ActivityMetric.HR_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_heartRateRealTime))
            put(ActivityMetric.HR_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_heartRateZoneRealTime))
            put(ActivityMetric.HR_AND_ZONE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_heartRateAndZoneRealTime))

            put(ActivityMetric.PACE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceRealTime))
            put(ActivityMetric.PACE_DISTANCE_LAST100.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDistanceLast100))
            put(ActivityMetric.PACE_DISTANCE_LAST250.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDistanceLast250))
            put(ActivityMetric.PACE_DISTANCE_LAST500.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDistanceLast500))
            put(ActivityMetric.PACE_DURATION_LAST1.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDurationLast1))
            put(ActivityMetric.PACE_DURATION_LAST2_HALF.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDurationLast2Half))
            put(ActivityMetric.PACE_DURATION_LAST5.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceDurationLast5))
            put(ActivityMetric.PACE_TOTAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_paceTotal))
            put(ActivityMetric.PACE100_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_pace100RealTime))

            put(ActivityMetric.STROKE_RATE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeRateRealTime))
            put(ActivityMetric.STROKE_PERIOD_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokePeriodRealTime))
            put(ActivityMetric.STROKE_DISTANCE_REALTIME.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokeDistanceRealTime))
            put(ActivityMetric.STROKE_PERIOD_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokePeriodLength))
            put(ActivityMetric.STROKE_PERIOD_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_strokePeriodInterval))

            put(ActivityMetric.FORM_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_formScoreLength))
            put(ActivityMetric.FORM_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_formScoreInterval))

            put(ActivityMetric.HEAD_PITCH_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_headPitchRawLength))
            put(ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_headPitchRawInterval))
            put(ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_headPitchScoreLength))
            put(ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_headPitchScoreInterval))

            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_timeToNeutralRawLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_timeToNeutralRawInterval))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_timeToNeutralScoreLength))
            put(ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_timeToNeutralScoreInterval))

            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_peakHeadRollRawLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_peakHeadRollRawInterval))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_peakHeadRollScoreLength))
            put(ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_peakHeadRollScoreInterval))

            put(ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value, AppResources.getStringById(StringResourceIds.tag_dashboardMetric_noteText_intervalPacingScoreInterval))
        }.withDefault { "" }
    }
}
