/*
 * Fills a feed tile's three stat columns from a UserActivityPost and returns their spoken
 * descriptions. bindTile chooses one of two layouts from isKnownPoolLengthOrPartnerTalreVex:
 * pool-style posts show distance, then a form score or moving time, then pace; other posts show
 * time, stroke rate, then heart rate or calories. After setting text it calls matchStackWidths, so
 * the widths come from the new content, and then starts a Glide load that fades in the chart
 * image. alignStacks is called separately for tiles with two rows of three stacks. No state is
 * kept between calls; flags, subscription and resources are read from shared singletons each time.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences

import kotlin.math.roundToInt

/**
 * Binds activity metrics to the stat views of a feed tile.
 */
abstract class ActivityTileHelper {

    /**
     * Every member sits in the companion object, so callers use ActivityTileHelper.bindTile and
     * the like without an instance; the abstract class declares nothing else.
     */
    companion object {

        /**
         * Builds the spoken pace description: category, pace and long unit.
         */
        fun buildPaceSummary(userActivityPost: UserActivityPost): String {
            // Meant to be read aloud, so it asks for the accessibility form of the pace and uses
            // the long unit name. The metric or imperial choice follows shouldShowMetric, as in
            // buildPaceValue.
            return AppResources.getString(StringResourceIds.swimMetricsCategoryPace) + " " +
                    userActivityPost.formattedPacePerHundredShort(
                        userActivityPost.stats.pace.avg, forAccessibility = true) + " " +
                    (if (userActivityPost.shouldShowMetric) {
                        // Chosen when shouldShowMetric is true; the imperial string is used
                        // otherwise.
                        AppResources.getString(StringResourceIds.activityDetail_openWater_paceMetric)
                    } else {
                        AppResources.getString(StringResourceIds.activityDetail_openWater_paceImperial)
                    })
        }

        /**
         * Builds the displayed pace value with its short unit.
         */
        fun buildPaceValue(userActivityPost: UserActivityPost): String {
            // The short unit is appended with no space, unlike the space-separated spoken form in
            // buildPaceSummary.
            return userActivityPost.formattedPacePerHundredShort(userActivityPost.stats.pace.avg) +
                    (if (userActivityPost.shouldShowMetric) {
                        // Same metric test as the spoken form, but this takes the short unit
                        // suffix rather than the long unit name.
                        AppResources.getString(StringResourceIds.activityDetail_openWater_paceUnitMetric)
                    } else {
                        AppResources.getString(StringResourceIds.activityDetail_openWater_paceUnitImperial)
                    })
        }

        /**
         * Applies the activity's metrics to the supplied views and returns the
         * left, middle and right stat descriptions.
         */
        fun bindTile(
            context: Context,
            cameFromLocation: String,
            userActivityPost: UserActivityPost,
            leftStatsTitle: TextView,
            leftStatsValue: TextView,
            middleStatsTitle: TextView,
            middleStatsValue: TextView,
            formScoreTitle: ImageView,
            formScoreValue: TextView,
            rightStatsTitle: TextView,
            rightStatsValue: TextView,
            chartImage: ImageView,
            leftStack: LinearLayout,
            middleStack: LinearLayout,
            rightStack: LinearLayout): Triple<String, String, String> {
            val resources = AppResources
            // These three vals must be assigned exactly once on every path; each branch below sets
            // all three, and any new branch must do the same or it will not compile.
            val leftDescription: String
            val middleDescription: String
            val rightDescription: String

            // Decides the whole layout: true gives distance, time or form score, and pace; false
            // gives time, stroke rate, and heart rate or calories.
            val isPool = userActivityPost.isKnownPoolLengthOrPartnerTalreVex()
            if (isPool) {
                leftStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_distance)
                leftStatsTitle.tag = StringResourceIds.tag_text_feedPoolSwim_distanceTitle
                // The distance is floored only when isTalreVexActivity is true; other pool
                // activities pass false.
                leftStatsValue.text = userActivityPost.formattedActivityTotalDistanceWithUnit(
                    shouldFloor = userActivityPost.isTalreVexActivity())
                leftStatsValue.tag = StringResourceIds.tag_text_feedPoolSwim_distanceValue
                // Built from the text just set on the value view, so the spoken description
                // matches the digits shown.
                leftDescription = resources.getString(StringResourceIds.swimMetricsCategoryDistance) + " " +
                        leftStatsValue.text.toString()

                // A null featureFlags object counts as both flags being off.
                val featureFlags = UserPreferences.getInstance().featureFlags
                val isCalvoZo = featureFlags != null && featureFlags.calvoZo
                val trialFeatureFlags = UserPreferences.getInstance().featureFlags
                val isCalvoZoTrial = trialFeatureFlags != null && trialFeatureFlags.calvoZoTrial

                // Form score replaces the middle column only if all of these hold: calvoZo is on,
                // the score is non-null and at least 0, the user is subscribed or has the trial
                // flag, the post is a pool swim and it belongs to the current user. A null score
                // becomes -1 and fails, while a score of 0 passes.
                if (isCalvoZo && (userActivityPost.formScore ?: -1) >= 0
                    && (UserManager.getInstance().subscription.isSubscribed || isCalvoZoTrial)
                    && userActivityPost.isPoolSwimActivity() && userActivityPost.isCurrentUserActivity) {
                    // Both branches set all four visibilities, so whatever state these views held
                    // before is always overwritten.
                    formScoreTitle.visibility = View.VISIBLE
                    formScoreValue.visibility = View.VISIBLE
                    middleStatsValue.visibility = View.GONE
                    middleStatsTitle.visibility = View.GONE
                    formScoreValue.text = userActivityPost.formScore.toString()
                    formScoreTitle.tag = StringResourceIds.tag_text_feedPoolSwim_formScoreTitle
                    formScoreValue.tag = StringResourceIds.tag_text_feedPoolSwim_formScoreValue
                    // No spoken text is produced for the form score column, so the middle entry of
                    // the returned Triple is empty in this case.
                    middleDescription = ""
                } else {
                    formScoreTitle.visibility = View.GONE
                    formScoreValue.visibility = View.GONE
                    middleStatsValue.visibility = View.VISIBLE
                    middleStatsTitle.visibility = View.VISIBLE
                    middleStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_time)
                    middleStatsTitle.tag = StringResourceIds.tag_text_feedPoolSwim_timeTitle
                    middleStatsValue.text = UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving)
                    middleStatsValue.tag = StringResourceIds.tag_text_feedPoolSwim_timeValue
                    middleDescription = resources.getString(StringResourceIds.activityDetail_feedTile_time) + " " +
                            middleStatsValue.text.toString()
                }

