/*
 * Turns a swim activity post and a stored list of column keys into table data: column headers, row
 * headers and cell text, either as a tree of set rows holding interval rows and length rows, or as
 * a flat table with one row per length. buildTableData is the entry point. It copies the user's
 * column config from UserPreferences and strips the solteNex keys or one named metric, depending
 * on feature flag, ownership and subscription state. It then hands the list to buildSetsTable or
 * buildLengthsTable. Each builder walks the config once for headers and once per row for cells,
 * and both passes apply the same rules, so each row has one cell per header. The other companion
 * functions and MetricLabels build the column picker lists and place a metric column at the
 * position the user stored for it.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import activitydetail.ActivityWorkoutDetailsFragment.TableSetting
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.model.useractivitypost.UserActivitySet
import com.lorvitia.formandroid.model.useractivitypost.interval.Interval
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import app.resources.DimenIds
import app.resources.StringResourceIds

/**
 * Abstract, with no abstract members. Everything is reached through the companion object and the
 * nested types, which describe the table the builders return.
 */
abstract class SwimTableHelper {

    /**
     * Companion vals are set once, on first access to the companion object. The resource strings
     * and widths below are read at that moment and reused by every later call.
     */
    companion object {
        /**
         * Placeholder text for missing, zero, negative or NaN values. emptyIfInvalid and
         * formatScore return it, and the length sub-rows put it straight into their rest time and
         * resting minimum bpm cells.
         */
        val emptyValue = AppResources.getString(StringResourceIds.doubleDash_empty_value)
        /**
         * Width a header cell gets when createHeaderCell is called without one. TableViewTextCell
         * has no width field, so the header width is the only width set in this file.
         */
        val defaultColumnWidth = AppResources.getDimension(DimenIds.tableView_columnWidth_default)
        /**
         * Width used for the short columns: stroke count, lengths count and swolf headers.
         */
        val narrowColumnWidth = AppResources.getDimension(DimenIds.tableView_columnWidth_narrow)
        /**
         * Width used for the longer columns, such as distances, paces, times and every solteNex
         * header.
         */
        val wideColumnWidth = AppResources.getDimension(DimenIds.tableView_columnWidth_wide)

        /**
         * Display name for each column key, returned by getMetricLabels and
         * MetricLabels.metricTexts. It also names keys that no table builder turns into a column,
         * such as setsLengths, strokes and avgBpmTotal. It is a plain HashMap with no default, so
         * looking up an unknown key gives null.
         */
        val columnNames = hashMapOf(
                "setsLengths" to AppResources.getString(StringResourceIds.swimDetails_columnName_setsLengths),
                "strokes" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokes),
                "intervalTotalTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_totalTime),
                "moveTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_moveTime),
                "restTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_restTime),
                "cumulativeTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_cumulTime),
                "length" to AppResources.getString(StringResourceIds.swimDetails_columnName_len),
                "distance" to AppResources.getString(StringResourceIds.swimDetails_columnName_dist),
                "cumulativeDistance" to AppResources.getString(StringResourceIds.swimDetails_columnName_cumulDist),
                "avgDistancePerStroke" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgDps),
                "avgHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgBpm),
                "maxHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_maxBpm),
                "minHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_restingMinBpm),
                "pacePer100" to AppResources.getString(StringResourceIds.swimDetails_columnName_pacePer100),
                "pacePer50" to AppResources.getString(StringResourceIds.swimDetails_columnName_pacePer50),
                "swolf" to AppResources.getString(StringResourceIds.swimDetails_columnName_swolf),
                "avgStrokeRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokeRate),
                "strokeCount" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokeCount),
                "avgStrokeCountPerLength" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgStrokeCount),
                "calories" to AppResources.getString(StringResourceIds.swimDetails_columnName_calories),
                "avgBpmTotal" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgBpmTotal),
                "formScore" to AppResources.getString(StringResourceIds.solteNex_columnName_formScore),
                "avgHeadPitch" to AppResources.getString(StringResourceIds.solteNex_columnName_headPitch),
                "avgTimeToNeutral" to AppResources.getString(StringResourceIds.solteNex_columnName_timeToNeutral),
                "avgHeadRoll" to AppResources.getString(StringResourceIds.solteNex_columnName_avgPeakRoll),
                "rawHeadPitch" to AppResources.getString(StringResourceIds.solteNex_columnName_rawHeadPitch),
                "rawTimeToNeutral" to AppResources.getString(StringResourceIds.solteNex_columnName_rawTimeToNeutral),
                "rawPeakHeadRoll" to AppResources.getString(StringResourceIds.solteNex_columnName_rawAvgPeakRoll),
                "avgSingleIntervalPacing" to AppResources.getString(StringResourceIds.solteNex_columnName_intervalPacing),
                "avgMultiIntervalPacing" to AppResources.getString(StringResourceIds.solteNex_columnName_setPacing)
        )

        /**
         * Holds the same keys as columnNames, and the plain swim keys map to the same strings.
         * Every solteNex key except formScore takes its text from the configColumnName resources
         * instead of the columnName ones. Because of withDefault, getValue on an unknown key
         * returns an empty string, while get and the index operator still return null.
         */
        val columnTitles : Map<String, String> = hashMapOf(
                "setsLengths" to AppResources.getString(StringResourceIds.swimDetails_columnName_setsLengths),
                "strokes" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokes),
                "intervalTotalTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_totalTime),
                "moveTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_moveTime),
                "restTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_restTime),
                "cumulativeTime" to AppResources.getString(StringResourceIds.swimDetails_columnName_cumulTime),
                "length" to AppResources.getString(StringResourceIds.swimDetails_columnName_len),
                "distance" to AppResources.getString(StringResourceIds.swimDetails_columnName_dist),
                "cumulativeDistance" to AppResources.getString(StringResourceIds.swimDetails_columnName_cumulDist),
                "avgDistancePerStroke" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgDps),
                "avgHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgBpm),
                "maxHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_maxBpm),
                "minHeartRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_restingMinBpm),
                "pacePer100" to AppResources.getString(StringResourceIds.swimDetails_columnName_pacePer100),
                "pacePer50" to AppResources.getString(StringResourceIds.swimDetails_columnName_pacePer50),
                "swolf" to AppResources.getString(StringResourceIds.swimDetails_columnName_swolf),
                "avgStrokeRate" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokeRate),
                "strokeCount" to AppResources.getString(StringResourceIds.swimDetails_columnName_strokeCount),
                "avgStrokeCountPerLength" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgStrokeCount),
                "calories" to AppResources.getString(StringResourceIds.swimDetails_columnName_calories),
                "avgBpmTotal" to AppResources.getString(StringResourceIds.swimDetails_columnName_avgBpmTotal),
                "formScore" to AppResources.getString(StringResourceIds.solteNex_columnName_formScore),
                "avgHeadPitch" to AppResources.getString(StringResourceIds.solteNex_configColumnName_headPitch),
                "avgTimeToNeutral" to AppResources.getString(StringResourceIds.solteNex_configColumnName_timeToNeutral),
                "avgHeadRoll" to AppResources.getString(StringResourceIds.solteNex_configColumnName_avgPeakRoll),
                "rawHeadPitch" to AppResources.getString(StringResourceIds.solteNex_configColumnName_rawHeadPitch),
                "rawTimeToNeutral" to AppResources.getString(StringResourceIds.solteNex_configColumnName_rawTimeToNeutral),
                "rawPeakHeadRoll" to AppResources.getString(StringResourceIds.solteNex_configColumnName_rawAvgPeakRoll),
                "avgSingleIntervalPacing" to AppResources.getString(StringResourceIds.solteNex_configColumnName_intervalPacing),
                "avgMultiIntervalPacing" to AppResources.getString(StringResourceIds.solteNex_configColumnName_setPacing)
        ).withDefault { "" }

        /**
         * Maps solteNexData field names to column keys. The raw entries map to themselves.
         * getValue gives "" for an unknown name.
         */
        val solteNexAvgNames : Map<String, String> = hashMapOf(
                "normalizedSwimdexAvg" to "formScore",
                "headPitchAvg" to "avgHeadPitch",
                "headToNeutralTimeAvg" to "avgTimeToNeutral",
                "peakHeadRollAvg" to "avgHeadRoll",
                "rawHeadPitch" to "rawHeadPitch",
                "rawTimeToNeutral" to "rawTimeToNeutral",
                "rawPeakHeadRoll" to "rawPeakHeadRoll",
                "singleIntervalPacingAvg" to "avgSingleIntervalPacing",
                "multiIntervalPacingAvg" to "avgMultiIntervalPacing"
        ).withDefault { "" }

        /** The column key of a smart coach metric, by its solteNexData field name. */
        fun lookupNameMap(): Map<String, String> = solteNexAvgNames

        /** The table's column name of each column key, as the metric column shows it. */
        fun getMetricLabels(): Map<String, String> = columnNames

        /**
         * Built anew on each access. It lists every smart coach column key, which is what
         * buildTableData, getColumnItems and defaultMetricNames add or strip as a group.
         */
        private val solteNexMetricNames: List<String>
            get() = listOf<String>("formScore", "avgHeadPitch", "avgHeadRoll", "avgTimeToNeutral", "rawHeadPitch", "rawPeakHeadRoll", "rawTimeToNeutral", "avgSingleIntervalPacing", "avgMultiIntervalPacing")

        /**
         * tableSetting picks the set tree or the flat lengths table. solteNexMetric names one
         * column key to leave out when the calvoZo flag is true. Both builders read only the
         * filtered config list, so any change to which columns appear has to go through that list.
         */
        fun buildTableData(userActivityPost: UserActivityPost, tableSetting : TableSetting, solteNexMetric: String = ""): TableViewData {
            // toMutableList always makes a new list, so the removals below never change the list
            // held by UserPreferences. The order of this copy becomes the left-to-right column
            // order of the table.
            val config = UserPreferences.getInstance().swimDetailsColumnConfig.toMutableList()
            // This is null when featureFlags is null or when calvoZo is null. A null value does
            // not by itself strip the solteNex columns in the check below.
            val hc = UserPreferences.getInstance().featureFlags?.calvoZo
            // The solteNex keys survive only when all three conditions hold: the flag is true or
            // null, the post is the current user's activity, and the subscription reports
            // isCalvoZoTrialPeriod. Example: the flag is true and the activity is the current
            // user's, but the trial check is false, so every solteNex key is removed.
            if (hc == false || !userActivityPost.isCurrentUserActivity || !UserManager.getInstance().subscription.isCalvoZoTrialPeriod) {
                // removeAll takes out every occurrence of each listed key, so duplicate entries in
                // the stored config go too.
                config.removeAll(solteNexMetricNames)
            }
            // The column named by solteNexMetric is dropped only when the head coach flag is
            // true. remove takes out its first occurrence only.
            if (solteNexMetric.isNotEmpty() && UserPreferences.getInstance().featureFlags?.calvoZo == true) {
                // This runs after the removals above, so with the flag true the named key is
                // dropped even when the other solteNex keys were kept. Example: [distance,
                // formScore, swolf] with solteNexMetric formScore becomes [distance, swolf].
                config.remove(solteNexMetric)
            }
            // This when is an expression with no else branch, so it must cover every TableSetting
            // value. Adding a value without adding a branch here will not compile.
            val tableData = when(tableSetting) {
                TableSetting.LENGTHS -> buildLengthsTable(userActivityPost, config)
                TableSetting.SETS -> buildSetsTable(userActivityPost, config)
            }
            return tableData
        }

        /**
         * Builds one top-level row for each set returned by post.filterAllRestSets. Each row
         * carries its interval rows, and those carry their length rows, nested through
         * TableViewSubData. Headers come from one pass over config. Each set then makes a second
         * pass that accepts the same keys under the same heart-rate condition, so every row has
         * exactly as many cells as there are headers, in the same order.
         */
        private fun buildSetsTable(post: UserActivityPost, config: List<String>): TableViewData {
            // Read once and shared by both passes. When the post has no heart-rate data, the three
            // bpm keys produce neither a header nor a cell.
            val hasHeartRate = post.hasHeartRateData()

            // These three lists are the parallel parts of TableViewData. dataCells[i] belongs to
            // rowHeaderCells[i], and each entry of a data row matches columnHeaderCells by
            // position.
            val columnHeaderCells = ArrayList<TableViewHeaderCell>()
            val rowHeaderCells = ArrayList<TableViewRow>()
            val dataCells = ArrayList<List<TableViewCell>>()

            // The unit choice passed to every distance, pace and distance-per-stroke formatter in
            // this table.
            val showMetric = post.shouldShowMetric

            config.forEach {
                // Keys without a branch here, including intervalTotalTime, setsLengths and
                // strokes, fall to else and get no column in the sets table. The solteNex keys
                // pass true as the second argument, which becomes TableViewHeaderCell.isSolteNex;
                // all other headers pass false.
                val headerCell = when (it) {
                    "strokeCount" -> createHeaderCell(StringResourceIds.activityDetail_table_strkCount, false, width = narrowColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_strkCount
                    ))
                    "avgStrokeCountPerLength" -> createHeaderCell(StringResourceIds.activityDetail_table_avgStrkCountPerLen, false, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_avgStrkCountLen
                    ))
                    "distance" -> createHeaderCell(StringResourceIds.activityDetail_table_distance, false, 4, wideColumnWidth, AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_dist
                    ))
                    "length" -> createHeaderCell(StringResourceIds.activityDetail_list_lengths, false, 4, narrowColumnWidth, AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_len
                    ))
                    "pacePer100" -> createHeaderCell(StringResourceIds.activityDetail_table_pace100, false, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_pace100
                    ))
                    "pacePer50" -> createHeaderCell(StringResourceIds.activityDetail_table_pace50, false, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_pace50
                    ))
                    "calories" -> createHeaderCell(StringResourceIds.activityDetail_table_calories, false, 4, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_cal
                    ))
                    "maxHeartRate" -> if (hasHeartRate) createHeaderCell(StringResourceIds.activityDetail_table_maxBpm, false, 0, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_maxBpm
                    )) else null
                    "avgHeartRate" -> if (hasHeartRate) createHeaderCell(StringResourceIds.activityDetail_table_avgBpm, false, 0, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_avgBpm
                    )) else null
                    "moveTime" -> createHeaderCell(StringResourceIds.activityDetail_table_moveTime, false, 4, wideColumnWidth, AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_moveTime
                    ))
                    "avgDistancePerStroke" -> createHeaderCell(StringResourceIds.activityDetail_table_avgDps, false, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_avgDps
                    ))
                    "avgStrokeRate" -> createHeaderCell(StringResourceIds.activityDetail_table_avgStrkRate, false, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_avgStrkRate
                    ))
                    "swolf" -> createHeaderCell(StringResourceIds.activityDetail_table_swolf, false, width = narrowColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_swolf
                    ))
                    "restTime" -> createHeaderCell(StringResourceIds.activityDetail_table_restTime, false, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_restTime
                    ))
                    "cumulativeTime" -> createHeaderCell(StringResourceIds.activityDetail_table_cumulativeTime, false, 4, wideColumnWidth, AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_cumulTime
                    ))
                    "cumulativeDistance" -> createHeaderCell(StringResourceIds.activityDetail_table_cumulativeDistance, false, 4, wideColumnWidth, AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_cumulDist
                    ))
                    "minHeartRate" -> if (hasHeartRate) createHeaderCell(StringResourceIds.activityDetail_table_restingMinBpm, false, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_restingMinBpm
                    )) else null
                    "formScore" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_formScore, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_formScore
                    ))
                    "avgHeadPitch" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_headPitch, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_headPitchScore
                    ))
                    "avgTimeToNeutral" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_timeToNeutral, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_timeToNeutralScore
                    ))
                    "avgHeadRoll" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_avgPeakRollScore, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_avgPeakRollScore
                    ))
                    "rawHeadPitch" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawHeadPitch, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_rawHeadPitchScore
                    ))
                    "rawTimeToNeutral" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawTimeToNeutral, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_rawTimeToNeutralScore
                    ))
                    "rawPeakHeadRoll" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawPeakRollScore, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_rawPeakRollScore
                    ))
                    "avgSingleIntervalPacing" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_intervalPacingScore, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_intervalPacingScore
                    ))
                    "avgMultiIntervalPacing" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_setPacingScore, true, width = wideColumnWidth, tag = AppResources.getStringById(
                        StringResourceIds.tag_text_tableView_columnHeader_setPacingScore
                    ))
                    else -> null
                }
                // A null header means the column is hidden for this post. It is skipped rather
                // than added as an empty header.
                if (headerCell != null) {
                    columnHeaderCells.add(headerCell)
                }
            }

            // When this is null no rows are built, and the result holds the headers with empty row
            // and cell lists.
            val setsFilteredByRest = post.filterAllRestSets()
            if (setsFilteredByRest != null) {
                // setIndex is the position in the filtered list, not in the post's full set list.
                // It becomes TableViewSetRow.index here and the parentIndex of this set's interval
                // rows.
                setsFilteredByRest.forEachIndexed { setIndex, set->
                    // 1 for drill sets, 5 for all other sets
                    val type = if (set.strokeType == "drill") 1 else 5
                    // intervals is used only for the set's distance text and for its lastIndex.
                    // buildIntervalRows walks set.intervals itself.
                    val intervals = set.filterAllRestIntervals()
                    // The value intervals.lastIndex arrives as buildIntervalRows' setIndex
                    // parameter and is compared with each non-rest interval's order number. The
                    // interval whose order equals it is highlighted. An empty intervals list gives
                    // -1, which matches no order, so nothing is highlighted. The six score texts
                    // are formatted by formatScore, exactly as in the score cells below.
                    val rowHeaderCell = TableViewSetRow(setIndex, post.formattedActivitySetDistance(setIndex, intervals, showMetric), set.strokeType, type = type,
                        subData = buildIntervalRows(set, intervals.lastIndex, post, setIndex, config),
                        formScore = formatScore(set.stats.solteNexData.normalizedSwimdexAvg.avg),
                        headPitchAvg = formatScore(set.stats.solteNexData.headPitchAvg.avg),
                        peakRollAvg = formatScore(set.stats.solteNexData.peakHeadRollAvg.avg),
                        headToNeutralTimeAvg = formatScore(set.stats.solteNexData.headToNeutralTimeAvg.avg),
                        intervalPacing = formatScore(set.stats.solteNexData.singleIntervalPacingAvg.avg),
                        setPacing = formatScore(set.stats.solteNexData.multiIntervalPacingAvg.avg))
                    // The row header and its data row are added in the same iteration, which keeps
                    // the two lists index-aligned.
                    rowHeaderCells.add(rowHeaderCell)

                    val row = ArrayList<TableViewCell>()
                    // Uses the same keys and heart-rate conditions as the header pass. A key that
                    // produced no header produces no cell, which keeps every column aligned.
                    config.forEach {
                        when (it) {
                            "strokeCount" -> {
                                // Count columns skip emptyIfInvalid. A zero count goes to
                                // DensityUtils.formatCount instead of being replaced by the
                                // placeholder.
                                val cell = DensityUtils.formatCount(set.stats.strokes.total)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_strkCount
                                ))
                            }
                            "avgStrokeCountPerLength" -> {
                                val cell = DensityUtils.formatCount(set.stats.strokes.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgStrkCountLen
                                ))
                            }
                            "distance" -> {
                                // emptyIfInvalid returns emptyValue for a value that is zero,
                                // negative or NaN, and null otherwise. Only on null is the real
                                // value formatted. Example: a total of 0.0 shows emptyValue, while
                                // 100.0 is passed to formattedActivityTotalDistanceWithUnit. The
                                // same pattern repeats in the cells below.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.distance.total)
                                if (cell == null) {
                                    cell = post.formattedActivityTotalDistanceWithUnit(set.stats.distance.total, showMetric, true)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_dist
                                ))
                            }
                            "length" -> {
                                // The active length count is shown as a plain number with no empty
                                // check, so 0 appears as 0 rather than as the placeholder.
                                val cell : CharSequence = set.activeLengthsCount.toString()
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_len
                                ))
                            }
                            "pacePer100" -> {
                                // The invalid check runs on the raw pace. Only a usable pace is
                                // converted for the unit choice by convertedPacePerHundred, turned
                                // into clock text by formatDurationClock and then passed through
                                // styleDecimalSuffix.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.pace.avg)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(set.stats.pace.avg, showMetric)))
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_pace100
                                ))
                            }
                            "pacePer50" -> {
                                // Reads pace.avg50 but goes through the same
                                // convertedPacePerHundred call as the pacePer100 column; only the
                                // source field differs.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.pace.avg50)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(set.stats.pace.avg50, showMetric)))
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_pace50
                                ))
                            }
                            "calories" -> {
                                // Calories have no empty check and go straight to formatCount,
                                // like the other count columns.
                                val cell = DensityUtils.formatCount(set.stats.calories.total)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_cal
                                ))
                            }
                            "maxHeartRate" ->
                                if (hasHeartRate){
                                    // A heart-rate cell exists only when hasHeartRate is true,
                                    // which matches the header pass. A set without a valid maximum
                                    // still gets its cell, filled with emptyValue.
                                    var cell : CharSequence? = emptyIfInvalid(set.stats.heartRate.max)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(set.stats.heartRate.max)
                                    }
                                    addCell(row, cell, tag = AppResources.getStringById(
                                        StringResourceIds.tag_text_tableView_maxBpm
                                    ))
                                }
                            "avgHeartRate" ->
                                if (hasHeartRate) {
                                    // At set level the avgHeartRate column reads
                                    // heartRate.movingAvg.
                                    var cell : CharSequence? = emptyIfInvalid(set.stats.heartRate.movingAvg)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(set.stats.heartRate.movingAvg)
                                    }

                                    addCell(row, cell, tag = AppResources.getStringById(
                                        StringResourceIds.tag_text_tableView_avgBpm
                                    ))
                                }
                            "moveTime" -> {
                                // Set rows read duration.moving for move time. Interval and length
                                // rows read duration.total for the same column.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.duration.moving)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(set.stats.duration.moving))
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_moveTime
                                ))
                            }
                            "avgDistancePerStroke" -> {
                                // Every call of formattedDistancePerStrokeNoUnits in this file
                                // passes 0 as the second argument.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.distance.perStroke)
                                if (cell == null) {
                                    cell = post.formattedDistancePerStrokeNoUnits(set.stats.distance.perStroke, 0, showMetric)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgDps
                                ))
                            }
                            "avgStrokeRate" -> {
                                // Stroke rate has no empty check; formatStrokeRate receives the
                                // raw value, zero included.
                                val cell = UnitFormatter.formatStrokeRate(set.stats.strokes.rate)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgStrkRate
                                ))
                            }
                            "swolf" -> {
                                // Set and interval rows show swolf.avg. Length sub-rows show
                                // swolf.total.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.swolf.avg)
                                if (cell == null) {
                                    cell = DensityUtils.formatCount(set.stats.swolf.avg)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_swolf
                                ))
                            }
                            "restTime" -> {
                                // Set rows read their own duration.resting. Interval rows may
                                // instead take rest time from the all-rest interval that follows
                                // them.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.duration.resting)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(set.stats.duration.resting))
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_restTime
                                ))
                            }
                            "cumulativeTime" -> {
                                // At set level cumulative time is read directly from the set's
                                // stats, with nothing added.
                                var cell : CharSequence? = emptyIfInvalid(set.stats.duration.cumulative)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(set.stats.duration.cumulative))
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_cumulTime
                                ))
                            }
                            "cumulativeDistance" -> {
                                var cell : CharSequence? = emptyIfInvalid(set.stats.distance.cumulative)
                                if (cell == null) {
                                    cell = post.formattedActivityTotalDistanceWithUnit(set.stats.distance.cumulative, showMetric, true)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_cumulDist
                                ))
                            }
                            "minHeartRate" ->
                                if (hasHeartRate) {
                                    // This bpm cell is still added with emptyValue when restingMin
                                    // is not positive, so the column stays aligned.
                                    var cell : CharSequence? = emptyIfInvalid(set.stats.heartRate.restingMin)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(set.stats.heartRate.restingMin)
                                    }
                                    addCell(row, cell, tag = AppResources.getStringById(
                                        StringResourceIds.tag_text_tableView_restingMinBpm
                                    ))
                                }
                            "formScore" -> {
                                // formatScore shows emptyValue for a null or negative score and
                                // the number otherwise, so a score of 0 prints as 0.
                                val cell = formatScore(set.stats.solteNexData.normalizedSwimdexAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_formScore
                                ))
                            }
                            "avgHeadPitch" -> {
                                val cell = formatScore(set.stats.solteNexData.headPitchAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_headPitchScore
                                ))
                            }
                            "avgTimeToNeutral" -> {
                                val cell = formatScore(set.stats.solteNexData.headToNeutralTimeAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_timeToNeutralScore
                                ))
                            }
                            "avgHeadRoll" -> {
                                val cell = formatScore(set.stats.solteNexData.peakHeadRollAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgPeakRollScore
                                ))
                            }
                            "rawHeadPitch" -> {
                                // The raw score is converted with toInt before formatScore checks
                                // it, and the degree sign is appended to the result. Example: a
                                // converted value of 12 shows as 12°. A null rawScore shows
                                // emptyValue through the safe call.
                                val cell = formatScore(set.stats.solteNexData.headPitchAvg.rawScore?.toInt(), "°")
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_rawHeadPitchScore
                                ))
                            }
                            "rawTimeToNeutral" -> {
                                // Raw time to neutral takes a percent suffix, where the two other
                                // raw columns take a degree sign.
                                val cell = formatScore(set.stats.solteNexData.headToNeutralTimeAvg.rawScore?.toInt(), "%")
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_rawTimeToNeutralScore
                                ))
                            }
                            "rawPeakHeadRoll" -> {
                                val cell = formatScore(set.stats.solteNexData.peakHeadRollAvg.rawScore?.toInt(), "°")
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_rawPeakRollScore
                                ))
                            }
                            "avgSingleIntervalPacing" -> {
                                val cell = formatScore(set.stats.solteNexData.singleIntervalPacingAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_intervalPacingScore
                                ))
                            }
                            "avgMultiIntervalPacing" -> {
                                val cell = formatScore(set.stats.solteNexData.multiIntervalPacingAvg.avg)
                                addCell(row, cell, tag = AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_setPacingScore
                                ))
                            }
                        }
                    }
                    // The row is added even if it has no cells, so dataCells[i] always pairs with
                    // rowHeaderCells[i].
                    dataCells.add(row)
                }
            }

            // Interval and length rows sit inside TableViewSetRow.subData, so this TableViewData
            // holds only the top level.
            return TableViewData(columnHeaderCells, rowHeaderCells, dataCells)
        }

        /**
         * Builds the interval rows under one set. Despite its name, setIndex is the order number
         * of the interval to highlight, and parentIndex is the set's row index. All-rest intervals
         * get no row of their own. Their rest time, their rest added to the cumulative time, and
         * their minimum bpm are folded into the row of the interval before them.
         */
        private fun buildIntervalRows(set: UserActivitySet?, setIndex: Int, post: UserActivityPost, parentIndex: Int, config: List<String>) : TableViewSubData{
            // Missing sets and drill sets have no interval rows
            if (set == null || set.strokeType == "drill") {
                // An empty TableViewSubData has no rows and no cells, so the set row has nothing
                // nested under it.
                return TableViewSubData()
            }

            val rowHeaderCells = ArrayList<TableViewRow>()
            val dataCells = ArrayList<List<TableViewCell>>()

            // intervalIndex counts every interval, rest ones included. After its increment it
            // points at the next entry of set.intervals. intervalCount counts only the intervals
            // that get a row.
            var intervalIndex = 0
            var intervalCount = 0
            val hasHeartRate = post.hasHeartRateData()
            val showMetric = post.shouldShowMetric

            set.intervals.forEach { interval->
                intervalIndex++
                // Skip empty rest intervals
                if (!interval.isAllRest) {
                    // Order
                    val intervalOrder = intervalCount++

                    // Highlight the interval at the given index
                    val selected = (setIndex == intervalOrder)

                    // Header
                    val setDistanceText = post.formattedActivityTotalDistanceWithUnit(interval.stats.distance.total, showMetric, false)

                    // Type 6 marks interval rows, the same number addIntervalCell uses for its
                    // cells. Example: intervals [swim, rest, swim] get orders 0 and 1, and with a
                    // highlight value of 1 the second swim row is highlighted. Its length rows are
                    // built with the same selected flag, so a length can be highlighted only
                    // inside a highlighted interval.
                    val rowHeaderCell = TableViewSetRow(intervalOrder, setDistanceText, interval.strokeType, type = 6, isHighlighted = selected,
                        subData = buildLengthRows(interval, selected, post, config), parentIndex = parentIndex,
                        formScore = formatScore(interval.stats.solteNexData.normalizedSwimdexAvg.avg),
                        headPitchAvg = formatScore(interval.stats.solteNexData.headPitchAvg.avg),
                        peakRollAvg = formatScore(interval.stats.solteNexData.peakHeadRollAvg.avg),
                        headToNeutralTimeAvg = formatScore(interval.stats.solteNexData.headToNeutralTimeAvg.avg),
                        intervalPacing = formatScore(interval.stats.solteNexData.singleIntervalPacingAvg.avg),
                        setPacing = formatScore(interval.stats.solteNexData.multiIntervalPacingAvg.avg))
                    rowHeaderCells.add(rowHeaderCell)

                    // Rest
                    var intervalRest = interval.stats.duration.resting
                    // These are vars because they are overwritten when the next interval is all
                    // rest.
                    var intervalCumulative = interval.stats.duration.cumulative
                    var intervalMinBpm = interval.stats.heartRate.restingMin
                    var nextInterval : Interval? = null
                    // For the last interval, intervalIndex equals the size, so there is no next
                    // interval and the interval keeps its own values.
                    if (intervalIndex < set.intervals.size) {
                        nextInterval = set.intervals[intervalIndex]
                    }
                    // A following all-rest interval replaces the rest time and the minimum bpm,
                    // and its rest is added to the cumulative time. Example: a cumulative of 120.0
                    // and a next rest of 30.0 give a cumulative of 150.0 and a rest of 30.0. The
                    // interval's own resting value is not used.
                    if (nextInterval != null && nextInterval.isAllRest) {
                        intervalRest = nextInterval.stats.duration.resting
                        intervalCumulative += intervalRest
                        intervalMinBpm = nextInterval.stats.heartRate.restingMin
                    }

                    // Body Cells
                    val row = ArrayList<TableViewCell>()

                    // Accepts the same keys under the same heart-rate condition as the set table's
                    // header pass, so interval rows line up with the set columns.
                    config.forEach {
                        when (it) {
                            "strokeCount" -> {
                                val cell = DensityUtils.formatCount(interval.stats.strokes.total)
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_strkCount
                                ))
                            }
                            "avgStrokeCountPerLength" -> {
                                val cell = DensityUtils.formatCount(interval.stats.strokes.avg)
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgStrkCountLen
                                ))
                            }
                            "distance" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.distance.total)
                                if (cell == null) {
                                    cell = post.formattedActivityTotalDistanceWithUnit(interval.stats.distance.total, showMetric, true)
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_dist
                                ))
                            }
                            "length" -> {
                                val cell : CharSequence = interval.activeLengthsCount.toString()
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_len
                                ))
                            }
                            "pacePer100" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.pace.avg)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(interval.stats.pace.avg, showMetric)))
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_pace100))
                            }
                            "pacePer50" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.pace.avg50)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(interval.stats.pace.avg50, showMetric)))
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_pace50))
                            }
                            "calories" -> {
                                val cell = DensityUtils.formatCount(interval.stats.calories.total)
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_cal
                                ))
                            }
                            "maxHeartRate" ->
                                if (hasHeartRate) {
                                    var cell : CharSequence? = emptyIfInvalid(interval.stats.heartRate.max)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(interval.stats.heartRate.max)
                                    }

                                    addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_maxBpm))
                                }
                            "avgHeartRate" ->
                                if (hasHeartRate) {
                                    var cell : CharSequence? = emptyIfInvalid(interval.stats.heartRate.movingAvg)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(interval.stats.heartRate.movingAvg)
                                    }
                                    addIntervalCell(row, cell, AppResources.getStringById(
                                        StringResourceIds.tag_text_tableView_avgBpm
                                    ))
                                }
                            "moveTime" -> {
                                // Interval move time reads duration.total. It is added through
                                // addLengthCell with isOutlier false, so this cell gets view type
                                // 7.
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.duration.total)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(interval.stats.duration.total))
                                }
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_moveTime))
                            }
                            "avgDistancePerStroke" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.distance.perStroke)
                                if (cell == null) {
                                    cell = post.formattedDistancePerStrokeNoUnits(interval.stats.distance.perStroke, 0, showMetric)
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_avgDps))
                            }
                            "avgStrokeRate" -> {
                                val cell = UnitFormatter.formatStrokeRate(interval.stats.strokes.rate)
                                addIntervalCell(row, cell, AppResources.getStringById(
                                    StringResourceIds.tag_text_tableView_avgStrkRate
                                ))
                            }
                            "swolf" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.swolf.avg)
                                if (cell == null) {
                                    cell = DensityUtils.formatCount(interval.stats.swolf.avg)
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_swolf))
                            }
                            "restTime" -> {
                                // intervalRest may come from the following all-rest interval, as
                                // set above.
                                var cell : CharSequence? = emptyIfInvalid(intervalRest)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(intervalRest))
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_restTime))
                            }
                            "cumulativeTime" -> {
                                // This cumulative includes any rest folded in from the next
                                // interval.
                                var cell : CharSequence? = emptyIfInvalid(intervalCumulative)
                                if (cell == null) {
                                    cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(intervalCumulative))
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulTime))
                            }
                            "cumulativeDistance" -> {
                                var cell : CharSequence? = emptyIfInvalid(interval.stats.distance.cumulative)
                                if (cell == null) {
                                    cell = post.formattedActivityTotalDistanceWithUnit(interval.stats.distance.cumulative, showMetric, true)
                                }
                                addIntervalCell(row, cell, AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulDist))
                            }
                            "minHeartRate" ->
                                if (hasHeartRate) {
                                    // intervalMinBpm may come from the following all-rest
                                    // interval.
                                    var cell : CharSequence? = emptyIfInvalid(intervalMinBpm)
                                    if (cell == null) {
                                        cell = UnitFormatter.formatRoundedInt(intervalMinBpm)
                                    }
                                    addIntervalCell(row, cell, AppResources.getStringById(
                                        StringResourceIds.tag_text_tableView_restingMinBpm
                                    ))
                                }
                            "formScore" -> {
                                // The solteNex cells of interval rows also go through
                                // addLengthCell with isOutlier false, so they carry view type 7.
                                val cell = formatScore(interval.stats.solteNexData.normalizedSwimdexAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_formScore))
                            }
                            "avgHeadPitch" -> {
                                val cell = formatScore(interval.stats.solteNexData.headPitchAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_headPitchScore))
                            }
                            "avgTimeToNeutral" -> {
                                val cell = formatScore(interval.stats.solteNexData.headToNeutralTimeAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_timeToNeutralScore))
                            }
                            "avgHeadRoll" -> {
                                val cell = formatScore(interval.stats.solteNexData.peakHeadRollAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_avgPeakRollScore))
                            }
                            "rawHeadPitch" -> {
                                val cell = formatScore(interval.stats.solteNexData.headPitchAvg.rawScore?.toInt(), "°")
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawHeadPitchScore))
                            }
                            "rawTimeToNeutral" -> {
                                val cell = formatScore(interval.stats.solteNexData.headToNeutralTimeAvg.rawScore?.toInt(), "%")
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawTimeToNeutralScore))
                            }
                            "rawPeakHeadRoll" -> {
                                val cell = formatScore(interval.stats.solteNexData.peakHeadRollAvg.rawScore?.toInt(), "°")
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawPeakRollScore))
                            }
                            "avgSingleIntervalPacing" -> {
                                val cell = formatScore(interval.stats.solteNexData.singleIntervalPacingAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_intervalPacingScore))
                            }
                            "avgMultiIntervalPacing" -> {
                                val cell = formatScore(interval.stats.solteNexData.multiIntervalPacingAvg.avg)
                                addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_setPacingScore))
                            }
                        }
                    }

                    dataCells.add(row)
                }
            }

            // Rows exist only for non-rest intervals, so this list can be shorter than
            // set.intervals.
            return TableViewSubData(rowHeaderCells, dataCells)
        }

        /**
         * Builds a flat table with one row per length from post.getDrawableLengths(true, false),
         * with no nested sub-rows. The header pass and the cell pass apply the same rules.
         * Distance, pace and cumulative-distance columns need visibleTrackConfig. Swolf and
         * distance per stroke also need isTalreVex to be false. The bpm columns need heart-rate
         * data.
         */
        private fun buildLengthsTable(post: UserActivityPost, config: List<String>) : TableViewData {
            val hasHeartRate = post.hasHeartRateData()
            // Only in this table does isTalreVex round the paces and hide the swolf and
            // distance-per-stroke columns.
            val isTalreVex = post.isTalreVexActivity()

            // When this is false, every distance and pace column is left out of both passes.
            val visibleTrackConfig = post.isKnownPoolLengthOrPartnerTalreVex()

            val columnHeaderCells = ArrayList<TableViewHeaderCell>()
            val rowHeaderCells = ArrayList<TableViewRow>()
            val dataCells = ArrayList<List<TableViewCell>>()

            val showMetric = post.shouldShowMetric

            config.forEach {
                // Keys with no branch here, such as moveTime, restTime, length, minHeartRate and
                // avgStrokeCountPerLength, get no column in this table even if the user config
                // lists them. intervalTotalTime appears only in this table.
                val headerCell = when (it) {
                    "pacePer100" ->
                        if (visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_pace100, false, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_pace100)) else null
                    "distance" -> if (visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_distance, false, 4, wideColumnWidth, AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_dist)) else null
                    "calories" ->
                        createHeaderCell(StringResourceIds.activityDetail_table_calories, false, 0, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_cal))
                    "pacePer50" ->
                        if (visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_pace50, false, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_pace50)) else null
                    "avgDistancePerStroke" ->
                        if (!isTalreVex && visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_avgDps, false, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_avgDps)) else null
                    "avgHeartRate" -> if(hasHeartRate) createHeaderCell(StringResourceIds.activityLengthsHighlights_heartRate_lengths, false, 0, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_avgBpm)) else null
                    "maxHeartRate" -> if(hasHeartRate) createHeaderCell(StringResourceIds.activityDetail_table_maxBpm, false, 0, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_maxBpm)) else null
                    "swolf" -> if (!isTalreVex && visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_swolf, false, width = narrowColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_swolf)) else null
                    "cumulativeDistance" -> if (visibleTrackConfig) createHeaderCell(StringResourceIds.activityDetail_table_cumulativeDistance, false, 4, wideColumnWidth, AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_cumulDist)) else null
                    "intervalTotalTime" -> createHeaderCell(StringResourceIds.activityDetail_list_time, false, 0, wideColumnWidth, AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_time))
                    "cumulativeTime" -> createHeaderCell(StringResourceIds.activityDetail_table_cumulativeTime, false, 0, wideColumnWidth, AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_cumulTime))
                    "avgStrokeRate" -> createHeaderCell(StringResourceIds.activityDetail_table_avgStrkRate, false, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_avgStrkRate))
                    "strokeCount" -> createHeaderCell(StringResourceIds.activityDetail_table_strkCount, false, width = narrowColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_strkCount))
                    "formScore" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_formScore, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_formScore))
                    "avgHeadPitch" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_headPitch, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_headPitchScore))
                    "avgTimeToNeutral" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_timeToNeutral, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_timeToNeutralScore))
                    "avgHeadRoll" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_avgPeakRollScore, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_avgPeakRollScore))
                    "rawHeadPitch" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawHeadPitch, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_rawHeadPitchScore))
                    "rawTimeToNeutral" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawTimeToNeutral, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_rawTimeToNeutralScore))
                    "rawPeakHeadRoll" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_rawPeakRollScore, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_rawPeakRollScore))
                    "avgSingleIntervalPacing" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_intervalPacingScore, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_intervalPacingScore))
                    "avgMultiIntervalPacing" -> createHeaderCell(StringResourceIds.activityDetail_solteNexList_setPacingScore, true, width = wideColumnWidth, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_columnHeader_setPacingScore))
                    else -> null
                }
                if (headerCell != null) {
                    columnHeaderCells.add(headerCell)
                }
            }

            post.getDrawableLengths(true, false).forEach { length->
                // 2 for rest lengths, 1 for drill lengths, 0 otherwise
                val type = if (length.isRest) 2 else if (length.isDrill) 1 else 0
                // firstIndex and isOutlier are copied from the length. The score texts are
                // formatted the same way as the score cells below.
                val rowHeaderCell = TableViewLengthCell(length.index, length.strokeType, type = type,
                        firstIndex = length.firstIndex,
                        formScore = formatScore(length.formScore),
                        headPitchAvg = formatScore(length.headPitch),
                        peakRollAvg = formatScore(length.avgPeakRoll),
                        headToNeutralTimeAvg = formatScore(length.headToNeutralTime),
                        intervalPacing = formatScore(length.intervalPacing),
                        setPacing = formatScore(length.setPacing),
                        isOutlier = length.isOutlier
                )
                rowHeaderCells.add(rowHeaderCell)
                val row = ArrayList<TableViewCell>()
                config.forEach {
                    when (it) {
                        "distance" -> if (visibleTrackConfig) {
                            // isPartnerTalreVex sets two of the formatter's extra arguments: its
                            // negation goes in third place and its value in fifth place.
                            var cell : CharSequence? = emptyIfInvalid(length.totalDistance)
                            if (cell == null) {
                                cell = post.formattedActivityTotalDistanceWithUnit(length.totalDistance, showMetric, !post.isPartnerTalreVex(), false, post.isPartnerTalreVex())
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_dist))
                        }
                        "pacePer100" -> if (visibleTrackConfig) {
                            // For a TalreVex activity the pace is rounded to a whole number with
                            // Math.rint, which rounds halves to the even neighbour: 95.5 becomes
                            // 96.0 and 94.5 becomes 94.0. Rounding happens before the invalid
                            // check, so a pace of 0.4 becomes 0.0 and shows emptyValue.
                            var pace = length.avgPace
                            if (isTalreVex) {
                               pace = Math.rint(pace)
                            }

                            var cell : CharSequence? = emptyIfInvalid(pace)
                            if (cell == null) {
                                // formatPaceWithUnit receives !isTalreVex as its second argument.
                                cell = UnitFormatter.styleDecimalSuffix(
                                    UnitFormatter.formatPaceWithUnit(post.convertedPacePerHundred(pace, showMetric), !isTalreVex)
                                )
                            }

                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_pace100))
                        }
                        "pacePer50" -> if (visibleTrackConfig) {
                            // For a TalreVex activity the 50 pace is half of the rounded 100 pace
                            // rather than avgPace50. Example: avgPace 97.0 gives 48.5, and avgPace
                            // 95.5 rounds to 96.0 and gives 48.0. Other activities use avgPace50
                            // unchanged.
                            val pace = if (isTalreVex) {
                                Math.rint(length.avgPace) / 2
                            } else length.avgPace50

                            var cell : CharSequence? = emptyIfInvalid(pace)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(
                                        UnitFormatter.formatPaceWithUnit(post.convertedPacePerHundred(pace, showMetric), !isTalreVex)
                                )
                            }

                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_pace50))
                        }
                        "avgHeartRate" ->
                            if (hasHeartRate) {
                                // In this table the avgHeartRate column reads the length's
                                // avgHeartRate, under the header text
                                // activityLengthsHighlights_heartRate_lengths.
                                var cell : CharSequence? = emptyIfInvalid(length.avgHeartRate)
                                if (cell == null){
                                    cell = UnitFormatter.formatRoundedInt(length.avgHeartRate)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgBpm))
                            }
                        "maxHeartRate" ->
                            if (hasHeartRate) {
                                var cell : CharSequence? = emptyIfInvalid(length.maxHeartRate)
                                if (cell == null) {
                                    cell = UnitFormatter.formatRoundedInt(length.maxHeartRate)
                                }
                                addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_maxBpm))
                            }
                        "swolf" -> if (!isTalreVex && visibleTrackConfig) {
                            var cell : CharSequence? = emptyIfInvalid(length.swolf)
                            if (cell == null) {
                                cell = DensityUtils.formatCount(length.swolf)
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_swolf))
                        }
                        "calories" -> {
                            // Calories have no empty check here either.
                            val cell = DensityUtils.formatCount(length.calories)
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_cal))
                        }
                        "avgDistancePerStroke" -> if (!isTalreVex && visibleTrackConfig) {
                            var cell : CharSequence? = emptyIfInvalid(length.avgDps)
                            if (cell == null) {
                                cell = post.formattedDistancePerStrokeNoUnits(length.avgDps, 0, showMetric)
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgDps))
                        }
                        "intervalTotalTime" -> {
                            // intervalTotalTime reads the length's totalDuration and appears only
                            // in this table.
                            var cell : CharSequence? = emptyIfInvalid(length.totalDuration)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(length.totalDuration))
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_time))
                        }
                        "strokeCount" -> {
                            // Stroke count is printed with toString instead of
                            // DensityUtils.formatCount and has no empty check.
                            val cell = length.totalStrokes.toString()
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_strkCount))
                        }
                        "avgStrokeRate" -> {
                            val cell = UnitFormatter.formatStrokeRate(length.avgStrokeRate)
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgStrkRate))
                        }
                        "cumulativeTime" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.cumulativeDuration)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(length.cumulativeDuration))
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulTime))
                        }
                        "cumulativeDistance" -> if (visibleTrackConfig) {
                            var cell : CharSequence? = emptyIfInvalid(length.cumulativeDistance)
                            if (cell == null) {
                                cell = post.formattedActivityTotalDistanceWithUnit(length.cumulativeDistance, showMetric, !post.isPartnerTalreVex(), false, post.isPartnerTalreVex())
                            }
                            addCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulDist))
                        }
                        "formScore" -> {
                            // Score cells in this table pass the length's isOutlier to the cell.
                            // The other cells here keep the default false.
                            val cell = formatScore(length.formScore)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_formScore))
                        }
                        "avgHeadPitch" -> {
                            val cell = formatScore(length.headPitch)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_headPitchScore))
                        }
                        "avgTimeToNeutral" -> {
                            val cell = formatScore(length.headToNeutralTime)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_timeToNeutralScore))
                        }
                        "avgHeadRoll" -> {
                            val cell = formatScore(length.avgPeakRoll)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgPeakRollScore))
                        }
                        "rawHeadPitch" -> {
                            // headPitchRawScore is called with toInt directly, with no safe call,
                            // unlike the nullable rawScore fields read in the other builders.
                            val cell = formatScore(length.headPitchRawScore.toInt(), "°")
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_rawHeadPitchScore))
                        }
                        "rawTimeToNeutral" -> {
                            val cell = formatScore(length.headToNeutralTimeRawScore.toInt(), "%")
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_rawTimeToNeutralScore))
                        }
                        "rawPeakHeadRoll" -> {
                            val cell = formatScore(length.peakRollRawScore.toInt(), "°")
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_rawPeakRollScore))
                        }
                        "avgSingleIntervalPacing" -> {
                            val cell = formatScore(length.intervalPacing)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_intervalPacingScore))
                        }
                        "avgMultiIntervalPacing" -> {
                            val cell = formatScore(length.setPacing)
                            addCell(row, cell, isOutlier = length.isOutlier, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_setPacingScore))
                        }
                    }
                }
                dataCells.add(row)
            }

            return TableViewData(columnHeaderCells, rowHeaderCells, dataCells)
        }

        /**
         * Returns swimConfig with solteNexMetricName inserted at the index it holds in the
         * stored user column config. When the name is empty or absent from the user config, the
         * same list is returned unchanged. The index comes from the user config, not from
         * swimConfig.
         */
        fun insertSolteNexMetric(swimConfig: List<String>, solteNexMetricName: String): List<String> {
            var metricConfig = swimConfig

            if (solteNexMetricName.isNotEmpty()) {
                val userConfig = UserPreferences.getInstance().swimDetailsColumnConfig
                val solteNexConfigIndex = userConfig.indexOf(solteNexMetricName)
                // if solteNexMetricName is in userConfig
                if (solteNexConfigIndex != -1) {
                    // insert at the user config position if it lies at or before the last item of swimConfig, else append
                    if (solteNexConfigIndex <= swimConfig.lastIndex) {
                        // Example: the user config [distance, swolf, formScore] gives index 2.
                        // swimConfig [distance, swolf, calories] has lastIndex 2, so formScore is
                        // inserted at 2 and the result is [distance, swolf, formScore, calories].
                        val updatedConfig = swimConfig.toMutableList()
                        updatedConfig.add(solteNexConfigIndex, solteNexMetricName)
                        metricConfig = updatedConfig
                    } else {
                        // Example: the same index 2 against swimConfig [distance], whose lastIndex
                        // is 0, appends the name and gives [distance, formScore].
                        val updatedConfig = swimConfig.toMutableList()
                        updatedConfig.add(solteNexMetricName)
                        metricConfig = updatedConfig
                    }
                }
            }
            // When nothing is inserted, the caller's own list object is returned; otherwise a new
            // list is returned.
            return metricConfig
        }

        /**
         * Builds the editable column list. Each ColumnConfigItem is key, isLocked, isExcluded.
         * Locked items come first, then the columns the user already has, then every other default
         * column marked excluded. The key named by metricLookupName stays out of both the included
         * and excluded groups. It is listed, locked, only when it is non-empty and the calvoZo
         * flag is true; otherwise it appears in no group.
         */
        fun getColumnItems(metricLookupName: String): MutableList<ColumnConfigItem> {
            val result = ArrayList<ColumnConfigItem>()

            // setsLengths and strokes are always the first two items and always locked.
            result.add(ColumnConfigItem("setsLengths", true, false))
            result.add(ColumnConfigItem("strokes", true, false))

            if (metricLookupName.isNotEmpty() && UserPreferences.getInstance().featureFlags?.calvoZo == true) {
                result.add(ColumnConfigItem(metricLookupName, true, false))
            }

            // defaultMetricNames builds a new list on each access, so the removals below do not
            // affect what later callers get.
            val available = defaultMetricNames
            var current = UserPreferences.getInstance().swimDetailsColumnConfig.toMutableList()
            // Only an explicit false flag strips smart coach keys. A null flag object or null
            // calvoZo leaves both lists as they are.
            if (UserPreferences.getInstance().featureFlags?.calvoZo == false) {
                available.removeAll(solteNexMetricNames)
                current.removeAll(solteNexMetricNames)
            }

            // Each stored key is listed as included, in stored order, and removed from available
            // so it is not listed again as excluded. A stored key missing from the defaults is
            // still listed, and a key stored twice is listed twice. Example: stored [swolf,
            // distance] with the 18 base defaults and no solteNex keys leaves 16 keys in
            // available.
            current.forEach {
                if (it != metricLookupName) {
                    available.remove(it)
                    result.add(ColumnConfigItem(it, false, false))
                }
            }

            // The remaining defaults follow in defaultMetricNames order, each marked excluded.
            available.forEach {
                if (it != metricLookupName) {
                    result.add(ColumnConfigItem(it, false, true))
                }
            }

            return (result)
        }

        /**
         * Holds 18 base keys in a fixed order. The nine solteNexMetricNames keys are appended only
         * when the calvoZo flag is true and the subscription reports isSubscribed, which gives 27.
         * A new list is built on each access, so callers may change it freely.
         */
        val defaultMetricNames : MutableList<String>
            get() {
                val metricNames = mutableListOf("intervalTotalTime", "moveTime", "restTime", "cumulativeTime", "length", "distance", "cumulativeDistance", "avgDistancePerStroke", "avgHeartRate", "maxHeartRate", "minHeartRate", "pacePer100", "pacePer50", "swolf", "avgStrokeRate", "strokeCount", "avgStrokeCountPerLength", "calories")
                if (UserPreferences.getInstance().featureFlags?.calvoZo == true) {
                    if (UserManager.getInstance().subscription.isSubscribed) {
                        metricNames.addAll(solteNexMetricNames)
                    }
                }
                return metricNames
            }

        /**
         * Ignores the stored user config. The result is the two fixed locked items, then
         * metricLookupName locked if it is one of the defaults, then every other default key as
         * included and unlocked; nothing is marked excluded. Example: with formScore as
         * metricLookupName and the nine solteNex keys present, formScore follows strokes and the
         * other 26 keys come after it in default order.
         */
        fun buildLockedColumnConfig(metricLookupName: String): List<ColumnConfigItem> {
            val available = defaultMetricNames.toMutableList()

            val result = ArrayList<ColumnConfigItem>()
            result.add(ColumnConfigItem("setsLengths", true, false))
            result.add(ColumnConfigItem("strokes", true, false))

            val leftover = ArrayList<ColumnConfigItem>()
            available.forEach {
                if (it == metricLookupName) {
                    result.add(ColumnConfigItem(it, true, false))
                } else {
                    leftover.add(ColumnConfigItem(it, false, false))
                }
            }
            result.addAll(leftover)
            return (result)
        }

        /**
         * Resolves textId to its string with AppResources.getString. type defaults to 3 and width
         * to defaultColumnWidth, and type ends up in TableViewCell.kind.
         */
        private fun createHeaderCell(textId: Int, isSwimdexHeader: Boolean = false, type: Int = 3, width: Float = defaultColumnWidth, tag: String) : TableViewHeaderCell {
            return TableViewHeaderCell(AppResources.getString(textId), isSwimdexHeader, type, width, tag)
        }

        /**
         * None of the callers in this file pass viewType, so every top-level cell gets kind 0.
         */
        private fun addCell(row: MutableList<TableViewCell>, value: CharSequence, viewType: Int = 0, isOutlier: Boolean = false, tag: String) {
            row.add(TableViewTextCell(value, isOutlier, viewType, tag))
        }

        // Cell of an interval sub-row (view type 6)
        private fun addIntervalCell(row: MutableList<TableViewCell>, value: CharSequence, tag: String){
            row.add(TableViewTextCell(value, false, 6, tag))
        }

        // Cell of a length sub-row (view type 7)
        private fun addLengthCell(row: MutableList<TableViewCell>, value: CharSequence, isOutlier: Boolean = false, tag: String) {
            // isOutlier defaults to false. Only the score cells of length sub-rows pass the
            // length's own flag.
            row.add(TableViewTextCell(value, isOutlier, 7, tag))
        }

        /**
         * Builds the length rows under one interval from interval.lengths, in order, as type 7
         * rows with view type 7 cells. An interval with one active length or none gets no
         * sub-rows. When the interval is highlighted, only its last length is highlighted; with
         * four lengths that is index 3.
         */
        private fun buildLengthRows(interval: Interval, selected: Boolean, post: UserActivityPost, config: List<String>) : TableViewSubData {
            if (interval.activeLengthsCount <= 1) {
                return TableViewSubData()
            }

            val rowHeaderCells = ArrayList<TableViewRow>()
            val dataCells = ArrayList<List<TableViewCell>>()
            val hasHeartRate = post.hasHeartRateData()
            val showMetric = post.shouldShowMetric
            var count = interval.lengths.lastIndex

            interval.lengths.forEachIndexed { lengthIndex, length ->
                val lengthOrder = lengthIndex
                val selectable = selected && lengthIndex ==  count

                // isOutlier is copied from the length into the row header as well as into the
                // score cells.
                val rowHeaderCell = TableViewSetRow(lengthOrder, post.formattedActivityTotalDistanceWithUnit(length.stats.distance.total, showMetric, false), length.strokeType, type = 7, isHighlighted = selectable,
                    formScore = formatScore(length.stats.solteNexData.normalizedSwimdexAvg.avg),
                    headPitchAvg = formatScore(length.stats.solteNexData.headPitchAvg.avg),
                    peakRollAvg = formatScore(length.stats.solteNexData.peakHeadRollAvg.avg),
                    headToNeutralTimeAvg = formatScore(length.stats.solteNexData.headToNeutralTimeAvg.avg),
                    intervalPacing = formatScore(length.stats.solteNexData.singleIntervalPacingAvg.avg),
                    setPacing = formatScore(length.stats.solteNexData.multiIntervalPacingAvg.avg),
                    isOutlier = length.isOutlier)
                rowHeaderCells.add(rowHeaderCell)

                val row = ArrayList<TableViewCell>()
                config.forEach {
                    when (it) {
                        "strokeCount" -> {
                            val cell = DensityUtils.formatCount(length.stats.strokes.total)
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_strkCount))
                        }
                        "avgStrokeCountPerLength" -> {
                            // For a single length this column shows that length's strokes.total,
                            // the same value as the strokeCount cell.
                            val cell = DensityUtils.formatCount(length.stats.strokes.total)
                            addLengthCell(row, cell, tag = AppResources.getStringById(
                                StringResourceIds.tag_text_tableView_avgStrkCountLen
                            ))
                        }
                        "distance" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.distance.total)
                            if (cell == null) {
                                cell = post.formattedActivityTotalDistanceWithUnit(length.stats.distance.total, showMetric, true)
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(
                                StringResourceIds.tag_text_tableView_dist
                            ))
                        }
                        "length" -> {
                            // A length row always counts as one length, so this column is the
                            // constant 1.
                            val cell = (1).toString()
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_len))
                        }
                        "pacePer100" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.pace.avg)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(length.stats.pace.avg, showMetric)))
                            }
                            addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_pace100))
                        }
                        "pacePer50" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.pace.avg50)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(post.convertedPacePerHundred(length.stats.pace.avg50, showMetric)))
                            }
                            addLengthCell(row, cell, false, AppResources.getStringById(StringResourceIds.tag_text_tableView_pace50))
                        }
                        "calories" -> {
                            val cell = DensityUtils.formatCount(length.stats.calories.total)
                            addLengthCell(row, cell, tag = AppResources.getStringById(
                                StringResourceIds.tag_text_tableView_cal
                            ))
                        }
                        "maxHeartRate" ->
                            if (hasHeartRate) {
                                var cell : CharSequence? = emptyIfInvalid(length.stats.heartRate.max)
                                if (cell == null) {
                                    cell = UnitFormatter.formatRoundedInt(length.stats.heartRate.max)
                                }
                                addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_maxBpm))
                            }
                        "avgHeartRate" ->
                            if (hasHeartRate) {
                                var cell : CharSequence? = emptyIfInvalid(length.stats.heartRate.movingAvg)
                                if (cell == null){
                                    cell = UnitFormatter.formatRoundedInt(length.stats.heartRate.movingAvg)
                                }

                                addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgBpm))
                            }
                        "moveTime" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.duration.total)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(length.stats.duration.total))
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_moveTime))
                        }
                        "avgDistancePerStroke" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.distance.perStroke)
                            if (cell == null) {
                                cell = post.formattedDistancePerStrokeNoUnits(length.stats.distance.perStroke, 0, showMetric)
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_avgDps))
                        }
                        "avgStrokeRate" -> {
                            val cell = UnitFormatter.formatStrokeRate(length.stats.strokes.rate)
                            addLengthCell(row, cell, tag = AppResources.getStringById(
                                StringResourceIds.tag_text_tableView_avgStrkRate
                            ))
                        }
                        "swolf" -> {
                            // Length rows read swolf.total, where set and interval rows read
                            // swolf.avg.
                            var cell : CharSequence? = emptyIfInvalid(length.stats.swolf.total)
                            if (cell == null) {
                                cell = DensityUtils.formatCount(length.stats.swolf.total)
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_swolf))
                        }
                        "restTime" -> {
                            // Length rows have no rest time, so this cell is always emptyValue.
                            addLengthCell(row, emptyValue, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_restTime))
                        }
                        "cumulativeTime" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.duration.cumulative)
                            if (cell == null) {
                                cell = UnitFormatter.styleDecimalSuffix(UnitFormatter.formatDurationClock(length.stats.duration.cumulative))
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulTime))
                        }
                        "cumulativeDistance" -> {
                            var cell : CharSequence? = emptyIfInvalid(length.stats.distance.cumulative)
                            if (cell == null) {
                                cell = post.formattedActivityTotalDistanceWithUnit(length.stats.distance.cumulative, showMetric, true)
                            }
                            addLengthCell(row, cell, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_cumulDist))
                        }
                        "minHeartRate" ->
                            if (hasHeartRate) {
                                // The cell is added only when hasHeartRate, matching the header,
                                // and always holds emptyValue.
                                addLengthCell(row, emptyValue, tag = AppResources.getStringById(StringResourceIds.tag_text_tableView_restingMinBpm))
                            }
                        "formScore" -> {
                            // Score cells pass the length's isOutlier, unlike the score cells of
                            // interval rows.
                            val cell = formatScore(length.stats.solteNexData.normalizedSwimdexAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_formScore))
                        }
                        "avgHeadPitch" -> {
                            val cell = formatScore(length.stats.solteNexData.headPitchAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_headPitchScore))
                        }
                        "avgTimeToNeutral" -> {
                            val cell = formatScore(length.stats.solteNexData.headToNeutralTimeAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_timeToNeutralScore))
                        }
                        "avgHeadRoll" -> {
                            val cell = formatScore(length.stats.solteNexData.peakHeadRollAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_avgPeakRollScore))
                        }
                        "rawHeadPitch" -> {
                            val cell = formatScore(length.stats.solteNexData.headPitchAvg.rawScore?.toInt(), "°")
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawHeadPitchScore))
                        }
                        "rawTimeToNeutral" -> {
                            val cell = formatScore(length.stats.solteNexData.headToNeutralTimeAvg.rawScore?.toInt(), "%")
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawTimeToNeutralScore))
                        }
                        "rawPeakHeadRoll" -> {
                            val cell = formatScore(length.stats.solteNexData.peakHeadRollAvg.rawScore?.toInt(), "°")
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_rawPeakRollScore))
                        }
                        "avgSingleIntervalPacing" -> {
                            val cell = formatScore(length.stats.solteNexData.singleIntervalPacingAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_intervalPacingScore))
                        }
                        "avgMultiIntervalPacing" -> {
                            val cell = formatScore(length.stats.solteNexData.multiIntervalPacingAvg.avg)
                            addLengthCell(row, cell, length.isOutlier, AppResources.getStringById(StringResourceIds.tag_text_tableView_setPacingScore))
                        }
                    }
                }

                dataCells.add(row)
            }
            // Rows come from every entry of interval.lengths, one row each.
            return TableViewSubData(rowHeaderCells, dataCells)
        }

        /**
         * Returns emptyValue for null or any negative score, the number followed by suffix when a
         * suffix is given, and the plain number otherwise. Examples: null or -1 gives emptyValue,
         * 0 gives 0, and 12 with ° gives 12°.
         */
        private fun formatScore(score: Int?, suffix: String? = null): String {
            val out = if (score == null || score < 0) {
                emptyValue
            } else if (suffix != null) {
                "$score$suffix"
            } else {
                score.toString()
            }
            return out
        }

        /**
         * Returns emptyValue when the value is zero, negative or NaN, and null when the value is
         * usable, so callers format the value only on null. Positive infinity counts as usable and
         * goes on to the formatter.
         */
        private fun emptyIfInvalid(value: Double) : String? {
            if (value <= 0.0 || value.isNaN()) {
                return emptyValue
            }
            return null
        }
    }

    /**
     * The column-configuration helpers under the names that the table and column screens call:
     * the default columns, the editable column list and the metric column inserted where the
     * user keeps it.
     */
    object MetricLabels {
        /** The placeholder text of loading and empty cells. */
        fun getDefault(): String = emptyValue

        /**
         * A getter that returns the columnNames map object itself on each access.
         */
        val metricTexts: Map<String, String> get() = columnNames

        /**
         * Returns a new list on each call, since defaultMetricNames builds one whenever it is
         * accessed.
         */
        fun getDefaultColumnNames(): List<String> = defaultMetricNames

        fun defaultConfig(): List<String> = getDefaultColumnNames()

        /**
         * Same list and ordering rules as getColumnItems: locked, then included, then excluded.
         */
        fun configItems(metricLookupName: String): List<ColumnConfigItem> = getColumnItems(metricLookupName)

        /**
         * Inserts metricLookupName at its index in the stored user config, or appends it, as
         * insertSolteNexMetric does.
         */
        fun withLookupName(metricKeys: List<String>, metricLookupName: String): List<String> =
            insertSolteNexMetric(metricKeys, metricLookupName)
    }

    /**
     * key is a column key as used by the builders. isExcluded is a var so the item can be switched
     * after it is created. Only getColumnItems creates items with isExcluded set to true.
     */
    data class ColumnConfigItem (val key: String, val isLocked: Boolean = false, var isExcluded: Boolean = false)

    /**
     * The three lists are positional: one data row per row header, and one cell per column header
     * in each data row.
     */
    data class TableViewData(val columnHeaderCells: List<TableViewHeaderCell>, val rowHeaderCells: List<TableViewRow>, val dataCells: List<List<TableViewCell>>)

    /**
     * type is stored in TableViewCell.kind.
     */
    class TableViewHeaderCell(val title: String, val isSolteNex: Boolean, type: Int, val columnWidth: Float, val tag: String) : TableViewCell(type)

    /**
     * Both lists default to empty, which is how the builders return no sub-rows.
     */
    data class TableViewSubData(val rowHeaderCells: List<TableViewRow> = ArrayList(), val dataCells: List<List<TableViewCell>> = ArrayList())

    /**
     * Common base of all row headers, with type stored in kind. The values are 0, 1 or 2 for
     * lengths-table rows, 1 or 5 for set rows, 6 for interval rows and 7 for length sub-rows.
     */
    open class TableViewRow(val strokeType: String, type: Int) : TableViewCell(type)

    /**
     * Used for set, interval and length rows alike, with subData holding the next level down. This
     * file never sets isExpanded or isSelected, so they stay false. parentIndex stays -1 except on
     * interval rows.
     */
    class TableViewSetRow(val index: Int, val countText: String, strokeType: String, type: Int = 0, var isExpanded: Boolean=false, var isHighlighted: Boolean=false, var subData: TableViewSubData = TableViewSubData(), var isSelected: Boolean=false, var parentIndex: Int=-1,
                          var formScore: String = "", var headPitchAvg: String = "", var peakRollAvg: String = "", var headToNeutralTimeAvg: String = "", var intervalPacing: String = "", var setPacing: String = "",
                          var isOutlier: Boolean = false) : TableViewRow(strokeType, type)

    /**
     * Row header of the flat lengths table only. firstIndex may be null and is copied from the
     * length.
     */
    class TableViewLengthCell(val index: Int, strokeType: String, type: Int, val firstIndex: Int?, val formScore: String, val headPitchAvg: String, val peakRollAvg: String, val headToNeutralTimeAvg: String, val intervalPacing: String, val setPacing: String, val isOutlier: Boolean) : TableViewRow(strokeType, type)

    /**
     * kind holds the type or view type number each subclass passes up; headers, rows and text
     * cells all share it.
     */
    abstract class TableViewCell(val kind: Int)

    /**
     * type arrives as 0 for top-level cells, 6 for interval cells or 7 for length cells, and is
     * stored in kind.
     */
    class TableViewTextCell(val text: CharSequence, val isOutlier: Boolean, type: Int, val tag: String) : TableViewCell(type)
}
