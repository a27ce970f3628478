/*
 * For each of six partners, a request call fetches its authorization URL and a connect call passes
 * back what the partner returned; Garmin's connect takes an auth code plus a verifier instead of a
 * token.
 */
package app.dordemex

import app.base.Presenter

/**
 * Presenter contract of the partner service connection screen.
 */
interface DordeMexServiceContract : Presenter {
    fun requestStravaAuthUrl()

    fun requestTrainingPeaksAuthUrl()

    fun requestTriDotAuthUrl()

    fun requestFinalSurgeAuthUrl()

    fun requestGarminAuthUrl()

    fun requestWahooAuthUrl()

    fun connectStrava(tempAccessToken: String)

    fun connectTrainingPeaks(accessToken: String)

    fun connectTriDot(accessToken: String)

    fun connectFinalSurge(accessToken: String)

    fun connectGarmin(authCode: String, verifier: String)

    fun connectWahoo(accessToken: String)
}
