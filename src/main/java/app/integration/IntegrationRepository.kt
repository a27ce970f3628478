package app.integration

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import fo.c_2
import ho.a_2
import nn.b_2

/**
 * Every method follows one pattern. It hands its observer to disposables(), then subscribes that
 * observer to a single ExternalServicesRepository call. The connect methods chain n and i before
 * a. The observe methods chain y and s before a.
 */
class IntegrationRepository : BaseRefreshActivity() {

    fun connectFinalSurge(
        accessToken: String,
        finalSurgeConnectionObserver: fo.a_2,
    ) {
        disposables().d(finalSurgeConnectionObserver)

        ExternalServicesRepository.instance.linkWithToken(accessToken)
            .n(a_2.b())
            .i(b_2.c())
            .a(finalSurgeConnectionObserver)
    }

    /**
     * tempAccessToken is passed unchanged to refreshToken. It is the only input to the request.
     */
    fun connectStrava(
        tempAccessToken: String,
        stravaConnectionObserver: fo.a_2,
    ) {
        disposables().d(stravaConnectionObserver)

        ExternalServicesRepository.instance.refreshToken(tempAccessToken)
            .n(a_2.b())
            .i(b_2.c())
            .a(stravaConnectionObserver)
    }

    fun connectTrainingPeaks(
        accessToken: String,
        trainingPeaksConnectionObserver: fo.a_2,
    ) {
        disposables().d(trainingPeaksConnectionObserver)

        ExternalServicesRepository.instance.revokeToken(accessToken)
            .n(a_2.b())
            .i(b_2.c())
            .a(trainingPeaksConnectionObserver)
    }

    fun connectTriDot(
        accessToken: String,
        triDotConnectionObserver: fo.a_2,
    ) {
        disposables().d(triDotConnectionObserver)

        ExternalServicesRepository.instance.unlinkToken(accessToken)
            .n(a_2.b())
            .i(b_2.c())
            .a(triDotConnectionObserver)
    }

    fun connectWahoo(
        accessToken: String,
        wahooConnectionObserver: fo.a_2,
    ) {
        disposables().d(wahooConnectionObserver)

        ExternalServicesRepository.instance.disconnectToken(accessToken)
            .n(a_2.b())
            .i(b_2.c())
            .a(wahooConnectionObserver)
    }

    /**
     * This takes a c_2 observer, like the auth URL methods below, not the fo.a_2 observer taken by
     * the connect methods.
     */
    fun observeExternalServices(
        externalServicesObserver: c_2
    ) {
        disposables().d(externalServicesObserver)

        ExternalServicesRepository.instance.getExternalServicesSettings()
            .y(a_2.b())
            .s(b_2.c())
            .a(externalServicesObserver)
    }

    fun observeFinalSurgeAuthUrl(
        finalSurgeAuthUrlObserver: c_2
    ) {
        disposables().d(finalSurgeAuthUrlObserver)

        ExternalServicesRepository.instance.getGoogleAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(finalSurgeAuthUrlObserver)
    }

    fun observeStravaAuthUrl(
        stravaAuthUrlObserver: c_2
    ) {
        disposables().d(stravaAuthUrlObserver)

        ExternalServicesRepository.instance.getAppleAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(stravaAuthUrlObserver)
    }

    fun observeTrainingPeaksAuthUrl(
        trainingPeaksAuthUrlObserver: c_2
    ) {
        disposables().d(trainingPeaksAuthUrlObserver)

        ExternalServicesRepository.instance.getTwitterAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(trainingPeaksAuthUrlObserver)
    }

    fun observeTriDotAuthUrl(
        triDotAuthorizationUrlObserver: c_2
    ) {
        disposables().d(triDotAuthorizationUrlObserver)

        ExternalServicesRepository.instance.getSsoAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(triDotAuthorizationUrlObserver)
    }

    fun observeWahooAuthUrl(
        wahooAuthUrlObserver: c_2
    ) {
        disposables().d(wahooAuthUrlObserver)

        ExternalServicesRepository.instance.getLinkAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(wahooAuthUrlObserver)
    }
}
