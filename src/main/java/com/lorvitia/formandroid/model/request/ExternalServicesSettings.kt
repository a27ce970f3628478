/*
 * Holds one connected flag per external service, each mapped by Gson to its JSON key, and derives
 * permission checks from them. The training-peaks checks read both of that service's flags, while
 * the tri-dot check reads its single flag.
 */
package com.lorvitia.formandroid.model.request

import com.google.gson.annotations.SerializedName

data class ExternalServicesSettings(
    @SerializedName( "facebook"         ) var facebookIsConnected         : Boolean = false,
    @SerializedName( "google"           ) var googleIsConnected           : Boolean = false,
    @SerializedName( "garmin"           ) var garminIsConnected           : Boolean = false,
    @SerializedName( "strava"           ) var stravaIsConnected           : Boolean = false,
    @SerializedName( "trainingPeaks"    ) var trainingPeaksIsConnected    : Boolean = false,
    @SerializedName( "trainingPeaksWorkouts" ) var trainingPeaksWorkoutsIsConnected    : Boolean = false,
    @SerializedName( "todaysPlan"       ) var todaysPlanIsConnected       : Boolean = false,
    @SerializedName( "tridot"           ) var triDotIsConnected           : Boolean = false,
    @SerializedName( "finalSurge"       ) var finalSurgeIsConnected       : Boolean = false,
    @SerializedName( "wahoo"            ) var wahooIsConnected            : Boolean = false
) {

    /**
     * True when both training-peaks flags are set or the tri-dot flag is set; for example, only
     * trainingPeaks true with tridot false gives false.
     */
    val belviNixPermissionsGranted : Boolean get() {
        return getTrainingPeaksAllPermissionGranted() || getTriDotAllPermissionsGranted()
    }

    /**
     * True only when both flags are off, so with exactly one flag set both this check and the
     * all-granted check are false.
     */
    fun getTrainingPeakPermissionsNotGranted() : Boolean {
        return !trainingPeaksWorkoutsIsConnected && !trainingPeaksIsConnected
    }

    fun getTrainingPeaksAllPermissionGranted() : Boolean {
        return trainingPeaksWorkoutsIsConnected && trainingPeaksIsConnected
    }

    fun getTriDotAllPermissionsGranted() : Boolean {
        return triDotIsConnected
    }
}
