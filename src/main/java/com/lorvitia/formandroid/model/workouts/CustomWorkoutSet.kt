/*
 * Models one set of a custom workout: stroke and optional end stroke, drills, equipment, interval
 * count and distance, effort and rest durations. When the set is split, its start and end halves
 * are compared through isSplit, isStrokesOrDrillsEquals and isEffortsEquals. Short stroke or drill
 * labels come from AppResources lookups, and restAfterDialogTitle combines those labels with
 * effort strings into one of four formatted dialog titles. setDefaultValues and
 * setDefaultSplitValues change the instance in place rather than building a new one.
 */
package com.lorvitia.formandroid.model.workouts

import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import app.resources.DrawableIds
import app.resources.StringResourceIds

data class CustomWorkoutSet(
    var strokeType: String = "",
    var endStrokeType: String? = null,
    var equipment: List<String> = listOf(),
    var intervalsCount: Int = 0,
    var intervalDistance: Double = 0.0,
    var effort: WorkoutEffort? = null,
    var drill: WorkoutDrill? = null,
    var endDrill: WorkoutDrill? = null,
    var restDurationBetweenIntervalsDefined: Int = 0,
    var restDurationAfterDefined: Int = 0,
    val description: String = "",
    var calvoZoFocusMode: String? = null,
) {
    /**
     * && binds tighter than ||, so a "drill" stroke counts only when at least one drill object is
     * set, while "choice" or "freestyle" on either side is enough on its own; strokeType "drill"
     * with both drills null and no choice or freestyle gives false.
     */
    val isSkillModeEnabled: Boolean
        get() = (strokeType == "drill" || endStrokeType == "drill") && (drill != null || endDrill != null) ||
            strokeType == "choice" ||
            endStrokeType == "choice" ||
            strokeType == "freestyle" ||
            endStrokeType == "freestyle"

    /**
     * index must lie inside equipment or the list access throws, and any equipment name not listed
     * maps to 0.
     */
    fun getEquipmentImageRes(index: Int): Int =
        when (equipment[index]) {
            "snorkel" -> DrawableIds.ic_snorkel
            "kickboard" -> DrawableIds.ic_kickboard
            "paddles" -> DrawableIds.ic_paddles
            "band" -> DrawableIds.ic_band
            "fins" -> DrawableIds.ic_fins
            "pullBuoy" -> DrawableIds.ic_pull_buoy
            else -> 0
        }

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode, copy and
     * toString.
     */
    var isNewWorkoutSubset: Boolean = false

    /**
     * Overwrites only these fields and returns the same instance for chaining, so
     * CustomWorkoutSet().setDefaultValues() yields one 50.0 freestyle interval at moderate effort,
     * with the other fields unchanged.
     */
    fun setDefaultValues(): CustomWorkoutSet {
        intervalsCount = 1
        intervalDistance = 50.0
        strokeType = "freestyle"
        effort =
            WorkoutEffort(
                level = "moderate",
            )
        isNewWorkoutSubset = true
        return this
    }

    /**
     * Non-split sets always report true, because there is only one stroke to compare.
     */
    val isStrokesOrDrillsEquals: Boolean
        get() {
            if (isSplit()) {
                val stroke =
                    if (strokeType == "drill") {
                        // A drill side is identified by its abbreviation when custom and by its
                        // type otherwise; a "drill" stroke with no drill object gives null, so two
                        // such sides compare equal.
                        drill?.let { drill -> if (drill.isCustomDrill) drill.abbreviation else drill.type }
                    } else {
                        strokeType
                    }

                val endStroke =
                    if (endStrokeType == "drill") {
                        endDrill?.let { endDrill -> if (endDrill.isCustomDrill) endDrill.abbreviation else endDrill.type }
                    } else {
                        endStrokeType
                    }

                return stroke == endStroke
            }

            return true
        }

    val isEffortsEquals: Boolean
        get() {
            if (isSplit()) {
                val range = effort?.splitRange

                if (range != null) {
                    // Each side takes its first non-null value in the order pace, zone, level,
                    // rpe, percentage, and values of different kinds never match; for example,
                    // startZone 2 against endZone 2 is equal, but startZone 2 against an endPace
                    // is not.
                    val startSplitEffort: Any? = range.startPace ?: range.startZone ?: range.startLevel ?: range.startRpe ?: range.startPercentage
                    val endSplitEffort = range.endPace ?: range.endZone ?: range.endLevel ?: range.endRpe ?: range.endPercentage

                    return startSplitEffort == endSplitEffort
                }
            }

            return true
        }

    /**
     * All three conditions are required: an end stroke or end drill, effort level "split", and a
     * non-null split range.
     */
    fun isSplit(): Boolean = (endStrokeType != null || endDrill != null) && effort?.level == "split" && effort?.splitRange != null

    val strokeDrillTypeShort: String?
        get() {
            // The drill label wins; a custom drill without an abbreviation, or a null abbreviation
            // lookup, falls through to the stroke's short label.
            drill?.let {
                if (drill!!.isCustomDrill) {
                    drill!!.abbreviation?.let { return it }
                } else {
                    AppResources.getDrillAbbreviations().getValue(drill!!.type)?.let { return it }
                }
            }
            return AppResources.getStrokeShortLabels().getValue(strokeType)
        }

    val endStrokeDrillTypeShort: String?
        get() {
            endDrill?.let {
                if (endDrill!!.isCustomDrill) {
                    endDrill!!.abbreviation?.let { return it }
                } else {
                    AppResources.getDrillAbbreviations().getValue(endDrill!!.type)?.let { return it }
                }
            }

            // A null end stroke type is looked up under the empty key.
            return AppResources.getStrokeShortLabels().getValue(endStrokeType ?: "")
        }

    val notes: List<String>
        get() {
            if (description.isBlank()) {
                return listOf() // Return an empty list if the description is empty or blank
            }

            // Only the first " - " separates, so "Warm up - easy - long" becomes ["Warm up", "easy
            // - long"], and text without the separator gives one element.
            return description.split(" - ", limit = 2)
        }

    /**
     * The start and end effort names are filled only in split mode and stay empty otherwise. The
     * title template is then chosen by intervalsCount and by whether endStrokeType is set, not by
     * isSplit, so an end stroke without split effort gets a split template with empty effort
     * names.
     */
    fun restAfterDialogTitle(): String {
        var endEffortLevelName = ""
        var startEffortLevelName = ""

        /* ON RECUPERE LES BONS NOMS DES NIVEAUX D'EFFORT SI ON EST SUR MODE SPLIT */
        if (effort?.level == "split" && effort?.splitRange != null) {
            // Checks level, rpe, zone, pace, then percentage, which is not the order used in
            // isEffortsEquals; "moderate" and "descend" become abbreviations, other levels appear
            // as stored, and percentage falls back to 50 when every field is null.
            endEffortLevelName =
                effort?.splitRange?.let {
                    if (it.endLevel != null) {
                        it.endLevel?.let { level ->
                            when (it.endLevel) {
                                "moderate" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                "descend" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                else -> level
                            }
                        } ?: ""
                    } else if (it.endRpe != null) {
                        AppResources.getFormattedString(StringResourceIds.workoutStep_detailsTitle_effortRpe, it.endRpe!!)
                    } else if (it.endZone != null) {
                        AppResources.getFormattedString(StringResourceIds.workoutEffortZone_typeAbbr_zone, it.endZone!!)
                    } else if (it.endPace != null) {
                        UnitFormatter.formatPace(it.endPace!!.toDouble())
                    } else {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                            it.endPercentage ?: 50,
                        )
                    }
                } ?: ""

            // Mirrors the end-side chain above using the start fields.
            startEffortLevelName =
                effort?.splitRange?.let {
                    if (it.startLevel != null) {
                        it.startLevel?.let { level ->
                            when (it.startLevel) {
                                "moderate" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                "descend" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                else -> level
                            }
                        } ?: ""
                    } else if (it.startRpe != null) {
                        AppResources.getFormattedString(StringResourceIds.workoutStep_detailsTitle_effortRpe, it.startRpe!!)
                    } else if (it.startZone != null) {
                        AppResources.getFormattedString(StringResourceIds.workoutEffortZone_typeAbbr_zone, it.startZone!!)
                    } else if (it.startPace != null) {
                        UnitFormatter.formatPace(it.startPace!!.toDouble())
                    } else {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                            it.startPercentage ?: 50,
                        )
                    }
                } ?: ""
        }

        // For example, 4 intervals of 100.0 with no end stroke pass 4, 100, the short stroke, the
        // non-split effort and the between-interval rest; toInt truncates, so 62.5 shows as 62.
        return if (intervalsCount > 1 && endStrokeType.isNullOrEmpty()) {
            AppResources.getFormattedString(
                StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogTitle_multipleRounds,
                intervalsCount,
                intervalDistance.toInt(),
                strokeDrillTypeShort,
                stringForNonSplitEffortLevel,
                restDurationBetweenIntervalsDefined.toString(),
            )
        } else if (intervalsCount > 1 && !endStrokeType.isNullOrEmpty()) {
            AppResources.getFormattedString(
                StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogTitle_multipleRounds_splitStrokeEffort,
                intervalsCount,
                intervalDistance.toInt(),
                strokeDrillTypeShort,
                startEffortLevelName,
                endStrokeDrillTypeShort,
                endEffortLevelName,
                restDurationBetweenIntervalsDefined.toString(),
            )
        } else if (intervalsCount <= 1 && endStrokeType.isNullOrEmpty()) {
            // A count of 0 lands here as well as 1, and single-round titles carry no
            // between-interval rest.
            AppResources.getFormattedString(
                StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogTitle_oneRound,
                intervalDistance.toInt(),
                strokeDrillTypeShort,
                stringForNonSplitEffortLevel,
            )
        } else {
            AppResources.getFormattedString(
                StringResourceIds.workoutsBuilderSubset_addSubset_restAfter_dialogTitle_oneRound_splitStrokeEffort,
                intervalDistance.toInt(),
                strokeDrillTypeShort,
                startEffortLevelName,
                endStrokeDrillTypeShort,
                endEffortLevelName,
            )
        }
    }

    /**
     * Uses the first valid kind in the order percentage, rpe, zone, pace; the fallbacks 50, 5, 2
     * and 120 apply only when a kind is flagged valid but its value is null. Otherwise the level's
     * display name is used, and a null effort gives an empty string.
     */
    private val stringForNonSplitEffortLevel: String
        get() {
            effort?.let {
                return if (it.hasValidPercentage) {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutStep_detailsTitle_effortPercent,
                        it.percentage ?: 50,
                    )
                } else if (it.hasValidRpeLevel) {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutStep_detailsTitle_effortRpe,
                        it.rpeLevel ?: 5,
                    )
                } else if (it.hasValidZone) {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutEffortZone_typeAbbr_zone,
                        it.zone ?: 2,
                    )
                } else if (it.hasValidPace) {
                    UnitFormatter.formatPace((it.pace ?: 120).toDouble())
                } else {
                    AppResources.getEffortLevelNames()[it.level].toString()
                }
            }
            return ""
        }

    /**
     * Only endStrokeType and effort change, and endDrill is left alone; a null effort stays null.
     */
    fun setDefaultSplitValues() {
        endStrokeType = "freestyle"
        effort = effort?.defaultSplitEffort
    }

    companion object {
        const val DEFAULT_REST = 20.0
    }
}
