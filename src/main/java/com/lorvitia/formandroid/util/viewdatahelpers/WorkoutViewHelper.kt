/*
 * Turns workout model objects into display text and into the ordered row list of a workout details
 * screen. describeEffort, describeRest and formatIntervals produce small fragments. describeSet
 * joins these into a long sentence, and abbreviateSet joins them into a compact title.
 * createDetailItems walks the flags and set groups of a WorkoutDetails and emits
 * WorkoutDetailsItem rows that carry a numeric view type plus optional group and set indices. All
 * wording comes from AppResources string ids and UnitFormatter. Nothing is stored between calls,
 * so the functions can be called in any order.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutEffort
import com.lorvitia.formandroid.model.workouts.WorkoutSet
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import java.util.Locale

/**
 * Holds only a nested row type and a companion object, so every function is reached through the
 * class name, as describeSet does when it calls WorkoutViewHelper.describeEffort.
 */
abstract class WorkoutViewHelper {

    /**
     * One row of the details list. createDetailItems fills setGroupIndex for view types 5, 6 and
     * 7, and fills setIndex only for type 6. Both stay null for every other row.
     */
    data class WorkoutDetailsItem(
        val viewType: Int,
        val setGroupIndex: Int? = null,
        val setIndex: Int? = null
    )

    companion object {

        /**
         * The first matching branch wins, in this order: pace, zone, percentage, RPE, then the
         * named levels. An effort with both a valid pace and a valid zone therefore reads as a
         * pace only. The result is null only for a split effort with no splitRange; every other
         * path returns the builder's text, which may be empty.
         */
        fun describeEffort(workoutEffort: WorkoutEffort): String? {
            val effortDescription = buildString {
                when {
                    workoutEffort.hasValidPace -> {
                        // The fallback values 120, 2, 50 and 5 in these branches apply only when
                        // the validity flag is true while the matching field is null.
                        append(
                            AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortPace,
                                UnitFormatter.formatMinutesSeconds(workoutEffort.pace ?: 120)
                            )
                        )
                    }

                    workoutEffort.hasValidZone -> {
                        append(
                            AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortZone,
                                workoutEffort.zone ?: 2
                            )
                        )
                    }

                    workoutEffort.hasValidPercentage -> {
                        append(
                            AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortPercent,
                                workoutEffort.percentage ?: 50
                            )
                        )
                    }

                    workoutEffort.hasValidRpeLevel -> {
                        append(
                            AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortRpe,
                                workoutEffort.rpeLevel ?: 5
                            )
                        )
                    }

                    workoutEffort.level == "build" -> {
                        append(AppResources.getString(StringResourceIds.workoutEffortLevel_typeDescription_build))
                    }

                    workoutEffort.level == "descend" -> {
                        append(AppResources.getString(StringResourceIds.workoutEffortLevel_typeDescription_descend))
                    }

                    workoutEffort.level == "split" -> {
                        // A split effort returns directly with its start value only, bypassing the
                        // builder. The end value is produced separately by describeSet.
                        val splitRange = workoutEffort.splitRange ?: return null

                        // Start fields are tried in the order zone, pace, level, RPE, then
                        // percentage with a default of 50. describeSet tries the end fields in the
                        // same order.
                        if (splitRange.startZone != null) {
                            return AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortZone,
                                splitRange.startZone
                            )
                        }

