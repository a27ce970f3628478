/*
 * Rotates one ImageView through a list of metric preview images and moves a row of breadcrumb
 * views to mark the current one. getMetricResources turns a metric key into a drawable id and a
 * string id. loadMetric uses that pair to show the image through Glide and to set the view's tag,
 * and it hides the view when the key is unknown. setupScreenPreviewCycle posts a Runnable that
 * loads each metric in turn, repositions the breadcrumbs and posts itself again. All cycles share
 * the one handler, so cancelCycle (also run from onDestroyView) stops every pending step at once.
 */
package dashboard

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.lorvitia.formandroid.util.AppResources
import app.resources.DrawableIds
import app.resources.StringResourceIds
import ui.UiHandler

/**
 * For inheriting common screen development behavior.
 *
 */
abstract class ScreenPreviewFragment : BaseFragment() {

    /**
     * Single handler shared by every cycle this fragment starts, whichever ImageView it drives;
     * clearing it in cancelCycle stops all of them together.
     */
    private val handler = UiHandler()
    companion object {
    }

    /**
     * Compares apiKey against each ActivityMetric value in turn; the first equal branch wins and
     * the rest are skipped. It returns (drawable id, string id), and isTopMetric normally picks
     * only the string. For example, INTERVAL_TIME with isTopMetric = true gives
     * (metrics_intervaltime, tag_dashboardPreview_intervalTime_top). Several keys share one
     * drawable, so the string id is the only part of the pair that tells them apart.
     */
    private fun getMetricResources(apiKey: String, isTopMetric: Boolean) : Pair<Int, Int>? = when {
        // DURATION_TOTAL is the only branch whose drawable, and not just its string, depends on
        // isTopMetric.
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.DURATION_TOTAL.value -> {
            Pair(if (isTopMetric) DrawableIds.metrics_totaltime_top else DrawableIds.metrics_totaltime_bottom,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_totalTime_top else StringResourceIds.tag_dashboardPreview_totalTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.INTERVAL_TIME.value -> {
            Pair(DrawableIds.metrics_intervaltime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalTime_top else StringResourceIds.tag_dashboardPreview_intervalTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.REST_TIME.value -> {
            Pair(DrawableIds.metrics_resttime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_restTime_top else StringResourceIds.tag_dashboardPreview_restTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.LENGTH_TIME.value -> {
            Pair(DrawableIds.metrics_lengthsplittime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthSplitTime_top else StringResourceIds.tag_dashboardPreview_lengthSplitTime_bottom)
        }
        // INTERVAL_SPLIT_TIME reuses the length split drawable, as do TWO_LENGTH_TIME and
        // INTERVAL_MOVE_TIME below; only their strings differ.
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.INTERVAL_SPLIT_TIME.value -> {
            Pair(DrawableIds.metrics_lengthsplittime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalSplitTime_top else StringResourceIds.tag_dashboardPreview_intervalSplitTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.TWO_LENGTH_TIME.value -> {
            Pair(DrawableIds.metrics_lengthsplittime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_twoLengthSplitTime_top else StringResourceIds.tag_dashboardPreview_twoLengthSplitTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.CALORIES_TOTAL.value -> {
            Pair(DrawableIds.metrics_calories, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_calories_top else StringResourceIds.tag_dashboardPreview_calories_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.DISTANCE_TOTAL.value -> {
            Pair(DrawableIds.metrics_totaldistance, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_totalDistance_top else StringResourceIds.tag_dashboardPreview_totalDistance_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.DISTANCE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_intervaldistance, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalDistance_top else StringResourceIds.tag_dashboardPreview_intervalDistance_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE50_LENGTH.value -> {
            Pair(DrawableIds.metrics_paceper50, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthPacePer50_top else StringResourceIds.tag_dashboardPreview_lengthPacePer50_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE50_INTERVAL.value -> {
            Pair(DrawableIds.metrics_paceper50, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacePer50_top else StringResourceIds.tag_dashboardPreview_intervalPacePer50_bottom)
        }
        // PACE100_LENGTH, PACE100_INTERVAL, PACE_TOTAL and the three real-time or last-value pace
        // keys below all map to metrics_paceper100.
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE100_LENGTH.value -> {
            Pair(DrawableIds.metrics_paceper100, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthPacePer100_top else StringResourceIds.tag_dashboardPreview_lengthPacePer100_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE100_INTERVAL.value -> {
            Pair(DrawableIds.metrics_paceper100, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacePer100_top else StringResourceIds.tag_dashboardPreview_intervalPacePer100_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE_TOTAL.value -> {
            Pair(DrawableIds.metrics_paceper100,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_paceTotal_top else StringResourceIds.tag_dashboardPreview_paceTotal_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE100_REALTIME.value -> {
            Pair(DrawableIds.metrics_paceper100,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacePer100_realTime_top else StringResourceIds.tag_dashboardPreview_intervalPacePer100_realTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE_REALTIME.value -> {
            Pair(DrawableIds.metrics_paceper100,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacePer100_realTime_ows_top else StringResourceIds.tag_dashboardPreview_intervalPacePer100_realTime_ows_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PACE_DURATION_LAST1.value -> {
            Pair(DrawableIds.metrics_paceper100,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacePer100_last1_top else StringResourceIds.tag_dashboardPreview_intervalPacePer100_last1_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_RATE_LENGTH.value -> {
            Pair(DrawableIds.metrics_strokerate, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthStrokeRate_top else StringResourceIds.tag_dashboardPreview_lengthStrokeRate_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_RATE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_strokerate, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalStrokeRate_top else StringResourceIds.tag_dashboardPreview_intervalStrokeRate_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_RATE_REALTIME.value -> {
            Pair(DrawableIds.metrics_strokerate, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_strokeRateRealTime_top else StringResourceIds.tag_dashboardPreview_strokeRateRealTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.LENGTH_COUNT.value -> {
            Pair(DrawableIds.metrics_totallengths, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthCount_top else StringResourceIds.tag_dashboardPreview_lengthCount_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_COUNT_LENGTH.value -> {
            Pair(DrawableIds.metrics_strokecount, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthStrokeCount_top else StringResourceIds.tag_dashboardPreview_lengthStrokeCount_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_DISTANCE_LENGTH.value -> {
            Pair(DrawableIds.metrics_distanceperstroke, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthDistancePerStroke_top else StringResourceIds.tag_dashboardPreview_lengthDistancePerStroke_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_DISTANCE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_distanceperstroke, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalDistancePerStroke_top else StringResourceIds.tag_dashboardPreview_intervalDistancePerStroke_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.LENGTH_COUNT_INTERVAL.value -> {
            Pair(DrawableIds.metrics_intervallengths, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalCount_top else StringResourceIds.tag_dashboardPreview_intervalCount_bottom)
        }
        // The interval finish time string is paired with the length split drawable, not with a
        // drawable of its own.
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.INTERVAL_MOVE_TIME.value -> {
            Pair(DrawableIds.metrics_lengthsplittime, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalFinishTime_top else StringResourceIds.tag_dashboardPreview_intervalFinishTime_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.AVG_HR_LENGTH.value -> {
            Pair(DrawableIds.metrics_lengthavghr, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_avgHeartRateLength_top else StringResourceIds.tag_dashboardPreview_avgHeartRateLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.AVG_HR_INTERVAL.value -> {
            Pair(DrawableIds.metrics_intervalhr, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalAvgHeartRate_top else StringResourceIds.tag_dashboardPreview_intervalAvgHeartRate_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.AVG_HR.value -> {
            Pair(DrawableIds.metrics_avghr,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_avgHeartRate_top else StringResourceIds.tag_dashboardPreview_avgHeartRate_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HR_REALTIME.value -> {
            Pair(DrawableIds.metrics_hr,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_heartRate_top else StringResourceIds.tag_dashboardPreview_heartRate_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HR_ZONE_REALTIME.value -> {
            Pair(DrawableIds.metrics_hrzone,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_heartRateZone_top else StringResourceIds.tag_dashboardPreview_heartRateZone_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HR_AND_ZONE_REALTIME.value -> {
            Pair(DrawableIds.metrics_hrandzone,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_heartRateAndZone_top else StringResourceIds.tag_dashboardPreview_heartRateAndZone_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_PERIOD_LENGTH.value -> {
            Pair(DrawableIds.metrics_seconds_per_stroke,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthStrokePeriod_top else StringResourceIds.tag_dashboardPreview_lengthStrokePeriod_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.STROKE_PERIOD_INTERVAL.value -> {
            Pair(DrawableIds.metrics_seconds_per_stroke,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalStrokePeriod_top else StringResourceIds.tag_dashboardPreview_intervalStrokePeriod_bottom)
        }
        // Unlike the stroke rate and stroke period pairs, the form score and head metric keys each
        // have separate drawables for the length and interval variants.
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.FORM_SCORE_LENGTH.value -> {
            Pair(DrawableIds.metrics_form_score_length,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_lengthFormScore_top else StringResourceIds.tag_dashboardPreview_lengthFormScore_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.FORM_SCORE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_form_score_interval,
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalFormScore_top else StringResourceIds.tag_dashboardPreview_intervalFormScore_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value -> {
            Pair(DrawableIds.metrics_head_pitch_raw_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_headPitchRawInterval_top else StringResourceIds.tag_dashboardPreview_headPitchRawInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HEAD_PITCH_RAW_LENGTH.value -> {
            Pair(DrawableIds.metrics_head_pitch_raw_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_headPitchRawLength_top else StringResourceIds.tag_dashboardPreview_headPitchRawLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_head_pitch_score_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_headPitchScoreInterval_top else StringResourceIds.tag_dashboardPreview_headPitchScoreInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value -> {
            Pair(DrawableIds.metrics_head_pitch_score_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_headPitchScoreLength_top else StringResourceIds.tag_dashboardPreview_headPitchScoreLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value -> {
            Pair(DrawableIds.metrics_time_to_neutral_raw_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_timeToNeutralRawInterval_top else StringResourceIds.tag_dashboardPreview_timeToNeutralRawInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value -> {
            Pair(DrawableIds.metrics_time_to_neutral_raw_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_timeToNeutralRawLength_top else StringResourceIds.tag_dashboardPreview_timeToNeutralRawLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_time_to_neutral_score_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_timeToNeutralScoreInterval_top else StringResourceIds.tag_dashboardPreview_timeToNeutralScoreInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value -> {
            Pair(DrawableIds.metrics_time_to_neutral_score_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_timeToNeutralScoreLength_top else StringResourceIds.tag_dashboardPreview_timeToNeutralScoreLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value -> {
            Pair(DrawableIds.metrics_peak_head_roll_raw_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_peakHeadRollRawInterval_top else StringResourceIds.tag_dashboardPreview_peakHeadRollRawInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value -> {
            Pair(DrawableIds.metrics_peak_head_roll_raw_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_peakHeadRollRawLength_top else StringResourceIds.tag_dashboardPreview_peakHeadRollRawLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_peak_head_roll_score_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_peakHeadRollScoreInterval_top else StringResourceIds.tag_dashboardPreview_peakHeadRollScoreInterval_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value -> {
            Pair(DrawableIds.metrics_peak_head_roll_score_length, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_peakHeadRollScoreLength_top else StringResourceIds.tag_dashboardPreview_peakHeadRollScoreLength_bottom)
        }
        apiKey == com.lorvitia.formandroid.util.ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value -> {
            Pair(DrawableIds.metrics_interval_pacing_score_interval, 
                if (isTopMetric) StringResourceIds.tag_dashboardPreview_intervalPacingScoreInterval_top else StringResourceIds.tag_dashboardPreview_intervalPacingScoreInterval_bottom)
        }
        else -> {
            // Any key matching no branch lands here, and loadMetric then hides the image instead
            // of loading anything.
            null
        }
    }

    /**
     * Moves a breadcrumb along its horizontal constraints by setting the ConstraintLayout bias,
     * where 0.5 is centred between the constraints. Views whose params are not
     * ConstraintLayout.LayoutParams are left untouched without error. Assigning layoutParams back
     * makes the view lay itself out again with the new bias.
     */
    private fun setBreadcrumbWeight(breadcrumb: View, weight: Float) {
        val layoutParams = breadcrumb.layoutParams as? ConstraintLayout.LayoutParams ?: return
        layoutParams.horizontalBias = weight
        breadcrumb.layoutParams = layoutParams
    }
    
    /**
     * Extension on ImageView so subclasses can call it on any image view. It shows the view,
     * resolves the key with getMetricResources, sets the tag and loads the drawable, or hides the
     * view when the key has no resources.
     */
    protected fun ImageView.loadMetric(
        attribute: String,
        isTopMetric: Boolean
    ) {
        // Showing first lets a view hidden by an earlier unknown key or empty list come back; for
        // an unknown key the view is shown here and hidden again below.
        if (isViewInvisible())
            showView(this)

        val metricResources = getMetricResources(attribute, isTopMetric)
        val target =
            if (metricResources != null) {

                val drawableId = metricResources.first
                // The tag stores the resolved text for the metric, which separates metrics that
                // display the same drawable.
                this.tag = AppResources.getStringById(metricResources.second)

                // skipMemoryCache(true) makes Glide neither read from nor write to its memory
                // cache for this request. The context comes from initializedContext rather than
                // from the view.
                Glide.with(initializedContext)
                    .load(drawableId)
                    .skipMemoryCache(true)
                    .into(this)
            } else null

        // Glide's into returns a non-null target, so target is null only when the key had no
        // resources.
        if (target == null) {
            makeInvisible(this)
        }
    }

    /**
     * Cancels before the base teardown so no queued step can call loadMetric or move breadcrumbs
     * after the view hierarchy is gone.
     */
    override fun onDestroyView() {
        cancelCycle()
        super.onDestroyView()
    }
    
    /**
     * Starts a repeating preview of the attribute keys on this ImageView, with one breadcrumb per
     * key. Breadcrumb positions are defined for two or three keys, and breadcrumbs must hold at
     * least as many views as there are keys when there are two or more. transitionTime is the
     * delay between steps, and startIndex is the first key shown.
     */
    protected fun ImageView.setupScreenPreviewCycle(
        attributes: List<String>,
        transitionTime: Long,
        clearHandler: Boolean,
        breadcrumbs: List<View>,
        startIndex: Int = 0
    ) {
        // Clearing removes every pending step on the shared handler, including cycles of other
        // image views; passing false lets this cycle run alongside them.
        if (clearHandler)
            cancelCycle()

        val metricCount = attributes.size
        // With no keys, the image and every breadcrumb are hidden and nothing is posted.
        if (metricCount == 0) {
            makeInvisible(this)

            for (item in breadcrumbs) {
                makeInvisible(item)
            }

            return
        } else if (metricCount == 1) {
            // A single key is loaded once in the bottom-metric form, with no breadcrumbs and no
            // repeating step.
            loadMetric(attributes.first(), false)

            for (item in breadcrumbs) {
                makeInvisible(item)
            }

            return
        }

        // Shows only as many breadcrumbs as there are keys. For example, 2 keys with 3 views shows
        // views 0 and 1 and hides view 2.
        for ((index, item) in breadcrumbs.withIndex()) {
            if (index < attributes.size) {
                showView(item)
            } else {
                makeInvisible(item)
            }
        }

        // Captured by the Runnable and changed on every run, so the position carries over from one
        // step to the next. A startIndex outside the list makes the first run return at once, and
        // the cycle never reschedules.
        var index = startIndex
        // Declared before it is assigned so the lambda body can refer to its own Runnable when it
        // reposts itself.
        var runnable: Runnable? = null

        runnable = Runnable {
            // Guards only the start value, because the wrap below keeps later values in range.
            if (index < 0 || index > attributes.lastIndex)
                return@Runnable

            // Every cycled metric uses the bottom form (isTopMetric = false).
            loadMetric(attributes[index], false)

            // Biases are spread evenly around the centre: 0.367, 0.5 and 0.633 for three keys, or
            // 0.431 and 0.569 for two. The list is rebuilt on every run because the reordering
            // below changes it.
            val breadcrumbConfig =
                if (attributes.size == 3)
                    mutableListOf(0.367f, 0.5f, 0.633f)
                else
                    mutableListOf(0.431f, 0.569f)

            // Move the current metric's breadcrumb position to the front
            breadcrumbConfig.add(0, breadcrumbConfig.removeAt(index))

            // Assigns the reordered biases to breadcrumbs in order. With three keys and index 2,
            // the list becomes [0.633, 0.367, 0.5], so breadcrumb 0 moves right and the others
            // shift left; index 0 keeps the original order. With two keys, index 1 swaps the two
            // biases.
            for (j in attributes.indices) {
                setBreadcrumbWeight(breadcrumbs[j], breadcrumbConfig[j])
            }

            // Advances with wraparound: with three keys the order is 0, 1, 2, 0, and so on.
            index++
            if (index >= attributes.size)
                index = 0

            // Copied into a local val so the captured var can be null-checked and passed on. It is
            // already set before any run, because the first post happens after assignment. The
            // size check always holds here, since one or zero keys returned earlier.
            val intervalRunnable = runnable
            if (intervalRunnable != null && attributes.size > 1) {
                // Reposts the same Runnable after transitionTime, which keeps the cycle going
                // until cancelCycle clears the handler.
                handler.postDelayed(intervalRunnable, transitionTime)
            }
        }

        // The first step is posted rather than run directly, so the first metric appears on a
        // later turn of the handler.
        handler.post(runnable)
    }

    /**
     * Passing null asks the handler to drop all of its pending callbacks and messages, so every
     * running cycle stops, not just one.
     */
    protected fun cancelCycle() {
        handler.removeCallbacksAndMessages(null)
    }
}
