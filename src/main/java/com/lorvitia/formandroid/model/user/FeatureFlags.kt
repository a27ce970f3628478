/*
 * Turns a list of enabled flag strings into boolean properties, each recomputed on every read by
 * checking whether its fixed string appears in the list. The one exception, targetedDataLogging,
 * ignores the list and reads the UserPreferences singleton, so its value can change without
 * building a new instance.
 */
package com.lorvitia.formandroid.model.user

import com.lorvitia.formandroid.util.managers.UserPreferences

/**
 * The default empty list makes every list-backed flag false; matching is exact and case-sensitive
 * because List.contains compares with equals.
 */
data class FeatureFlags (
    val enabledFeatures: List<String> = emptyList()
) {
    val formScore get() = enabledFeatures.contains("form-score")
    val formScoreSwimGraph get() = enabledFeatures.contains("form-score-swim-graph")
    /**
     * Several property names differ from their flag strings, so trace a flag by its string rather
     * than by its property name.
     */
    val calvoZo get() = enabledFeatures.contains("head-coach")
    val calvoZoV2 get() = enabledFeatures.contains("head-coach-v2")
    val swimStraightLaunch get() = enabledFeatures.contains("swim-straight-launch")
    val paymentErrorPopups get() = enabledFeatures.contains("payment-error-popovers")

    // DIAGNOSTICS
    val diagnosticLogs get() = enabledFeatures.contains("diagnosticLogs")
    val sensorLogging get() = enabledFeatures.contains("sensorLogging")
    val targetedDataLogging get() = UserPreferences.getInstance().getTargetedDataLogging()
    val swimStraight get() = enabledFeatures.contains("swim-straight")
    val swimStraightTrial get() = enabledFeatures.contains("swim-straight-trial")
    val calvoZoTrial get() = enabledFeatures.contains("head-coach-trial")
    val trainingPeaks get() = enabledFeatures.contains("training-peaks-mvp")
    val customWorkouts get() = enabledFeatures.contains("externalZenlaTo")
    val customEvnoTor get() = enabledFeatures.contains("manual-heart-rate-zones")
    val hrDynamicSmoothing get() = enabledFeatures.contains("hr-dynamic-smoothing")

    val showSwimDetailsSwimdex get() = enabledFeatures.contains("showSwimDetailsSwimdex")
    val workoutTextParser get() = enabledFeatures.contains("workout-text-parser")

    val recommendedFocus get() = enabledFeatures.contains("recommended-focus")
    val skipCoachMarkCarousels get() = enabledFeatures.contains("skip-coachmarks-carousels")

    val autoUpdate get() = enabledFeatures.contains("auto-update")
    val plans get() = enabledFeatures.contains("plans")
    val wahoo get() = enabledFeatures.contains("wahoo")
    val realTimePace get() = enabledFeatures.contains("real-time-pace")

    val showSolteNex get() = enabledFeatures.contains("smartCoachStage1")

    /**
     * Returns true if any given string is enabled and false for an empty argument list; each
     * lookup scans enabledFeatures, so the cost grows with the size of both lists.
     */
    fun containsAtLeastOneFeatureFlag(featureFlags: List<String>): Boolean =
        featureFlags.any { enabledFeatures.contains(it) }
}
