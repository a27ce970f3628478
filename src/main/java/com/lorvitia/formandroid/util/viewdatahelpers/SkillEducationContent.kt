/*
 * Supplies the fixed coaching content that a skill screen shows for one swim metric: improvement
 * tips, overview video tiles, challenge carousels, challenge level lists, goggle tutorial text and
 * tutorial page sections. It also supplies the start time and caption for each trend-chart range.
 * Every lookup is a when on a metric string. Depending on the method it accepts the data key, the
 * display name or both, and an unknown string falls back to an empty list or a default-built
 * object. Form Score material (tips, tiles, collections and their slides) is built once into
 * companion properties on first access, while the other metrics' lists are rebuilt from
 * AppResources strings on every call. The only mutable state is the set of watched content titles:
 * it is read from UserPreferences on first access and written back in full by markWatched.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import app.adapter2.ImprovementTipsAdapter
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.genericcontent.EducationCarouselContent
import com.lorvitia.formandroid.model.genericcontent.EducationChallengeContent
import com.lorvitia.formandroid.model.genericcontent.EducationCollectionContent
import com.lorvitia.formandroid.model.genericcontent.EducationGoggleTutorialContent
import com.lorvitia.formandroid.model.genericcontent.EducationTileContent
import com.lorvitia.formandroid.model.genericcontent.Section
import com.lorvitia.formandroid.model.genericcontent.VideoContent
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Declares no instance members; everything lives in the companion, so callers use it as
 * SkillEducationContent.member and never need an instance of this abstract class.
 */
abstract class SkillEducationContent {