                // Pace is always the right column for pool-style posts; the shown value and the
                // spoken description come from the two builders above.
                rightStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_pace)
                rightStatsTitle.tag = StringResourceIds.tag_text_feedPoolSwim_paceTitle
                rightStatsValue.text = buildPaceValue(userActivityPost)
                rightStatsValue.tag = StringResourceIds.tag_text_feedPoolSwim_paceValue
                rightDescription = buildPaceSummary(userActivityPost)
            } else {
                leftStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_time)
                leftStatsTitle.tag = StringResourceIds.tag_text_feedPoolSwim_timeTitle
                leftStatsValue.text = UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving)
                leftStatsValue.tag = StringResourceIds.tag_text_feedPoolSwim_timeValue
                leftDescription = resources.getString(StringResourceIds.activityDetail_feedTile_time) + " " +
                        leftStatsValue.text.toString()

                // Non-pool posts never show the form score, whatever the flags say.
                formScoreTitle.visibility = View.GONE
                formScoreValue.visibility = View.GONE
                middleStatsValue.visibility = View.VISIBLE
                middleStatsTitle.visibility = View.VISIBLE
                middleStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_strokeRate)
                middleStatsTitle.tag = StringResourceIds.tag_text_feedPoolSwim_strokeRateTitle
                middleStatsValue.text = UnitFormatter.formatStrokeRate(userActivityPost.stats.strokes.rate)
                middleStatsValue.tag = StringResourceIds.tag_text_feedPoolSwim_strokeRateValue
                // The same stroke rate, formatted with the second argument set to true, serves as
                // the middle description, instead of joining a title to the shown text.
                middleDescription = UnitFormatter.formatStrokeRate(userActivityPost.stats.strokes.rate, true)

                // The right column shows heart rate when the post has heart rate data and falls
                // back to calories otherwise.
                if (userActivityPost.hasHeartRateData()) {
                    // roundToInt rounds halves up, so 142.5 becomes 143 bpm; a NaN average would
                    // throw IllegalArgumentException.
                    val heartRate = userActivityPost.stats.heartRate.movingAvg.roundToInt()
                    rightStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_heartRate)
                    // Tags in this branch are the resolved strings, whereas the pool branch stores
                    // the resource ids themselves, so a lookup by tag must match that form.
                    rightStatsTitle.tag = resources.getString(StringResourceIds.tag_text_feedPoolSwim_heartRateTitle)
                    rightStatsValue.text = heartRate.toString() + " " +
                            resources.getString(StringResourceIds.hr_chart_title_bpm)
                    rightStatsValue.tag = resources.getString(StringResourceIds.tag_text_feedPoolSwim_heartRateValue)
                    // The spoken text uses the category label instead of the tile title, followed
                    // by the same rounded value and bpm unit.
                    rightDescription = resources.getString(StringResourceIds.swimMetricsCategoryHeartRate) +
                            " " + heartRate.toString() + " " +
                            resources.getString(StringResourceIds.hr_chart_title_bpm)
                } else {
                    // Rounded the same way as heart rate, so 311.5 becomes 312.
                    val calories = userActivityPost.stats.calories.total.roundToInt()
                    rightStatsTitle.text = resources.getString(StringResourceIds.activityDetail_feedTile_calories)
                    rightStatsTitle.tag = resources.getString(StringResourceIds.tag_text_feedPoolSwim_caloriesTitle)
                    rightStatsValue.text = calories.toString() + " " +
                            resources.getString(StringResourceIds.userActivity_caloriesUnit)
                    rightStatsValue.tag = resources.getString(StringResourceIds.tag_text_feedPoolSwim_caloriesValue)
                    // The spoken calories carry no unit, unlike the displayed value.
                    rightDescription = resources.getString(StringResourceIds.swimMetricsCategoryCalories) +
                            " " + calories.toString()
                }
            }

            // Must run after all three value texts are set, because it measures the stacks to
            // compare their content widths.
            matchStackWidths(leftStack, middleStack, rightStack)

            // Only a NullPointerException is caught and logged; any other exception from the image
            // load propagates to the caller.
            try {
                // isNullOrEmpty covers a null images, tileImages or v2 as well as an empty string;
                // in those cases nothing is loaded and the chart's alpha is left unchanged.
                if (!userActivityPost.images?.tileImages?.v2.isNullOrEmpty()) {
                    // Hidden until the chart has loaded, then faded in by the listener.
                    chartImage.alpha = 0f
                    // Glide.with(context) ties the request to that context's lifecycle, so the
                    // load is dropped if the context goes away.
                    Glide.with(context)
                        .load(userActivityPost.images?.tileImages?.v2)
                        .listener(object : RequestListener<Drawable?> {
                            // Returning false lets Glide go on with its usual failure handling;
                            // the image stays at alpha 0, so a failed chart remains invisible.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean): Boolean {
                                // Fades the chart from the alpha 0 set above up to fully opaque.
                                chartImage.animate().alpha(1f)
                                // false lets Glide still place the drawable into chartImage; true
                                // would claim the result and leave the view empty.
                                return false
                            }
                        })
                        .into(chartImage)
                }
            } catch (exception: NullPointerException) {
                // The message is logged under the caller's location tag together with the activity
                // id, so the failing post can be found.
                AppLogger.logDebug(cameFromLocation,
                    "NullPointerException for activity image. activity id: " +
                            userActivityPost.id + " " + exception)
            }

            // The order is left, middle, right, matching the columns; the middle entry is empty
            // when the form score is shown.
            return Triple(
                leftDescription,
                middleDescription,
                rightDescription
            )
        }

        /**
         * Gives all six stacks the widest width of whichever row is wider, when three
         * such columns fit on the screen.
         */
        fun alignStacks(
            topLeftStack: LinearLayout,
            topMiddleStack: LinearLayout,
            topRightStack: LinearLayout,
            bottomLeftStack: LinearLayout,
            bottomMiddleStack: LinearLayout,
            bottomRightStack: LinearLayout) {
            // The screen width in pixels is the limit that three equal columns must fit within.
            val metrics = AppResources.getResources().getDisplayMetrics()
            val screenWidth = metrics.widthPixels

            // All six stacks are measured first so that measuredWidth reflects their current
            // content before any comparison.
            topLeftStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            topMiddleStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            topRightStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomLeftStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomMiddleStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomRightStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val topWidths = listOf(
                topLeftStack.measuredWidth,
                topMiddleStack.measuredWidth,
                topRightStack.measuredWidth
            )
            val bottomWidths = listOf(
                bottomLeftStack.measuredWidth,
                bottomMiddleStack.measuredWidth,
                bottomRightStack.measuredWidth
            )
            // Each row is represented by its widest stack; with three entries maxOrNull always has
            // a value.
            val topRowWidth = topWidths.maxOrNull() ?: 0
            val bottomRowWidth = bottomWidths.maxOrNull() ?: 0

            // Example: top widths 100, 120, 90 give 120 and bottom widths 110, 80, 95 give 110; on
            // a 1080 px screen, 3 × 120 = 360 fits, so all six stacks get 120. When the rows tie,
            // this branch wins. If the wider row times three exceeds the screen, no width is
            // changed.
            if (topRowWidth >= bottomRowWidth && topRowWidth * 3 <= screenWidth) {
                // Writing layoutParams.width assumes each stack already has layout params and
                // takes effect at the next layout pass.
                topLeftStack.layoutParams.width = topRowWidth
                topMiddleStack.layoutParams.width = topRowWidth
                topRightStack.layoutParams.width = topRowWidth
                bottomLeftStack.layoutParams.width = topRowWidth
                bottomMiddleStack.layoutParams.width = topRowWidth
                bottomRightStack.layoutParams.width = topRowWidth
            } else if (topRowWidth < bottomRowWidth && bottomRowWidth * 3 <= screenWidth) {
                topLeftStack.layoutParams.width = bottomRowWidth
                topMiddleStack.layoutParams.width = bottomRowWidth
                topRightStack.layoutParams.width = bottomRowWidth
                bottomLeftStack.layoutParams.width = bottomRowWidth
                bottomMiddleStack.layoutParams.width = bottomRowWidth
                bottomRightStack.layoutParams.width = bottomRowWidth
            }
        }

        /**
         * Widens the left or right stats stack to the other's width when the row still fits on the screen.
         */
        fun matchStackWidths(
            leftStack: LinearLayout,
            middleStack: LinearLayout,
            rightStack: LinearLayout) {
            // Only the screen width is checked; the tile's own padding and margins are not
            // counted.
            val metrics = AppResources.getResources().getDisplayMetrics()
            val screenWidth = metrics.widthPixels

            // Measured here so the comparison uses widths that reflect the text just bound.
            leftStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            middleStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rightStack.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Only the narrower side stack grows and the middle stack is never resized. Example:
            // left 200, right 150, middle 300 on a 1080 px screen gives 300 + 2 × 200 = 700, which
            // fits, so right becomes 200. With equal widths this branch runs and sets right to the
            // same value.
            if (leftStack.measuredWidth >= rightStack.measuredWidth
                && middleStack.measuredWidth + (leftStack.measuredWidth * 2) <= screenWidth) {
                rightStack.layoutParams.width = leftStack.measuredWidth
            } else if (leftStack.measuredWidth < rightStack.measuredWidth
                && middleStack.measuredWidth + (rightStack.measuredWidth * 2) <= screenWidth) {
                // Mirror case: the left stack takes the right's width when twice that plus the
                // middle still fits the screen.
                leftStack.layoutParams.width = rightStack.measuredWidth
            }
        }
    }
}
