package app.externalservices

import app.base.Presenter

/**
 * Presenter contract of the external services screen. Service numbers: 1 Strava, 2 TrainingPeaks,
 * 3 TriDot, 4 Final Surge, 5 Garmin, 6 Wahoo, 7 Facebook.
 */
interface ExternalServicesContract : Presenter {
    fun loadConnectionStatus()

    fun onServiceConnected(serviceNumber: Int)

    fun isServiceConnected(service: Int): Boolean

    fun disconnectStrava()

    fun disconnectTrainingPeaks()

    fun disconnectTriDot()

    fun disconnectFinalSurge()

    fun disconnectGarmin()

    fun disconnectWahoo()

    fun disconnectFacebook()
}