    /**
     * Kotlin initializes the companion's properties in declaration order the first time any member
     * is touched. That first touch calls AppResources.getString for every cached string and reads
     * the watched list from UserPreferences, so both must be usable by then. Cached strings keep
     * the text resolved at that moment for the rest of the process. Declaration order matters
     * below: every slide list must precede educationCollections, which must precede
     * educationTiles, because each initializer reads the earlier property.
     */
    companion object {

        // Unknown metric keys resolve to an empty title
        @JvmField val metricTitles = hashMapOf(
            "normalizedSwimdexAvg" to AppResources.getString(StringResourceIds.solteNex_formScore),
            "headPitchAvg" to AppResources.getString(StringResourceIds.solteNex_headPitch),
            "headToNeutralTimeAvg" to AppResources.getString(StringResourceIds.solteNex_timeToNeutral),
            "peakHeadRollAvg" to AppResources.getString(StringResourceIds.solteNex_avgPeakRoll),
            "singleIntervalPacingAvg" to AppResources.getString(StringResourceIds.solteNex_intervalPacing),
            "multiIntervalPacingAvg" to AppResources.getString(StringResourceIds.solteNex_setPacing)
        ).withDefault { "" }

        /**
         * Form Score tips returned when isImproving is true. Entry 0 is a header row with isTitle
         * true and an empty tipInfo, and entries 1 to 5 are bullets that each have a title and an
         * info string. The index field repeats each entry's position in the list, so inserting a
         * tip means renumbering the ones after it. The list is built once, and every caller
         * receives this same instance.
         */
        private val improvingTips = listOf(
            ImprovementTipsAdapter.ImprovementTip(
                index = 0,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingTitle),
                tipInfo = "",
                isTitle = true
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 1,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint1_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint1_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 2,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint2_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint2_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 3,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint3_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint3_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 4,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint4_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint4_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 5,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint5_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_improvingBulletPoint5_info),
                isTitle = false
            )
        )

        /**
         * Counterpart of improvingTips, returned when isImproving is false. It has the same shape:
         * one header at index 0 with empty info, then five bullets at indices 1 to 5 that take
         * their text from the deteriorating resource ids. Like improvingTips, it is created once
         * at companion initialization and shared by all callers.
         */
        private val deterioratingTips = listOf(
            ImprovementTipsAdapter.ImprovementTip(
                index = 0,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingTitle),
                tipInfo = "",
                isTitle = true
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 1,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint1_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint1_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 2,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint2_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint2_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 3,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint3_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint3_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 4,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint4_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint4_info),
                isTitle = false
            ),
            ImprovementTipsAdapter.ImprovementTip(
                index = 5,
                tipTitle = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint5_title),
                tipInfo = AppResources.getString(StringResourceIds.solteNex_formScore_improvementTip_deterioratingBulletPoint5_info),
                isTitle = false
            )
        )

        /**
         * Titles of education content the user has watched, seeded from the persisted string set
         * under the educationContentWatchedList key on first companion access. toMutableSet always
         * creates a new set, so later additions change this copy and not the set that preferences
         * returned. Matching is by title text, so two tiles with identical titles share one
         * watched state. Nothing in this code reloads the set, so writes to that preference made
         * elsewhere after initialization are not seen here.
         */
        private val watchedContentTitles =
            UserPreferences.getInstance().getStringSet("educationContentWatchedList").toMutableSet()

        /**
         * Returns the same map object as metricTitles, typed as a read-only Map. The empty-string
         * default from withDefault applies only through getValue. Indexing or get with a key that
         * is not listed, such as "unknownKey", still returns null, because withDefault does not
         * change get.
         */
        fun getMetricTitles(): Map<String, String> = metricTitles

        /**
         * Turns a chart range into the epoch-millisecond start of its data window. The four fixed
         * ranges count whole days back from the current moment through daysAgoMillis, so two calls
         * a second apart give starts a second apart. ALL_TIME ignores the clock and starts at the
         * caller's earliestEntryDate. The when has no else branch, so it must stay exhaustive over
         * TimeRange.
         */
        fun getStartMillis(chartTimeRange: TimeRange, earliestEntryDate: Instant): Long =
            when (chartTimeRange) {
                // Thirty days rather than a calendar month. Called at 14:00 on day N, it returns
                // 14:00 on day N minus 30, in the device's default zone.
                TimeRange.ONE_MONTH -> daysAgoMillis(30)
                // Ninety days back, which can differ by a day or two from three calendar months.
                // getChartDescription still labels this range with the month template and 3.
                TimeRange.THREE_MONTH -> daysAgoMillis(90)
                // 180 days back, labelled as 6 months by getChartDescription, so the window and
                // its caption can differ by a few days.
                TimeRange.SIX_MONTH -> daysAgoMillis(180)
                // 365 days back. When the year being spanned contains 29 February, the window
                // starts one day later than the same calendar date a year earlier; for example,
                // called on 1 March of a leap year, it starts on 2 March of the previous year.
                TimeRange.ONE_YEAR -> daysAgoMillis(365)
                // The start is exactly the earliest entry's instant and is not rounded to a day
                // boundary, so the first recorded entry always falls inside the window.
                TimeRange.ALL_TIME -> earliestEntryDate.toEpochMilli()
            }

        /**
         * Builds the tip rows that explain a metric's trend. Each of the six metrics matches
         * either its data key or its display name, and the comparison is case-sensitive. Only Form
         * Score reads isImproving, choosing between the two cached lists. The other five always
         * build a new six-entry list: a header from the shared whyDidScoreChagne string plus five
         * bullets from that metric's improving resources. Any other string, including "form score"
         * in different casing, returns an empty list.
         */
        fun getImprovementTips(isImproving: Boolean, skillMetric: String): List<ImprovementTipsAdapter.ImprovementTip> {
            // Each branch names the data key first and the display name second. A new metric needs
            // both spellings here and in getOverviewTiles, plus its key in metricTitles if it
            // should get a title.
            return when (skillMetric) {
                "normalizedSwimdexAvg", "Form Score" -> {
                    // Form Score
                    if (isImproving) improvingTips else deterioratingTips
                }

                "headToNeutralTimeAvg", "Time-to-Neutral" -> {
                    // Time-to-Neutral
                    listOf(
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 0,
                            tipTitle = AppResources.getString(StringResourceIds.solteNex_educationContent_whyDidScoreChagne),
                            tipInfo = "",
                            isTitle = true
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 1,
                            tipTitle = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint1_title),
                            tipInfo = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint1_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 2,
                            tipTitle = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint2_title),
                            tipInfo = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint2_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 3,
                            tipTitle = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint3_title),
                            tipInfo = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint3_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 4,
                            tipTitle = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint4_title),
                            tipInfo = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint4_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 5,
                            tipTitle = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint5_title),
                            tipInfo = AppResources.getString(StringResourceIds.timeToNeutral_improvementTip_improvingBulletPoint5_info),
                            isTitle = false
                        )
                    )
                }

                "peakHeadRollAvg", "Peak Head Roll" -> {
                    // Peak Head Roll
                    listOf(
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 0,
                            tipTitle = AppResources.getString(StringResourceIds.solteNex_educationContent_whyDidScoreChagne),
                            tipInfo = "",
                            isTitle = true
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 1,
                            tipTitle = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint1_title),
                            tipInfo = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint1_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 2,
                            tipTitle = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint2_title),
                            tipInfo = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint2_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 3,
                            tipTitle = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint3_title),
                            tipInfo = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint3_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 4,
                            tipTitle = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint4_title),
                            tipInfo = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint4_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 5,
                            tipTitle = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint5_title),
                            tipInfo = AppResources.getString(StringResourceIds.peakHeadRoll_improvementTip_improvingBulletPoint5_info),
                            isTitle = false
                        )
                    )
                }

                "singleIntervalPacingAvg", "Interval Pacing" -> {
                    // Interval Pacing
                    listOf(
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 0,
                            tipTitle = AppResources.getString(StringResourceIds.solteNex_educationContent_whyDidScoreChagne),
                            tipInfo = "",
                            isTitle = true
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 1,
                            tipTitle = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint1_title),
                            tipInfo = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint1_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 2,
                            tipTitle = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint2_title),
                            tipInfo = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint2_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 3,
                            tipTitle = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint3_title),
                            tipInfo = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint3_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 4,
                            tipTitle = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint4_title),
                            tipInfo = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint4_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 5,
                            tipTitle = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint5_title),
                            tipInfo = AppResources.getString(StringResourceIds.intervalPacing_improvementTip_improvingBulletPoint5_info),
                            isTitle = false
                        )
                    )
                }

                "multiIntervalPacingAvg", "Set Pacing" -> {
                    // Set Pacing
                    listOf(
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 0,
                            tipTitle = AppResources.getString(StringResourceIds.solteNex_educationContent_whyDidScoreChagne),
                            tipInfo = "",
                            isTitle = true
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 1,
                            tipTitle = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint1_title),
                            tipInfo = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint1_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 2,
                            tipTitle = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint2_title),
                            tipInfo = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint2_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 3,
                            tipTitle = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint3_title),
                            tipInfo = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint3_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 4,
                            tipTitle = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint4_title),
                            tipInfo = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint4_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 5,
                            tipTitle = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint5_title),
                            tipInfo = AppResources.getString(StringResourceIds.setPacing_improvementTip_improvingBulletPoint5_info),
                            isTitle = false
                        )
                    )
                }

                "headPitchAvg", "Head Pitch" -> {
                    // Head Pitch
                    listOf(
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 0,
                            tipTitle = AppResources.getString(StringResourceIds.solteNex_educationContent_whyDidScoreChagne),
                            tipInfo = "",
                            isTitle = true
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 1,
                            tipTitle = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint1_title),
                            tipInfo = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint1_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 2,
                            tipTitle = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint2_title),
                            tipInfo = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint2_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 3,
                            tipTitle = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint3_title),
                            tipInfo = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint3_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 4,
                            tipTitle = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint4_title),
                            tipInfo = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint4_info),
                            isTitle = false
                        ),
                        ImprovementTipsAdapter.ImprovementTip(
                            index = 5,
                            tipTitle = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint5_title),
                            tipInfo = AppResources.getString(StringResourceIds.headPitch_improvementTip_improvingBulletPoint5_info),
                            isTitle = false
                        )
                    )
                }

                else -> emptyList()
            }
        }

        /**
         * Produces the caption under the trend chart for a range. ONE_MONTH formats the days
         * template with 30. THREE_MONTH and SIX_MONTH share the month template, filled with 3 and
         * 6. ONE_YEAR and ALL_TIME use fixed strings with no format argument. Only the ONE_MONTH
         * number matches getStartMillis exactly, because the two month ranges are 90 and 180 days
         * there but are described in months here.
         */
        fun getChartDescription(chartTimeRange: TimeRange): String {
            // Exhaustive over TimeRange with no else branch, so a new range value fails to compile
            // until it has a caption here and a start in getStartMillis.
            return when (chartTimeRange) {
                // The 30 passed here and the daysAgoMillis(30) in getStartMillis are separate
                // literals with nothing linking them, so changing one requires changing the other
                // by hand.
                TimeRange.ONE_MONTH -> AppResources.getFormattedString(
                    StringResourceIds.solteNex_formScore_trendGraph_genericDaysDesc,
                    30
                )

                // Month template filled with 3, while the data window behind it spans 90 days.
                TimeRange.THREE_MONTH -> AppResources.getFormattedString(
                    StringResourceIds.solteNex_formScore_trendGraph_genericMonthDesc,
                    3
                )

                // Same month template as THREE_MONTH, filled with 6 for the 180-day window.
                TimeRange.SIX_MONTH -> AppResources.getFormattedString(
                    StringResourceIds.solteNex_formScore_trendGraph_genericMonthDesc,
                    6
                )

                // Plain lookup with no format argument, covering the 365-day window.
                TimeRange.ONE_YEAR -> AppResources.getString(StringResourceIds.solteNex_formScore_trendGraph_genericYearDesc)
                // Fixed caption for the window that begins at the earliest recorded entry instead
                // of at a day count.
                TimeRange.ALL_TIME -> AppResources.getString(StringResourceIds.solteNex_formScore_trendGraph_genericAllTimeDesc)
            }
        }

        /**
         * Returns the overview tiles for a metric, matching the data key or the display name as
         * getImprovementTips does. Form Score returns the shared five-tile educationTiles list,
         * whose last tile carries the collection carousels. Every other known metric gets a newly
         * built one-tile list with a title, a summary, a thumbnail and a video; the constructor's
         * other parameters are left at their defaults. Unknown strings return an empty list.
         */
        fun getOverviewTiles(skillMetric: String): List<EducationTileContent> {
            // educationTiles is declared near the end of the companion. Reading it here works
            // because this function body runs only when called, after companion initialization has
            // finished.
            return when (skillMetric) {
                "normalizedSwimdexAvg", "Form Score" -> {
                    // Form Score
                    educationTiles
                }

                "singleIntervalPacingAvg", "Interval Pacing" -> {
                    // Interval Pacing
                    listOf(
                        EducationTileContent(
                            title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_tile_tileTitle),
                            description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_tile_tileSummary),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_overview.png",
                            videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_overview.mp4"
                        )
                    )
                }

                "multiIntervalPacingAvg", "Set Pacing" -> {
                    // Set Pacing
                    listOf(
                        EducationTileContent(
                            title = AppResources.getString(StringResourceIds.setPacing_educationTab_tile_tileTitle),
                            description = AppResources.getString(StringResourceIds.setPacing_educationTab_tile_tileSummary),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_overview.png",
                            videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_overview.mp4"
                        )
                    )
                }

                "headPitchAvg", "Head Pitch" -> {
                    // Head Pitch
                    listOf(
                        EducationTileContent(
                            title = AppResources.getString(StringResourceIds.headPitch_educationTab_tile_tileTitle),
                            description = AppResources.getString(StringResourceIds.headPitch_educationTab_tile_tileSummary),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_overview.png",
                            videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_overview.mp4"
                        )
                    )
                }

                "peakHeadRollAvg", "Peak Head Roll" -> {
                    // Peak Head Roll
                    listOf(
                        EducationTileContent(
                            title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_tile_tileTitle),
                            description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_tile_tileSummary),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_overview.png",
                            videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_overview.mp4"
                        ),
                    )
                }

                "headToNeutralTimeAvg", "Time-to-Neutral" -> {
                    // Time-to-Neutral
                    listOf(
                        EducationTileContent(
                            title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_tile_tileTitle),
                            description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_tile_tileSummary),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_overview.png",
                            videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_overview.mp4"
                        )
                    )
                }

                else -> emptyList<EducationTileContent>()
            }
        }

        /**
         * Builds the challenge cards for a metric. Unlike getImprovementTips and getOverviewTiles,
         * it matches display names only, so keys such as "peakHeadRollAvg" fall through to the
         * empty list. "Form Score" has no branch and also gets an empty list. Each known metric
         * gets three challenges, each with a two-slide video carousel: an error slide with its own
         * thumbnail, then a correction slide with an empty thumbnail. Each challenge's own
         * thumbnail repeats its first slide's. The lists are rebuilt on every call.
         */
        fun getChallenges(skillMetric: String): List<EducationChallengeContent> {
            // The two trailing positional nulls in every EducationCarouselContent fill that type's
            // last two constructor parameters, which the named arguments before them leave unset.
            // Kotlin accepts them because every named argument before them sits in its own
            // position.
            return when (skillMetric) {
                "Peak Head Roll" -> {
                    // Peak Head Roll challenges. Challenge n uses the challenges{n} title, error
                    // and correction strings, and its media names carry the same n plus slide 1 or
                    // 2, so a fourth challenge would need new resources and media that follow the
                    // same numbering.
                    listOf(
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges1_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges1_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges1_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_1_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_1_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges1_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges1_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_1_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_1_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges2_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges2_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges2_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_2_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_2_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges2_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges2_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_2_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_2_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges3_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges3_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges3_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_3_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_3_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges3_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_challenges3_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_challenge_3_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_challenge_3_slide_1.png"
                        )
                    )
                }

                "Interval Pacing" -> {
                    // Interval Pacing version of the same three-challenge, two-slide layout. Only
                    // the resource id prefix and the media names differ from the other metrics,
                    // and the correction slides again have empty thumbnails.
                    listOf(
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges1_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges1_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges1_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_1_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_1_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges1_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges1_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_1_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_1_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges2_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges2_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges2_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_2_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_2_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges2_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges2_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_2_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_2_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges3_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges3_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges3_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_3_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_3_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges3_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.intervalPacing_educationTab_challenges3_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_challenge_3_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_challenge_3_slide_1.png"
                        )
                    )
                }

                "Set Pacing" -> {
                    // Set Pacing challenges in the same layout. Each challenge's thumbnail matches
                    // its error slide's thumbnail, and the correction slide plays its own video
                    // with no thumbnail.
                    listOf(
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges1_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges1_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges1_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_1_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_1_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges1_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges1_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_1_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_1_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges2_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges2_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges2_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_2_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_2_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges2_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges2_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_2_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_2_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges3_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges3_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges3_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_3_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_3_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges3_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.setPacing_educationTab_challenges3_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_challenge_3_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_challenge_3_slide_1.png"
                        )
                    )
                }

                "Time-to-Neutral" -> {
                    // Time-to-Neutral challenges in the same three-by-two layout. This metric has
                    // full challenges here even though getGoggleTutorial leaves most of its fields
                    // empty and tilesFor gives it no sections.
                    listOf(
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges1_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges1_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges1_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_1_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_1_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges1_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges1_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_1_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_1_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges2_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges2_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges2_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_2_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_2_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges2_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges2_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_2_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_2_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges3_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges3_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges3_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_3_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_3_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges3_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.timeToNeutral_educationTab_challenges3_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/time_to_neutral_challenge_3_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/time_to_neutral_challenge_3_slide_1.png"
                        )
                    )
                }

                "Head Pitch" -> {
                    // Head Pitch challenges, the last metric in this when. Any other display name,
                    // any data key and Form Score reach the empty-list else branch that follows.
                    listOf(
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges1_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges1_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges1_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_1_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_1_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges1_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges1_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_1_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_1_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges2_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges2_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges2_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_2_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_2_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges2_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges2_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_2_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_2_slide_1.png"
                        ),
                        EducationChallengeContent(
                            title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges3_title),
                            carouselList = listOf(
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges3_slideErrorTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges3_slideErrorDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_3_slide_1.png",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_3_slide_1.mp4",
                                    null,
                                    null
                                ),
                                EducationCarouselContent(
                                    title = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges3_slideCorrectionTitle),
                                    subTitle = "",
                                    description = AppResources.getString(StringResourceIds.headPitch_educationTab_challenges3_slideCorrectionDesc),
                                    mediaType = "video",
                                    thumbnailUrl = "",
                                    mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_challenge_3_slide_2.mp4",
                                    null,
                                    null
                                )
                            ),
                            thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_challenge_3_slide_1.png"
                        )
                    )
                }

                else -> emptyList()
            }
        }

        /**
         * Returns a fixed list of integers for a display name, rebuilt on each call. Data keys are
         * not matched, and unknown names give an empty list. Four metrics share one five-entry
         * list, Time-to-Neutral gets four entries and Form Score gets five. The values are
         * returned exactly as written, and nothing in this code links them to the three challenges
         * from getChallenges.
         */
        fun getChallengeLevels(skillMetric: String): List<Int> {
            // Matches display names only, as getChallenges does, so a caller has to pass the same
            // name it used there to get related results.
            return when (skillMetric) {
                "Peak Head Roll", "Interval Pacing", "Set Pacing", "Head Pitch" -> {
                    // A single branch covers four metrics, so editing this list changes the result
                    // for all four at once.
                    listOf(0, 2, 3, 4, 5)
                }

                "Time-to-Neutral" -> {
                    // Four entries, so valid positions here are 0 to 3, while the other non-empty
                    // branches allow 0 to 4.
                    listOf(0, 2, 4, 5)
                }

                "Form Score" -> {
                    // Form Score's list: four zeros followed by a one. Form Score is matched here
                    // by display name only; its data key falls to the else branch.
                    listOf(0, 0, 0, 0, 1)
                }

                else -> {
                    // Reached for data keys, unknown names and any casing mismatch, so callers get
                    // a list they can iterate without a null check.
                    emptyList()
                }
            }
        }

        /**
         * Builds the goggle focus-mode tutorial text for a display name. Each supported metric
         * fills the same three templates with its own name: the header and bullet title take the
         * name as written, and the description takes it lowercased with the device's default
         * locale, so "Head Pitch" becomes "head pitch". Time-to-Neutral fills only the header and
         * metric name, leaving title, description and thumbnail empty. Any other string, including
         * keys and "Form Score", returns EducationGoggleTutorialContent built with all of its
         * defaults.
         */
        fun getGoggleTutorial(skillMetric: String): EducationGoggleTutorialContent {
            // Each display name appears as a literal several times within its branch, once for
            // matching and again for every formatted string and tutorialMetricName. Renaming a
            // metric means changing every occurrence in the branch.
            return when (skillMetric) {
                "Peak Head Roll" -> EducationGoggleTutorialContent(
                    headerTitle = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        "Peak Head Roll"
                    ),
                    title = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletTitle_activate,
                        "Peak Head Roll"
                    ),
                    tutorialDescription = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletDesc_activate,
                        "Peak Head Roll".lowercase(Locale.getDefault())
                    ),
                    tutorialThumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_tutorial.png",
                    tutorialMetricName = "Peak Head Roll"
                )

                "Interval Pacing" -> EducationGoggleTutorialContent(
                    headerTitle = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        "Interval Pacing"
                    ),
                    title = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletTitle_activate,
                        "Interval Pacing"
                    ),
                    tutorialDescription = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletDesc_activate,
                        "Interval Pacing".lowercase(Locale.getDefault())
                    ),
                    tutorialThumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_tutorial.png",
                    tutorialMetricName = "Interval Pacing"
                )

                "Set Pacing" -> EducationGoggleTutorialContent(
                    headerTitle = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        "Set Pacing"
                    ),
                    title = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletTitle_activate,
                        "Set Pacing"
                    ),
                    tutorialDescription = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletDesc_activate,
                        "Set Pacing".lowercase(Locale.getDefault())
                    ),
                    tutorialThumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_tutorial.png",
                    tutorialMetricName = "Set Pacing"
                )

                "Time-to-Neutral" -> EducationGoggleTutorialContent(
                    headerTitle = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        "Time-to-Neutral"
                    ),
                    title = "",
                    tutorialDescription = "",
                    tutorialThumbnailUrl = "",
                    tutorialMetricName = "Time-to-Neutral"
                )

                "Head Pitch" -> EducationGoggleTutorialContent(
                    headerTitle = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeTitle,
                        "Head Pitch"
                    ),
                    title = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletTitle_activate,
                        "Head Pitch"
                    ),
                    tutorialDescription = AppResources.getFormattedString(
                        StringResourceIds.solteNex_educationContent_focusModeBulletDesc_activate,
                        "Head Pitch".lowercase(Locale.getDefault())
                    ),
                    tutorialThumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_tutorial.png",
                    tutorialMetricName = "Head Pitch"
                )

                else -> EducationGoggleTutorialContent()
            }
        }

        /**
         * Returns the tutorial page sections for a display name. The video section at index 0
         * carries a VideoContent, and the two text sections at indices 1 and 2 carry resolved
         * strings. The section type, "video" or "text", tells a consumer which content object to
         * expect. Headings are literal English rather than string resources. Only four metrics are
         * covered; Time-to-Neutral, Form Score, data keys and unknown names get an empty list.
         */
        fun tilesFor(skillMetric: String): List<Section> {
            // In every branch each section's index equals its position in the list. The text
            // sections reuse the same name values, how_to_activate and what_to_expect, across all
            // metrics.
            return when (skillMetric) {
                "Peak Head Roll" -> {
                    // Peak Head Roll: tutorial video, activation steps, then what to expect. The
                    // trailing comma after the last Section is allowed by Kotlin and changes
                    // nothing.
                    listOf(
                        Section(
                            name = "peak_head_roll_tutorial_video",
                            type = "video",
                            title = "",
                            content = VideoContent(
                                videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/peak_head_roll_tutorial.mp4",
                                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/peak_head_roll_tutorial.png"
                            ),
                            index = 0
                        ),
                        Section(
                            name = "how_to_activate",
                            type = "text",
                            title = "How to Activate",
                            content = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_tutorial_activateBulletPoints),
                            index = 1
                        ),
                        Section(
                            name = "what_to_expect",
                            type = "text",
                            title = "What to Expect",
                            content = AppResources.getString(StringResourceIds.peakHeadRoll_educationTab_tutorial_whatToExpected),
                            index = 2
                        ),
                    )
                }

                "Interval Pacing" -> {
                    // Interval Pacing sections in the same three-part layout, with its own video,
                    // thumbnail and activation and expectation text resources.
                    listOf(
                        Section(
                            name = "head_pitch_tutorial_video",
                            type = "video",
                            title = "",
                            content = VideoContent(
                                videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/interval_pacing_tutorial.mp4",
                                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/interval_pacing_tutorial.png"
                            ),
                            index = 0
                        ),
                        Section(
                            name = "how_to_activate",
                            type = "text",
                            title = "How to Activate",
                            content = AppResources.getString(StringResourceIds.intervalPacing_educationTab_tutorial_activateBulletPoints),
                            index = 1
                        ),
                        Section(
                            name = "what_to_expect",
                            type = "text",
                            title = "What to Expect",
                            content = AppResources.getString(StringResourceIds.intervalPacing_educationTab_tutorial_whatToExpected),
                            index = 2
                        )
                    )
                }

                "Set Pacing" -> {
                    // Set Pacing sections, again video first and then the two text sections taken
                    // from setPacing tutorial resources.
                    listOf(
                        Section(
                            name = "head_pitch_tutorial_video",
                            type = "video",
                            title = "",
                            content = VideoContent(
                                videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/set_pacing_tutorial.mp4",
                                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/set_pacing_tutorial.png"
                            ),
                            index = 0
                        ),
                        Section(
                            name = "how_to_activate",
                            type = "text",
                            title = "How to Activate",
                            content = AppResources.getString(StringResourceIds.setPacing_educationTab_tutorial_activateBulletPoints),
                            index = 1
                        ),
                        Section(
                            name = "what_to_expect",
                            type = "text",
                            title = "What to Expect",
                            content = AppResources.getString(StringResourceIds.setPacing_educationTab_tutorial_whatToExpected),
                            index = 2
                        )
                    )
                }

                "Head Pitch" -> {
                    // Head Pitch sections. This is the last covered metric; everything else
                    // reaches the empty-list else branch below.
                    listOf(
                        Section(
                            name = "head_pitch_tutorial_video",
                            type = "video",
                            title = "",
                            content = VideoContent(
                                videoUrl = "https://cdn.coachapp.example/smart_coach/content/videos/head_pitch_tutorial.mp4",
                                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/head_pitch_tutorial.png"
                            ),
                            index = 0
                        ),
                        Section(
                            name = "how_to_activate",
                            type = "text",
                            title = "How to Activate",
                            content = AppResources.getString(StringResourceIds.headPitch_educationTab_tutorial_activateBulletPoints),
                            index = 1
                        ),
                        Section(
                            name = "what_to_expect",
                            type = "text",
                            title = "What to Expect",
                            content = AppResources.getString(StringResourceIds.headPitch_educationTab_tutorial_whatToExpected),
                            index = 2
                        )
                    )
                }

                else -> emptyList()
            }
        }

        /**
         * First Form Score collection carousel. Like every collection below, it has three slides.
         * Slide 1 is an image whose thumbnail and media both point at still images, and slides 2
         * and 3 are videos with separate thumbnails. Titles come from the shared
         * collectionList_title1 to title3 strings, so all collections show the same three slide
         * titles. Subtitles and descriptions come from this collection's collectionList1 strings.
         * The trailing nulls fill the last two constructor parameters.
         */
        private val unreliableTechniqueSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/unreliable_technique_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/unreliable_technique_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/unreliable_technique_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/unreliable_technique_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/unreliable_technique_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/unreliable_technique_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel built from the collectionList2 strings in the same image, video, video pattern.
         * It is sixth in educationCollections but filed under id 2 in slidesByCollectionId.
         */
        private val strokeReliabilitySlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/stroke-reliability_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/stroke-reliability_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/stroke-reliability_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/stroke-reliability_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/stroke-reliability_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/stroke-reliability_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList3 strings. It is second in educationCollections and
         * filed under id 3 in slidesByCollectionId.
         */
        private val overreachingSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/overreaching_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/overreaching_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/overreaching_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/overreaching_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/overreaching_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/overreaching_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList4 strings. It is third in educationCollections but filed
         * under id 8 in slidesByCollectionId, so its resource number and its map id differ.
         */
        private val oneGearSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/one_gear_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/one_gear_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/one_gear_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/one_gear_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/one_gear_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/one_gear_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList5 strings. It is fourth in educationCollections and
         * filed under id 5, matching its resource number.
         */
        private val inconsistentSwimmingSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/inconsistent_swimming_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/inconsistent_swimming_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/inconsistent_swimming_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/inconsistent_swimming_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/inconsistent_swimming_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/inconsistent_swimming_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList6 strings. It is fifth in educationCollections and filed
         * under id 6, matching its resource number.
         */
        private val readyForMoreSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/ready_for_more_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/ready_for_more_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/ready_for_more_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/ready_for_more_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/ready_for_more_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/ready_for_more_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList7 strings. It is seventh in educationCollections but
         * filed under id 4 in slidesByCollectionId.
         */
        private val varyingSpeedSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/varying_speed_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/varying_speed_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/varying_speed_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/varying_speed_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/varying_speed_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/varying_speed_slide3.mp4",
                null,
                null
            )
        )

        /**
         * Carousel from the collectionList8 strings. It is last in educationCollections but filed
         * under id 7 in slidesByCollectionId.
         */
        private val advancedTechniqueSlides = listOf(
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title1),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselTitle1),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselDescription1),
                mediaType = "image",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/advanced_technique_slide1.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/images/advanced_technique_slide1.png",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title2),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselTitle2),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselDescription2),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/advanced_technique_slide2.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/advanced_technique_slide2.mp4",
                null,
                null
            ),
            EducationCarouselContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList_title3),
                subTitle = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselTitle3),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_carouselDescription3),
                mediaType = "video",
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/advanced_technique_slide3.png",
                mediaUrl = "https://cdn.coachapp.example/smart_coach/content/videos/advanced_technique_slide3.mp4",
                null,
                null
            )
        )

        /**
         * The collections shown inside the fifth Form Score tile, listed by resource number in the
         * order 1, 3, 4, 5, 6, 2, 7, 8. Each entry links to one of the slide lists above by
         * reference, so the same list objects also sit in slidesByCollectionId. A position in this
         * list is not an id in that map: zero-based index 2 here holds oneGearSlides, which the
         * map files under 8.
         */
        private val educationCollections = listOf(
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList1_description),
                carouselList = unreliableTechniqueSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList3_description),
                carouselList = overreachingSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList4_description),
                carouselList = oneGearSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList5_description),
                carouselList = inconsistentSwimmingSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList6_description),
                carouselList = readyForMoreSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList2_description),
                carouselList = strokeReliabilitySlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList7_description),
                carouselList = varyingSpeedSlides,
            ),
            EducationCollectionContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_title),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_collectionList8_description),
                carouselList = advancedTechniqueSlides,
            )
        )

        /**
         * Maps an integer collection id to its slide list, holding the same list instances as
         * educationCollections. The ids are 1 unreliableTechnique, 2 strokeReliability, 3
         * overreaching, 4 varyingSpeed, 5 inconsistentSwimming, 6 readyForMore, 7
         * advancedTechnique and 8 oneGear. An id outside 1 to 8, such as 0 or 9, has no entry, and
         * get returns null for it.
         */
        private val slidesByCollectionId = hashMapOf(
            1 to unreliableTechniqueSlides,
            2 to strokeReliabilitySlides,
            3 to overreachingSlides,
            8 to oneGearSlides,
            5 to inconsistentSwimmingSlides,
            6 to readyForMoreSlides,
            4 to varyingSpeedSlides,
            7 to advancedTechniqueSlides
        )

        /**
         * Returns the HashMap itself rather than a copy, so a put or remove by any caller changes
         * the lookup for every later caller in the process.
         */
        fun getSlidesByCollectionId(): HashMap<Int, List<EducationCarouselContent>> = slidesByCollectionId

        /**
         * Extension usable only where the companion's members are in scope; it checks whether this
         * tile's title is in watchedContentTitles. The result reflects both the set loaded at
         * startup and any earlier markWatched calls in this process. Titles are compared as
         * resolved text, so a title saved under one app language does not match the same tile
         * resolved in another.
         */
        fun EducationTileContent.isWatched() = this.title in watchedContentTitles

        /**
         * Records a title as watched in memory, then persists the whole set. Adding a title that
         * is already present leaves the set unchanged but still writes it back. No method here
         * removes a title, so the stored set only grows.
         */
        fun markWatched(contentTitle: String) {
            // Updating the in-memory set first means isWatched reports the title as watched right
            // away, without re-reading preferences.
            watchedContentTitles.add(contentTitle)
            // Writes the complete set under the same key it was loaded from. The two key literals
            // must stay identical, or the next start would load a different set from the one saved
            // here.
            UserPreferences.getInstance().putStringSet("educationContentWatchedList", watchedContentTitles)
        }

        /**
         * Form Score overview tiles returned by getOverviewTiles. The first four pair a thumbnail
         * with a video and have an empty collection list. The fifth has an empty videoUrl and
         * carries educationCollections instead, so consumers have to use its collection list, not
         * a video. The positional false and emptyList() fill the fifth and sixth constructor
         * parameters. This property must stay below educationCollections because it reads that
         * property during companion initialization.
         */
        private val educationTiles = listOf(
            EducationTileContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint1_tileTitle),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint1_tileSummary),
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/images/understanding_form_score.png",
                videoUrl = "https://media.coachapp.example/smart_coach/content/videos/understanding_form_score.mp4",
                false,
                emptyList(),
            ),
            EducationTileContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint2_tileTitle),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint2_tileSummary),
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/images/using_form_score.png",
                videoUrl = "https://media.coachapp.example/smart_coach/content/videos/using_form_score.mp4",
                false,
                emptyList(),
            ),
            EducationTileContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint3_tileTitle),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint3_tileSummary),
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/images/understanding_swimming_metrics.png",
                videoUrl = "https://media.coachapp.example/smart_coach/content/videos/understanding_swimming_metrics.mp4",
                false,
                emptyList(),
            ),
            EducationTileContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint4_tileTitle),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint4_tileSummary),
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/images/improving_your_technique.png",
                videoUrl = "https://media.coachapp.example/smart_coach/content/videos/improving_your_technique.mp4",
                false,
                emptyList(),
            ),
            EducationTileContent(
                title = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint5_tileTitle),
                description = AppResources.getString(StringResourceIds.formScore_educationTab_bulletPoint5_tileSummary),
                thumbnailUrl = "https://cdn.coachapp.example/smart_coach/content/thumbnails/unreliable_technique_slide1.png",
                videoUrl = "",
                false,
                collectionList = educationCollections,
            )
        )

        /**
         * Chart ranges used by getStartMillis and getChartDescription. Both functions name every
         * value in a when with no else branch, so adding a value requires a branch in each before
         * the code compiles.
         */
        enum class TimeRange { ONE_MONTH, THREE_MONTH, SIX_MONTH, ONE_YEAR, ALL_TIME }

        /**
         * Returns the epoch-millisecond instant a given number of days before now in the device's
         * default time zone. ZonedDateTime.minusDays subtracts calendar days and keeps the local
         * time of day, so a window that crosses a daylight-saving change is an hour longer or
         * shorter than days times 86,400,000 ms. With days = 0 it returns the current moment, and
         * a negative count would give a time in the future.
         */
        private fun daysAgoMillis(days: Int): Long =
            ZonedDateTime.now().minusDays(days.toLong()).toInstant().toEpochMilli()
    }
}
