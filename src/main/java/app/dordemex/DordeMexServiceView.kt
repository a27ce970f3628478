package app.dordemex

import app.base.BaseView

/**
 * The partner service connection screen as [DordeMexServicePresenter] drives it: it opens the
 * partner's authorization page and hears which service got connected.
 */
interface DordeMexServiceView : BaseView {
    fun openAuthorizationUrl(url: String)

    fun showProgress()

    fun hideProgress()

    fun showAuthError(debugLogMessage: String?)

    fun showGenericError()

    fun onStravaConnected()

    fun onTrainingPeaksConnected()

    fun onTriDotConnected()

    fun onFinalSurgeConnected()

    fun onGarminConnected()

    fun onWahooConnected()
}
