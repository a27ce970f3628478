/*
 * Converts the app's categorized dashboard settings into the SwimDashboards protobuf sent to the
 * device. generateDeviceDashboardsMessage walks five dashboard categories, and each dashboard
 * passes through getDashboardObject, then getScreenObject for each screen, then getMetricsObject
 * for that screen's metrics. Metrics are first filtered by dashboardMetricIsEnable and then mapped
 * from their string values to protobuf enums by getMetricEnum. The filter reads the
 * UserPreferences singleton's feature flags and the connected device's firmware version on every
 * call, so the same settings can produce different messages depending on state when the message is
 * built. Metric strings that pass the filter but match no known value are sent as RESERVED_METRIC
 * rather than dropped.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardScreen
import com.lorvitia.formandroid.model.device.dashboards.DeviceMetrics
import com.lorvitia.formandroid.util.ActivityMetric
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.UserPreferences
import workouts.SwimDashboardsProto.SwimDashboards

class DeviceDashboardsV2Message {

    companion object {

        /**
         * Returns false only for gated metrics whose flag or firmware requirement is unmet; every
         * other string, including unknown ones, returns true.
         */
        private fun dashboardMetricIsEnable(metric: String): Boolean {
            // Head-coach metrics need both the calvoZo flag and device firmware 3.0.169 or
            // later.
            return if (metric == ActivityMetric.FORM_SCORE_LENGTH.value ||
                metric == ActivityMetric.FORM_SCORE_INTERVAL.value ||
                metric == ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value ||
                metric == ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value ||
                metric == ActivityMetric.HEAD_PITCH_RAW_LENGTH.value ||
                metric == ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value ||
                metric == ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value ||
                metric == ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value ||
                metric == ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value ||
                metric == ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value ||
                metric == ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value ||
                metric == ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value ||
                metric == ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value ||
                metric == ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value ||
                metric == ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value) {
                // A null featureFlags object makes the safe call yield null, and null == true is
                // false, so missing flags disable these metrics just as a false flag does.
                UserPreferences.getInstance().featureFlags?.calvoZo == true && VersionChecker.isDeviceFirmwareAtLeast("3.0.169")
            } else if (metric == ActivityMetric.PACE100_REALTIME.value) {
                // Real-time pace per 100 needs its own realTimePace flag and firmware 3.3.0 or
                // later, independent of calvoZo.
                UserPreferences.getInstance().featureFlags?.realTimePace == true && VersionChecker.isDeviceFirmwareAtLeast("3.3.0")
            } else {
                // Of the interval pacing metrics only INTERVAL_PACING_SCORE_INTERVAL is gated
                // above; the other interval pacing and set pacing values fall through here and
                // pass.
                true
            }
        }

        /**
         * Builds one dashboard with its name and its screens in list order, so screen order on the
         * device follows the order in the response.
         */
        private fun getDashboardObject(dashboardResponse: DeviceDashboardResponse): SwimDashboards.Dashboard {
            val swimDashboardsBuilder = SwimDashboards.Dashboard.newBuilder()

            swimDashboardsBuilder.setName(dashboardResponse.name)
            dashboardResponse.screens.forEach { screen ->
                swimDashboardsBuilder.addScreens(getScreenObject(screen))
                // The interval-screen setting is copied only when the dashboard has at least one
                // rest screen; without a rest screen the field keeps its protobuf default.
                if (screen.isRestScreen) {
                    swimDashboardsBuilder.setIsIntervalScreenEnabled(dashboardResponse.isIntervalScreenEnabled)
                }
            }
            // Uses build(), which verifies initialization, whereas the top-level message in
            // generateDeviceDashboardsMessage uses buildPartial().
            return  swimDashboardsBuilder.build()
        }

        /**
         * Maps metric strings to device enums by exact match on ActivityMetric values; several app
         * and device names differ, so check the right-hand side when adding entries.
         */
        private fun getMetricEnum(metric: String): SwimDashboards.Metric {
            return when (metric) {
                ActivityMetric.REST_TIME.value ->  SwimDashboards.Metric.REST_TIME
                ActivityMetric.LENGTH_TIME.value -> SwimDashboards.Metric.LENGTH_TIME
                ActivityMetric.LENGTH_COUNT.value -> SwimDashboards.Metric.LENGTH_COUNT
                ActivityMetric.CALORIES_TOTAL.value -> SwimDashboards.Metric.CALORIES_TOTAL
                ActivityMetric.STROKE_RATE_LENGTH.value -> SwimDashboards.Metric.STROKE_RATE_LENGTH
                ActivityMetric.STROKE_COUNT_LENGTH.value -> SwimDashboards.Metric.STROKE_COUNT_LENGTH
                ActivityMetric.PACE100_LENGTH.value -> SwimDashboards.Metric.PACE100_LENGTH
                ActivityMetric.DISTANCE_TOTAL.value -> SwimDashboards.Metric.DISTANCE_TOTAL
                ActivityMetric.DURATION_TOTAL.value -> SwimDashboards.Metric.DURATION_TOTAL
                ActivityMetric.STROKE_DISTANCE_LENGTH.value -> SwimDashboards.Metric.STROKE_DISTANCE_LENGTH
                ActivityMetric.INTERVAL_TIME.value -> SwimDashboards.Metric.INTERVAL_TIME
                ActivityMetric.DISTANCE_INTERVAL.value -> SwimDashboards.Metric.DISTANCE_INTERVAL
                ActivityMetric.LENGTH_COUNT_INTERVAL.value -> SwimDashboards.Metric.LENGTH_COUNT_INTERVAL
                ActivityMetric.PACE100_INTERVAL.value -> SwimDashboards.Metric.PACE100_INTERVAL
                ActivityMetric.STROKE_RATE_INTERVAL.value -> SwimDashboards.Metric.STROKE_RATE_INTERVAL
                ActivityMetric.STROKE_DISTANCE_INTERVAL.value -> SwimDashboards.Metric.STROKE_DISTANCE_INTERVAL
                ActivityMetric.PACE50_LENGTH.value -> SwimDashboards.Metric.PACE50_LENGTH
                ActivityMetric.PACE50_INTERVAL.value -> SwimDashboards.Metric.PACE50_INTERVAL
                ActivityMetric.TWO_LENGTH_TIME.value -> SwimDashboards.Metric.TWO_LENGTH_TIME
                ActivityMetric.INTERVAL_MOVE_TIME.value -> SwimDashboards.Metric.INTERVAL_MOVE_TIME
                // The app's realtime heart-rate metrics map to the device's LIVE variants.
                ActivityMetric.HR_REALTIME.value -> SwimDashboards.Metric.HR_LIVE
                ActivityMetric.HR_ZONE_REALTIME.value -> SwimDashboards.Metric.HR_ZONE_LIVE
                ActivityMetric.HR_AND_ZONE_REALTIME.value -> SwimDashboards.Metric.HR_ZONE_ABBR_LIVE
                ActivityMetric.AVG_HR_LENGTH.value -> SwimDashboards.Metric.HR_LENGTH_AVG
                ActivityMetric.AVG_HR_INTERVAL.value -> SwimDashboards.Metric.HR_INTERVAL_AVG
                ActivityMetric.AVG_HR.value -> SwimDashboards.Metric.HR_TOTAL_AVG
                ActivityMetric.STROKE_RATE_REALTIME.value -> SwimDashboards.Metric.STROKE_RATE_LIVE
                ActivityMetric.STROKE_PERIOD_REALTIME.value -> SwimDashboards.Metric.STROKE_PERIOD_LIVE
                ActivityMetric.STROKE_PERIOD_LENGTH.value -> SwimDashboards.Metric.STROKE_PERIOD_LENGTH
                ActivityMetric.STROKE_PERIOD_INTERVAL.value -> SwimDashboards.Metric.STROKE_PERIOD_INTERVAL
                ActivityMetric.STROKE_DISTANCE_REALTIME.value -> SwimDashboards.Metric.STROKE_DISTANCE_LIVE
                // PACE_REALTIME maps to PACE100_LIVE, while PACE100_REALTIME further down maps to
                // the separate PACE100_REAL_TIME enum, which is the one gated by realTimePace.
                ActivityMetric.PACE_REALTIME.value -> SwimDashboards.Metric.PACE100_LIVE
                ActivityMetric.PACE_DISTANCE_LAST100.value -> SwimDashboards.Metric.PACE100_LAST_100
                ActivityMetric.PACE_DISTANCE_LAST250.value -> SwimDashboards.Metric.PACE100_LAST_250
                ActivityMetric.PACE_DISTANCE_LAST500.value -> SwimDashboards.Metric.PACE100_LAST_500
                ActivityMetric.PACE_DURATION_LAST1.value -> SwimDashboards.Metric.PACE100_LAST_1_MIN
                ActivityMetric.PACE_DURATION_LAST2_HALF.value -> SwimDashboards.Metric.PACE100_LAST_2_5_MIN
                ActivityMetric.PACE_DURATION_LAST5.value -> SwimDashboards.Metric.PACE100_LAST_5_MIN
                ActivityMetric.PACE_TOTAL.value -> SwimDashboards.Metric.PACE100_TOTAL
                ActivityMetric.PACE100_REALTIME.value -> SwimDashboards.Metric.PACE100_REAL_TIME
                ActivityMetric.INTERVAL_SPLIT_TIME.value -> SwimDashboards.Metric.INTERVAL_SPLIT_TIME
                ActivityMetric.FORM_SCORE_LENGTH.value -> SwimDashboards.Metric.FORM_SCORE_LENGTH
                ActivityMetric.FORM_SCORE_INTERVAL.value -> SwimDashboards.Metric.FORM_SCORE_INTERVAL
                ActivityMetric.HEAD_PITCH_SCORE_LENGTH.value -> SwimDashboards.Metric.HEAD_PITCH_SCORE_LENGTH
                ActivityMetric.HEAD_PITCH_SCORE_INTERVAL.value -> SwimDashboards.Metric.HEAD_PITCH_SCORE_INTERVAL
                ActivityMetric.HEAD_PITCH_RAW_LENGTH.value -> SwimDashboards.Metric.HEAD_PITCH_RAW_LENGTH
                ActivityMetric.HEAD_PITCH_RAW_INTERVAL.value -> SwimDashboards.Metric.HEAD_PITCH_RAW_INTERVAL
                ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH.value -> SwimDashboards.Metric.PEAK_HEAD_ROLL_SCORE_LENGTH
                ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL.value -> SwimDashboards.Metric.PEAK_HEAD_ROLL_SCORE_INTERVAL
                ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH.value -> SwimDashboards.Metric.PEAK_HEAD_ROLL_RAW_LENGTH
                ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL.value -> SwimDashboards.Metric.PEAK_HEAD_ROLL_RAW_INTERVAL
                ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH.value -> SwimDashboards.Metric.TIME_TO_NEUTRAL_SCORE_LENGTH
                ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL.value -> SwimDashboards.Metric.TIME_TO_NEUTRAL_SCORE_INTERVAL
                ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH.value -> SwimDashboards.Metric.TIME_TO_NEUTRAL_RAW_LENGTH
                ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL.value -> SwimDashboards.Metric.TIME_TO_NEUTRAL_RAW_INTERVAL
                ActivityMetric.INTERVAL_PACING_RAW_LENGTH.value -> SwimDashboards.Metric.INTERVAL_PACING_RAW_LENGTH
                ActivityMetric.INTERVAL_PACING_RAW_INTERVAL.value -> SwimDashboards.Metric.INTERVAL_PACING_RAW_INTERVAL
                ActivityMetric.INTERVAL_PACING_SCORE_LENGTH.value -> SwimDashboards.Metric.INTERVAL_PACING_SCORE_LENGTH
                ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value -> SwimDashboards.Metric.INTERVAL_PACING_SCORE_INTERVAL
                ActivityMetric.SET_PACING_RAW_INTERVAL.value -> SwimDashboards.Metric.SET_PACING_RAW_INTERVAL
                else -> SwimDashboards.Metric.RESERVED_METRIC
            }
        }

        /**
         * Top metrics go to the metrics list and bottom metrics to extraMetrics, each keeping its
         * order, with disabled entries removed. For example, top [FORM_SCORE_LENGTH, LENGTH_TIME]
         * with calvoZo off yields metrics [LENGTH_TIME].
         */
        private fun getMetricsObject(metrics: DeviceMetrics): SwimDashboards.Metrics {
            val dashboardScreenSettingsMetricsBuilder = SwimDashboards.Metrics.newBuilder()

            metrics.top.forEach { metric ->
                if (dashboardMetricIsEnable(metric)) {
                    dashboardScreenSettingsMetricsBuilder.addMetrics(getMetricEnum(metric))
                }
            }

            metrics.bottom.forEach { metric ->
                if (dashboardMetricIsEnable(metric)) {
                    dashboardScreenSettingsMetricsBuilder.addExtraMetrics(getMetricEnum(metric))
                }
            }

            return dashboardScreenSettingsMetricsBuilder.build()
        }

        /**
         * Builds one screen from its type flags, transition time, display-on setting, always-on
         * heart-rate setting and filtered metrics.
         */
        private fun getScreenObject(screen: DeviceDashboardScreen): SwimDashboards.Screen {
            val screenSettingsBuilder = SwimDashboards.Screen.newBuilder()

            // Checks run in order swim, turn, rest, so a screen with several flags set takes the
            // first match; a turn screen is sent as LENGTH, and a screen with none of the three
            // flags becomes RESERVED_SCREEN_TYPE.
            screenSettingsBuilder.setScreenType(when {
                screen.isSwimScreen -> SwimDashboards.ScreenType.SWIM
                screen.isTurnScreen -> SwimDashboards.ScreenType.LENGTH
                screen.isRestScreen -> SwimDashboards.ScreenType.REST
                else -> SwimDashboards.ScreenType.RESERVED_SCREEN_TYPE
            })
            screenSettingsBuilder.setTransitionTime(screen.transitionTime)
            screenSettingsBuilder.setDisplayOn(screen.displayOn)
            screenSettingsBuilder.setAlwaysOnHR(screen.isAlwaysOnHeartRateEnabled)
            screenSettingsBuilder.setMetrics(getMetricsObject(screen.metrics))

            return screenSettingsBuilder.build()
        }

        /**
         * Each of the five category lists fills its own repeated field, keeping list order; an
         * empty list leaves that field empty. partnerswimspa maps to the branded spa field and
         * nonpartnerswimspa to the generic one.
         */
        fun generateDeviceDashboardsMessage(dashboardSettings: DeviceDashboardCategorizedResponse): SwimDashboards {
            val swimDashboardsBuilder = SwimDashboards.newBuilder()
            dashboardSettings.pool.forEach { poolDashboard ->
                swimDashboardsBuilder.addPoolSwimDashboards(getDashboardObject(poolDashboard))
            }
            dashboardSettings.openwater.forEach { openWaterDashboard ->
                swimDashboardsBuilder.addOpenWaterSwimDashboards(getDashboardObject(openWaterDashboard))
            }
            dashboardSettings.openwatergps.forEach { openWaterGPSDashboard ->
                swimDashboardsBuilder.addOpenWaterGPSSwimDashboards(getDashboardObject(openWaterGPSDashboard))
            }
            dashboardSettings.partnerswimspa.forEach { partnerTalreVexDashboard ->
                swimDashboardsBuilder.addTalreVexBrandedSwimDashboards(getDashboardObject(partnerTalreVexDashboard))
            }
            dashboardSettings.nonpartnerswimspa.forEach { nonPartnerTalreVexDashboard ->
                swimDashboardsBuilder.addTalreVexGenericSwimDashboards(getDashboardObject(nonPartnerTalreVexDashboard))
            }
            // Returns the bare SwimDashboards message with no command or data-chunk wrapper,
            // unlike the other message generators; buildPartial() skips the initialization check.
            return swimDashboardsBuilder.buildPartial()
        }
    }
}
