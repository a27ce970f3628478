/*
 * Handles an activity-processing result: "processed_success" logs and refreshes the dashboard,
 * while "processed_failed" and any other status do nothing.
 */
package com.lorvitia.formandroid.view.dashboard

import com.lorvitia.formandroid.model.useractivitypost.ActivityProcessingResult
import com.lorvitia.formandroid.util.managers.AppLogger

internal class ActivityProcessingHandler(internal val activity: DashboardActivity) : (ActivityProcessingResult) -> Unit {
    override fun invoke(result: ActivityProcessingResult) {
        when (result.status) {
            "processed_success" -> {
                AppLogger.logInfo(DashboardActivity.TAG, "Activity processing successful")
                activity.refreshData()
            }
            "processed_failed" -> {}
        }
    }
}
