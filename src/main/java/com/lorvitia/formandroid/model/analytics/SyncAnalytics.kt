/*
 * Timed record of one sync, with counters for workouts, activities, logs, analytics, retries and
 * incomplete-activity shutdowns, all starting at zero.
 */
package com.lorvitia.formandroid.model.analytics

class SyncAnalytics : BleAnalytics() {
    var numberOfWorkouts = 0
    var activitiesCount = 0
    var logsCount = 0
    var analyticsCount = 0
    var retries = 0
    var incompleteActAutoShutdownCount = 0
    var incompleteActManualShutdownCount = 0
}