                        if (splitRange.startPace != null) {
                            return AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortPace,
                                UnitFormatter.formatMinutesSeconds(splitRange.startPace)
                            )
                        }

                        if (splitRange.startLevel != null) {
                            // A start level that is missing from the effort-level name map gives
                            // an empty string, not null.
                            return AppResources.getEffortLevelNames()[splitRange.startLevel]
                                ?.let { levelName ->
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortLevel,
                                        levelName
                                    )
                                } ?: ""
                        }

                        if (splitRange.startRpe != null) {
                            return AppResources.getFormattedString(
                                StringResourceIds.workoutStep_detailsDescription_effortRpe,
                                splitRange.startRpe
                            )
                        }

                        return AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsDescription_effortPercent,
                            splitRange.startPercentage ?: 50
                        )
                    }

                    else -> {
                        // Any other level is looked up in the name map. An unknown level appends
                        // nothing, so the function returns "".
                        AppResources.getEffortLevelNames()[workoutEffort.level]
                            ?.let { levelName ->
                                append(
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortLevel,
                                        levelName
                                    )
                                )
                            }
                    }
                }
            }

            return effortDescription
        }

        /**
         * The distance is truncated by toInt. For example, (4, 100.0) gives "4 × 100" and (1,
         * 50.9) gives "50". Any count of 1 or less, including 0, shows the distance alone.
         */
        fun formatIntervals(intervalsCount: Int, intervalDistance: Double): String =
            if (intervalsCount > 1) {
                "${intervalsCount} × ${intervalDistance.toInt()}"
            } else {
                "${intervalDistance.toInt()}"
            }

        /**
         * Three cases. A positive duration fills the defined-rest template, with a separate
         * accessibility wording. Exactly -1 means an undefined rest. Zero and any other negative
         * value fall through to the takeoff text.
         */
        fun describeRest(restDuration: Int, isAccessibilityEnabled: Boolean): String =
            if (restDuration > 0) {
                if (isAccessibilityEnabled) {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutStep_detailsDescription_restDefined_accessibility,
                        restDuration
                    )
                } else {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutStep_detailsDescription_restDefined,
                        restDuration
                    )
                }
            } else if (restDuration == -1) {
                AppResources.getString(StringResourceIds.workoutStep_detailsDescription_restDefined_undefined)
            } else {
                AppResources.getString(StringResourceIds.workoutStep_detailsDescription_restTakeoff)
            }

        /**
         * Builds the long spoken-style description of a set. Blank pieces are dropped and the rest
         * are joined with spaces. The rest text is then appended with no separator.
         */
        fun describeSet(
            workoutSet: WorkoutSet,
            isAccessibilityEnabled: Boolean = false
        ): String {
            val drill = workoutSet.drill
            // The set's name is a drill name when a drill exists, otherwise the full stroke label.
            // Custom drills use their own name, and standard drills are mapped by type. getValue
            // throws if the type is not a key of the map. If the drill template yields null, the
            // stroke label is used instead.
            var set = if (drill != null) {
                AppResources.getFormattedString(
                    StringResourceIds.workoutStep_detailsDescription_drill,
                    if (drill.isCustomDrill) {
                        drill.name
                    } else {
                        AppResources.getDrillTypeNames().getValue(drill.type)
                    }
                ) ?: AppResources.getStrokeFullLabels().getValue(workoutSet.strokeType)
            } else {
                AppResources.getStrokeFullLabels().getValue(workoutSet.strokeType)
            }

            // The end name is built only for split sets, by the same rules as the start name but
            // from endDrill and endStrokeType. Non-split sets get "".
            val endSet = if (workoutSet.isSplit) {
                val endDrill = workoutSet.endDrill
                if (endDrill != null) {
                    AppResources.getFormattedString(
                        StringResourceIds.workoutStep_detailsDescription_drill,
                        if (endDrill.isCustomDrill) {
                            endDrill.name
                        } else {
                            AppResources.getDrillTypeNames().getValue(endDrill.type)
                        }
                    ) ?: AppResources.getStrokeFullLabels().getValue(workoutSet.endStrokeType ?: "")
                } else {
                    AppResources.getStrokeFullLabels().getValue(workoutSet.endStrokeType ?: "")
                }
            } else {
                ""
            }

            var equipmentSummary = if (workoutSet.equipment.isEmpty()) {
                ""
            } else {
                // Each described item uses the single template if it is the first one kept, and
                // the multiple template after that. Items with no description are skipped without
                // advancing the counter. For equipment [a (no description), b, c], b gets the
                // single template and c the multiple one. Descriptions are lowercased with the
                // default locale.
                buildString {
                    // Counts only the equipment that has a description
                    var equipmentIndex = 0
                    workoutSet.equipment.forEach { equipment ->
                        val equipmentDescription = AppResources.getEquipmentItems()[equipment.type].orEmpty()
                        if (equipmentDescription.isNotEmpty()) {
                            val template = if (equipmentIndex == 0) {
                                StringResourceIds.workoutStep_detailsDescription_equipmentSingle
                            } else {
                                StringResourceIds.workoutStep_detailsDescription_equipmentMultiple
                            }

                            append(
                                AppResources.getFormattedString(
                                    template,
                                    equipmentDescription.lowercase(Locale.getDefault())
                                )
                            )
                            equipmentIndex++
                        }
                    }
                }
            }

            // For build and descend efforts a comma is appended to the equipment summary,
            // or to the set name when there is no equipment
            var setEffortEndsWithComma = false
            var setEndEffort = ""
            // The when only produces side effects. For split it fills setEndEffort, and for build
            // or descend it raises the comma flag. The value of the run block is
            // describeEffort(this), which for a split effort is the start value. A set with no
            // effort leaves setEffort null, and the final filter drops it.
            val setEffort = workoutSet.effort?.run {
                when (level) {
                    "split" -> {
                        splitRange?.let { splitRange ->
                            setEndEffort = when {
                                splitRange.endZone != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortZone,
                                        splitRange.endZone
                                    )
                                }

                                splitRange.endPace != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortPace,
                                        UnitFormatter.formatMinutesSeconds(splitRange.endPace)
                                    )
                                }

                                splitRange.endLevel != null -> {
                                    // An end level missing from the name map becomes "", and the
                                    // final filter then removes it.
                                    AppResources.getEffortLevelNames()[splitRange.endLevel]
                                        ?.let { levelName ->
                                            AppResources.getFormattedString(
                                                StringResourceIds.workoutStep_detailsDescription_effortLevel,
                                                levelName
                                            )
                                        }
                                        .orEmpty()
                                }

                                splitRange.endRpe != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortRpe,
                                        splitRange.endRpe
                                    )
                                }

                                else -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsDescription_effortPercent,
                                        splitRange.endPercentage ?: 50
                                    )
                                }
                            }
                        }
                    }

                    "build", "descend" -> setEffortEndsWithComma = true
                }

                WorkoutViewHelper.describeEffort(this)
            }

            // The defined rest is truncated to whole units before describeRest chooses among
            // defined, undefined (-1) and takeoff. A set with no rest contributes "".
            val rest = workoutSet.rest?.run {
                WorkoutViewHelper.describeRest(
                    defined.toInt(),
                    isAccessibilityEnabled
                )
            }.orEmpty()

            // In the final layout (set, equipment, effort), this places the comma immediately
            // before the effort text, whichever of the two comes last.
            if (setEffortEndsWithComma) {
                if (equipmentSummary.isNotEmpty()) {
                    equipmentSummary += ","
                } else {
                    set += ","
                }
            }

            // Four layouts, chosen by whether stroke or drill and effort are the same at both
            // ends. When both differ the result is [set] [effort] and [end set] [end effort]
            // [equipment]. The "and " prefix keeps that piece non-blank even when its variable is
            // empty, so the filter never removes it.
            return when {
                !workoutSet.isStrokesOrDrillsEquals && !workoutSet.isEffortsEquals -> {
                    listOf(set, setEffort, "and $endSet", setEndEffort, equipmentSummary)
                }

                workoutSet.isStrokesOrDrillsEquals && !workoutSet.isEffortsEquals -> {
                    listOf(set, setEffort, "and $setEndEffort", equipmentSummary)
                }

                !workoutSet.isStrokesOrDrillsEquals && workoutSet.isEffortsEquals -> {
                    listOf(set, "and $endSet", setEffort, equipmentSummary)
                }

                else -> {
                    listOf(set, equipmentSummary, setEffort)
                }
            }.filter { !it.isNullOrBlank() }.joinToString(" ") + rest
        }

        /**
         * Builds the compact title of a set: interval count and distance, the stroke or drill
         * abbreviation, the effort abbreviation, and a bulleted rest. All pieces are joined with
         * single spaces, and the two halves of a split are separated by "/".
         */
        fun abbreviateSet(workoutSet: WorkoutSet): String {
            val intervals = formatIntervals(workoutSet.intervalsCount, workoutSet.intervalDistance)

            val drill = workoutSet.drill
            // A custom drill uses its own abbreviation, and a standard drill is mapped by type. A
            // null result here is later dropped by the blank filter.
            val set = if (drill != null) {
                if (drill.isCustomDrill) {
                    drill.abbreviation
                } else {
                    AppResources.getDrillAbbreviations().getValue(drill.type)
                }
            } else {
                AppResources.getStrokeShortLabels().getValue(workoutSet.strokeType)
            }

            val endSet = if (workoutSet.isSplit) {
                val endDrill = workoutSet.endDrill
                if (endDrill != null) {
                    (if (endDrill.isCustomDrill) {
                        endDrill.abbreviation
                    } else {
                        AppResources.getDrillAbbreviations().getValue(endDrill.type)
                    }) ?: AppResources.getStrokeShortLabels().getValue(workoutSet.endStrokeType ?: "")
                } else {
                    AppResources.getStrokeShortLabels().getValue(workoutSet.endStrokeType ?: "")
                }
            } else {
                ""
            }

            var setEndEffort = ""
            // The priority here differs from describeEffort: percentage, RPE, zone, pace, then the
            // moderate and descend abbreviations, then split. Any other level, such as build, goes
            // to the name lookup, which may return null.
            val setEffort = workoutSet.effort?.run {
                when {
                    hasValidPercentage -> {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_effortPercent,
                            percentage ?: 50
                        )
                    }

                    hasValidRpeLevel -> {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_effortRpe,
                            rpeLevel ?: 5
                        )
                    }

                    hasValidZone -> {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutEffortZone_typeAbbr_zone,
                            zone ?: 2
                        )
                    }

                    hasValidPace -> {
                        UnitFormatter.formatPace(pace ?: 120)
                    }

                    level == "moderate" -> {
                        AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                    }

                    level == "descend" -> {
                        AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                    }

                    level == "split" -> {
                        splitRange?.run {
                            // For a split, the end effort is computed first and stored in
                            // setEndEffort, then the start effort becomes the block's value. End
                            // order is zone, level, pace, RPE, percentage. Start order swaps RPE
                            // ahead of pace.
                            val endEffort = when {
                                endZone != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutEffortZone_typeAbbr_zone,
                                        endZone
                                    )
                                }

                                endLevel != null -> {
                                    // Only moderate and descend have abbreviations. Any other
                                    // level string is shown exactly as stored.
                                    when (endLevel) {
                                        "moderate" -> {
                                            AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                        }

                                        "descend" -> {
                                            AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                        }

                                        else -> {
                                            endLevel
                                        }
                                    }
                                }

                                endPace != null -> {
                                    UnitFormatter.formatPace(endPace)
                                }

                                endRpe != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsTitle_effortRpe,
                                        endRpe
                                    )
                                }

                                else -> {
                                    // Split percentages use the builder's percentage template, not
                                    // the title template used for a whole-set percentage.
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                                        endPercentage ?: 50
                                    )
                                }
                            }

                            // orEmpty turns a null formatted string into "" so the end piece can
                            // be filtered out as blank.
                            setEndEffort = endEffort.orEmpty()

                            val startEffort = when {
                                startZone != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutEffortZone_typeAbbr_zone,
                                        startZone
                                    )
                                }

                                startLevel != null -> {
                                    when (startLevel) {
                                        "moderate" -> {
                                            AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                        }

                                        "descend" -> {
                                            AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                        }

                                        else -> {
                                            startLevel
                                        }
                                    }
                                }

                                startRpe != null -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutStep_detailsTitle_effortRpe,
                                        startRpe
                                    )
                                }

                                startPace != null -> {
                                    UnitFormatter.formatPace(startPace)
                                }

                                else -> {
                                    AppResources.getFormattedString(
                                        StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                                        startPercentage ?: 50
                                    )
                                }
                            }

                            startEffort
                        }
                    }

                    else -> AppResources.getEffortLevelNames()[level]
                }
            }

            // The rest always starts with "• " when present. A value of exactly -1.0 shows a
            // double dash. A positive value shows whole units truncated by toInt. Zero or any
            // other negative value shows the takeoff time through formatDuration. A set with no
            // rest gives null and is filtered out.
            val rest = workoutSet.rest?.run {
                "• " + when {
                    defined == -1.0 -> AppResources.getString(StringResourceIds.doubleDash_empty_value)
                    defined > 0 -> {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_restDefined,
                            defined.toInt()
                        )
                    }

                    else -> {
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_restTakeoff,
                            UnitFormatter.formatDuration(takeoff)
                        )
                    }
                }
            }

            // The same four layouts as describeSet, using "/ " instead of "and ". Equipment is
            // left out, and the intervals always lead. For example, when only efforts differ the
            // result is [intervals] [set] [effort] / [end effort] [rest].
            return when {
                !workoutSet.isStrokesOrDrillsEquals && !workoutSet.isEffortsEquals -> {
                    listOf(intervals, set, setEffort, "/ $endSet", setEndEffort, rest)
                }

                workoutSet.isStrokesOrDrillsEquals && !workoutSet.isEffortsEquals -> {
                    listOf(intervals, set, setEffort, "/ $setEndEffort", rest)
                }

                !workoutSet.isStrokesOrDrillsEquals && workoutSet.isEffortsEquals -> {
                    listOf(intervals, set, "/ $endSet", setEffort, rest)
                }

                else -> {
                    listOf(intervals, set, setEffort, rest)
                }
            }.filter { !it.isNullOrBlank() }.joinToString(" ")
        }

        /**
         * Produces the screen's rows in display order. A workout with an empty id yields the
         * single row 4 and nothing else. Otherwise rows 1 and 8 always lead, followed by optional
         * rows 9, 10 and 11.
         */
        fun createDetailItems(
            workoutDetails: WorkoutDetails,
            setGroupsExpanded: Boolean,
            isImportingEnabled: Boolean
        ): List<WorkoutDetailsItem> {
            // Items carry the list's view types as numeric codes
            val items = ArrayList<WorkoutDetailsItem>()

            if (workoutDetails.id.isEmpty()) {
                items.add(WorkoutDetailsItem(4))
                return items
            }

            items.add(WorkoutDetailsItem(1))
            items.add(WorkoutDetailsItem(8))

            if (workoutDetails.isCommentsEnabled || workoutDetails.isSwimmersEnabled) {
                items.add(WorkoutDetailsItem(9))
            }

            // Row 10 needs a personalized or custom workout that has not been imported.
            if (
                (
                    workoutDetails.isPersonalizedWorkout ||
                    workoutDetails.isCustomWorkout
                ) &&
                    !workoutDetails.isImportedWorkout
                ) {
                items.add(WorkoutDetailsItem(10))
            }

            if (
                workoutDetails.isSwumByUser
            ) {
                items.add(WorkoutDetailsItem(11))
            }

            // In importing mode the list ends here, after adding 15 for a custom workout or 16 for
            // an imported one. A workout that is neither gets no extra row.
            if (isImportingEnabled) {
                if (workoutDetails.isCustomWorkout) {
                    items.add(WorkoutDetailsItem(15))
                } else if (workoutDetails.isImportedWorkout) {
                    items.add(WorkoutDetailsItem(16))
                }

                return items
            }

            // Row 2 appears when there is any equipment, focus mode or description. It is followed
            // by row 14 when similar workouts exist, and then by row 3 unconditionally.
            if (
                workoutDetails.hasEquipment ||
                workoutDetails.calvoZoFocusModes.isNotEmpty() ||
                workoutDetails.description.isNotEmpty()
            ) {
                items.add(WorkoutDetailsItem(2))
            }

            if (workoutDetails.similarWorkouts.isNotEmpty()) {
                items.add(WorkoutDetailsItem(14))
            }

            items.add(WorkoutDetailsItem(3))

            if (workoutDetails.isDetailed) {
                // When expanded, every group adds header 5, one row 6 per set and footer 7. For
                // groups of 3 and 2 sets this gives 5,6,6,6,7,5,6,6,7. When collapsed, only group
                // 0 passes, adding 5, its first set as 6, then a single 12 or 13.
                workoutDetails.setGroups.forEachIndexed { setGroupIndex, setGroup ->
                    if (setGroupIndex == 0 || setGroupsExpanded) {
                        items.add(WorkoutDetailsItem(5, setGroupIndex))

                        setGroup.sets.forEachIndexed { workoutSetIndex, _ ->
                            if (setGroupsExpanded || (setGroupIndex == 0 && workoutSetIndex == 0)) {
                                items.add(WorkoutDetailsItem(6, setGroupIndex, workoutSetIndex))
                            }
                        }

                        if (setGroupsExpanded) {
                            items.add(WorkoutDetailsItem(7, setGroupIndex))
                        } else {
                            // The user is consulted only in collapsed mode. Eligibility for the
                            // goggles promo picks row 12, and otherwise row 13 is added.
                            val user = UserManager.getInstance()
                            if (user.isGogglesPromoEligible()) {
                                items.add(WorkoutDetailsItem(12))
                            } else {
                                items.add(WorkoutDetailsItem(13))
                            }
                        }
                    }
                }
            } else {
                // A workout that is not detailed ends with row 4 instead of any set rows.
                items.add(WorkoutDetailsItem(4))
            }

            return items
        }
    }
}
