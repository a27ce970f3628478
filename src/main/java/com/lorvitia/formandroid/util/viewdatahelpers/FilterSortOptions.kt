/*
 * Builds lists of localized filter, sort and attribute choices from a type string, with the
 * caller's current choices marked as selected. Each of the three public companion methods maps a
 * type string to one private builder. That builder creates new FilterSortItem objects and fetches
 * their titles and descriptions through AppResources, and the method then flags the items whose
 * keys match the given selection. Because every call builds fresh objects, marking an item in one
 * result never shows up in another result. Type strings and keys are compared as exact strings,
 * and an unknown type string yields an empty list.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/**
 * Being abstract, this class cannot be created directly; all the shown entry points live in the
 * Factory companion and are called on the class name.
 */
abstract class FilterSortOptions {

    /**
     * One selectable row: key is the value matched against selections, while title and description
     * are display text. isSelected is the only var, and the companion methods flip it in place.
     * Because it sits in the primary constructor, it takes part in equals and hashCode, so two
     * items with the same key but different selection compare unequal.
     */
    data class FilterSortItem(
        val key: String,
        val title: String,
        val description: String = "",
        var isSelected: Boolean = false
    )

    /**
     * Holds no state; every method builds its list anew. It can also be reached as
     * FilterSortOptions.Factory because the companion is named.
     */
    companion object Factory {

        /**
         * Builds the plan filter and sort lists. Pass selectedItemKey for a single choice or
         * selectedItemKeys for several; a non-empty selectedItemKey wins, and the list is then
         * ignored. Example: ("volume", selectedItemKeys = ["low", "high"]) returns low, mid and
         * high with the first and third marked.
         */
        fun itemsForFilterSortType(
            filterSortType: String,
            selectedItemKey: String = "",
            selectedItemKeys: List<String> = listOf()
        ): List<FilterSortItem> {
            // The match is exact and case-sensitive. Here "category" means the plan categories
            // fitness, skillDevelopment and triathlon, not the workout categories that the other
            // two methods return for the same word.
            val items: List<FilterSortItem> = when (filterSortType) {
                "length" -> lengthFilterItems()
                "volume" -> volumeFilterItems()
                "sort" -> sortItems()
                "category" -> categoryFilterItems()
                else -> emptyList()
            }
            // An empty selectedItemKey means there is no single choice, so the else branch handles
            // the multi-key list instead; with its default empty list, nothing gets marked.
            if (selectedItemKey.isNotEmpty()) {
                // find stops at the first item with that key, and the safe call turns an unknown
                // key into a no-op rather than an error. The items are new, so setting the flag
                // only changes this result.
                items.find { it.key == selectedItemKey }?.isSelected = true
            } else {
                // multiple selection type
                selectedItemKeys.forEach { key ->
                    items.find { it.key == key }?.isSelected = true
                }
            }
            // The result is typed as List, but the objects inside stay mutable through isSelected,
            // so a caller that toggles one changes this same list's items.
            return items
        }

        /**
         * Builds workout attribute pickers and takes only a single selection. Example:
         * ("intensity", "moderate") gives low, moderate and high with only moderate marked, while
         * ("intensity", "") marks nothing.
         */
        fun createOptions(
            attributesType: String,
            selectedItemKey: String
        ): List<FilterSortItem> {
            // Only two attribute types are recognized; any other string, including "sort", gives
            // an empty list. Both cases call the same builders that itemsForSelectionType uses, so
            // keys agree between the two paths.
            val items: List<FilterSortItem> = when (attributesType) {
                "category" -> workoutCategoryItems()
                "intensity" -> intensityItems()
                else -> emptyList()
            }
            if (selectedItemKey.isNotEmpty()) {
                items.find { it.key == selectedItemKey }?.isSelected = true
            }
            return items
        }

        /**
         * The workout-side counterpart of itemsForFilterSortType, with the same selection rules: a
         * non-empty selectedItemKey marks one item, otherwise each key in selectedItemKeys marks
         * its first matching item.
         */
        fun itemsForSelectionType(
            filterSortType: String,
            selectedItemKey: String = "",
            selectedItemKeys: List<String> = listOf()
        ): List<FilterSortItem> {
            // Ten type strings are mapped here. Several builders reuse keys found in other lists
            // ("short", "medium" and "long" also in the length list; "recommended" in both sort
            // and calvoZoSkills), so a key only has meaning together with the type it was built
            // for.
            val items: List<FilterSortItem> = when (filterSortType) {
                "distance" -> distanceFilterItems()
                "category" -> workoutCategoryItems()
                "intensity" -> intensityItems()
                "duration" -> durationFilterItems()
                "sort" -> workoutSortItems()
                "equipment" -> equipmentItems()
                "drills" -> drillItems()
                "stroke" -> strokeItems()
                "poolSize" -> poolSizeItems()
                "calvoZoSkills" -> calvoZoSkillItems()
                else -> emptyList()
            }
            // Same precedence as in itemsForFilterSortType. Example: ("stroke", selectedItemKeys =
            // ["medley", "medley", "x"]) marks medley, where the repeat changes nothing, and
            // ignores x because no item has that key.
            if (selectedItemKey.isNotEmpty()) {
                items.find { it.key == selectedItemKey }?.isSelected = true
            } else {
                // multiple selection type
                selectedItemKeys.forEach { key ->
                    items.find { it.key == key }?.isSelected = true
                }
            }
            return items
        }

        // region private filter item factory methods

        private fun categoryFilterItems(): List<FilterSortItem> = mutableListOf(
            FilterSortItem(
                key = "fitness",
                title = AppResources.getString(StringResourceIds.planDetails_category_fitness)
            ),
            FilterSortItem(
                key = "skillDevelopment",
                title = AppResources.getString(StringResourceIds.planDetails_category_skillDevelopment)
            ),
            FilterSortItem(
                key = "triathlon",
                title = AppResources.getString(StringResourceIds.planDetails_category_triathlon)
            )
        )

        /**
         * Three volume levels, each with a chip title and a longer description. The keys low and
         * high also appear in intensityItems, so they are unique only within this list.
         */
        private fun volumeFilterItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "low",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_volumeLow),
                    description = AppResources.getString(StringResourceIds.allPlans_filterType_volumeLowDesc)
                ),
                FilterSortItem(
                    key = "mid",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_volumeMid),
                    description = AppResources.getString(StringResourceIds.allPlans_filterType_volumeMidDesc)
                ),
                FilterSortItem(
                    key = "high",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_volumeHigh),
                    description = AppResources.getString(StringResourceIds.allPlans_filterType_volumeHighDesc)
                )
            )
        }

        /**
         * Four plan lengths with no descriptions. The longest is keyed extraLong, while
         * distanceFilterItems keys its longest band extra_long, so a selection from one list does
         * not match the other as-is.
         */
        private fun lengthFilterItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "short",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_lengthShort)
                ),
                FilterSortItem(
                    key = "medium",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_lengthMid)
                ),
                FilterSortItem(
                    key = "long",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_lengthLong)
                ),
                FilterSortItem(
                    key = "extraLong",
                    title = AppResources.getString(StringResourceIds.allPlans_filterType_chip_lengthExtraLong)
                )
            )
        }

        /**
         * Three intensity levels shared by createOptions and itemsForSelectionType; the middle key
         * is moderate, not mid as in the volume list.
         */
        private fun intensityItems(): List<FilterSortItem> = mutableListOf(
            FilterSortItem(
                key = "low",
                title = AppResources.getString(StringResourceIds.workouts_overview_intensityLow)
            ),
            FilterSortItem(
                key = "moderate",
                title = AppResources.getString(StringResourceIds.workouts_overview_intensityModerate)
            ),
            FilterSortItem(
                key = "high",
                title = AppResources.getString(StringResourceIds.workouts_overview_intensityHigh)
            )
        )

        /**
         * Both itemsForAttribute and itemsForSelectionType return this list for "category".
         * "testSet" is also a set type name in ZenlaToSetTypes.
         */
        private fun workoutCategoryItems(): List<FilterSortItem> = mutableListOf(
            FilterSortItem(
                key = "endurance",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_endurance)
            ),
            FilterSortItem(
                key = "sprint",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_sprint)
            ),
            FilterSortItem(
                key = "technique",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_technique)
            ),
            FilterSortItem(
                key = "power",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_power)
            ),
            FilterSortItem(
                key = "recovery",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_recovery)
            ),
            FilterSortItem(
                key = "testSet",
                title = AppResources.getString(StringResourceIds.workoutDetails_category_testSet)
            )
        )

        /**
         * Plan sort orders, reached through itemsForFilterSortType with "sort". The name entry
         * passes no description, so it keeps the empty default and a view that shows descriptions
         * gets an empty string for it.
         */
        private fun sortItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "newest",
                    title = AppResources.getString(StringResourceIds.allPlans_sortType_newest),
                    description = AppResources.getString(StringResourceIds.allWorkouts_sortType_recommendedDesc)
                ),
                FilterSortItem(
                    key = "volume",
                    title = AppResources.getString(StringResourceIds.allPlans_sortType_volume),
                    description = AppResources.getString(StringResourceIds.allPlans_sortType_volumeDesc)
                ),
                FilterSortItem(
                    key = "weeksCount",
                    title = AppResources.getString(StringResourceIds.allPlans_sortType_length),
                    description = AppResources.getString(StringResourceIds.allPlans_sortType_lengthDesc)
                ),
                FilterSortItem(
                    key = "name",
                    title = AppResources.getString(StringResourceIds.allPlans_sortType_alphabetical)
                )
            )
        }

        /**
         * Four distance bands, each with a description, reachable only through
         * itemsForSelectionType with "distance".
         */
        private fun distanceFilterItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "short",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceShort),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceShortDesc)
                ),
                FilterSortItem(
                    key = "medium",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceMedium),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceMediumDesc)
                ),
                FilterSortItem(
                    key = "long",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceLong),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceLongDesc)
                ),
                FilterSortItem(
                    key = "extra_long",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceExtraLong),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_distanceExtraLongDesc)
                )
            )
        }

        /**
         * Workout sort orders for itemsForSelectionType's "sort". Only recommended carries a
         * description; the other three keep the empty default.
         */
        private fun workoutSortItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "recommended",
                    title = AppResources.getString(StringResourceIds.allWorkouts_sortType_recommended),
                    description = AppResources.getString(StringResourceIds.allWorkouts_sortType_recommendedDesc)
                ),
                FilterSortItem(
                    key = "distance",
                    title = AppResources.getString(StringResourceIds.allWorkouts_sortType_distance)
                ),
                FilterSortItem(
                    key = "intensity",
                    title = AppResources.getString(StringResourceIds.allWorkouts_sortType_intensity)
                ),
                FilterSortItem(
                    key = "name",
                    title = AppResources.getString(StringResourceIds.allWorkouts_sortType_alphabetical)
                )
            )
        }

        /**
         * Eight duration bands whose keys are the ranges themselves as strings, from 0-20 up to
         * the open-ended 90+. Selections must match these strings exactly, and every item shares
         * the same description resource.
         */
        private fun durationFilterItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "0-20",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_zeroTwenty),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "20-30",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_twentyThirty),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "30-40",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_thirtyForty),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "40-50",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_fortyFifty),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "50-60",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_fiftySixty),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "60-70",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_sixtySeventy),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "70-90",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_seventyNinety),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                ),
                FilterSortItem(
                    key = "90+",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_ninetyPlus),
                    description = AppResources.getString(StringResourceIds.allWorkouts_filterType_duration_min)
                )
            )
        }

        /**
         * Five equipment choices. noEquipment is an ordinary item here, so nothing in this method
         * stops it from being selected together with the others in a multi-key selection.
         */
        private fun equipmentItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "kickboard",
                    title = AppResources.getString(StringResourceIds.workoutDetails_equipment_kickboard)
                ),
                FilterSortItem(
                    key = "fins",
                    title = AppResources.getString(StringResourceIds.workoutDetails_equipment_fins)
                ),
                FilterSortItem(
                    key = "pullBuoy",
                    title = AppResources.getString(StringResourceIds.workoutDetails_equipment_pullBuoy)
                ),
                FilterSortItem(
                    key = "paddles",
                    title = AppResources.getString(StringResourceIds.workoutDetails_equipment_paddles)
                ),
                FilterSortItem(
                    key = "noEquipment",
                    title = AppResources.getString(StringResourceIds.workoutDetails_equipment_noEquipment)
                )
            )
        }

        /**
         * Seven drills, ending in noDrills. The key kick takes its title from the freestyleKick
         * resource and fists from the fist resource, so keys and resource names cannot be swapped
         * for one another.
         */
        private fun drillItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "catchup",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_catchUp)
                ),
                FilterSortItem(
                    key = "kick",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_freestyleKick)
                ),
                FilterSortItem(
                    key = "sixKickSwitch",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_sixKickSwitch)
                ),
                FilterSortItem(
                    key = "sideKick",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_sideKick)
                ),
                FilterSortItem(
                    key = "fists",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_fist)
                ),
                FilterSortItem(
                    key = "oneArm",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_oneArm)
                ),
                FilterSortItem(
                    key = "noDrills",
                    title = AppResources.getString(StringResourceIds.workoutDrill_typeName_noDrills)
                )
            )
        }

        /**
         * Six strokes; choice is the key whose title comes from the yourChoice resource.
         */
        private fun strokeItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "freestyle",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_freestyle)
                ),
                FilterSortItem(
                    key = "breaststroke",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_breaststroke)
                ),
                FilterSortItem(
                    key = "backstroke",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_backstroke)
                ),
                FilterSortItem(
                    key = "butterfly",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_butterfly)
                ),
                FilterSortItem(
                    key = "medley",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_medley)
                ),
                FilterSortItem(
                    key = "choice",
                    title = AppResources.getString(StringResourceIds.workoutStroke_typeName_yourChoice)
                )
            )
        }

        /**
         * Pool sizes keyed by the strings 25 and 50. Selections are compared as text, so a numeric
         * size must be turned into its string form before it is passed as a key.
         */
        private fun poolSizeItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "25",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_poolSize_twentyFive)
                ),
                FilterSortItem(
                    key = "50",
                    title = AppResources.getString(StringResourceIds.allWorkouts_filterType_poolSize_fifty)
                )
            )
        }

        /**
         * Six skill items. The peakHeadRoll and intervalPacing keys differ from their resource
         * names (peakRoll, intPacing), recommended takes its title from topPriority, and none is
         * selectable like any other key.
         */
        private fun calvoZoSkillItems(): List<FilterSortItem> {
            return mutableListOf(
                FilterSortItem(
                    key = "headPitch",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_headPitch)
                ),
                FilterSortItem(
                    key = "peakHeadRoll",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_peakRoll)
                ),
                FilterSortItem(
                    key = "intervalPacing",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_intPacing)
                ),
                FilterSortItem(
                    key = "setPacing",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_setPacing)
                ),
                FilterSortItem(
                    key = "recommended",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_topPriority)
                ),
                FilterSortItem(
                    key = "none",
                    title = AppResources.getString(StringResourceIds.workoutDetails_calvoZoSkills_none)
                )
            )
        }

        // endregion
    }
}
