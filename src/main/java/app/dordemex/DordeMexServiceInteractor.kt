package app.dordemex

import app.base.Interactor
import authbase.BaseRefreshActivity
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import ho.a_2
import nn.b_2

/**
 * Each method starts one repository request and delivers its outcome only to the observer passed
 * in. Nothing is returned to the caller.
 */
class DordeMexServiceInteractor : BaseRefreshActivity(), Interactor {

    fun connectTriDot(accessToken: String, triDotConnectionObserver: CompletionCallback) {
            // The observer goes to compositeDisposable before the request chain is built, so that
            // call has already run by the time any result reaches the observer.
            compositeDisposable.d(triDotConnectionObserver)
            ExternalServicesRepository.instance.unlinkToken(accessToken)
        .n(a_2.b()).i(b_2.c())
        .a(triDotConnectionObserver)
    }

    /**
     * The auth-url getters take ResultCallback<Any>, so the result arrives untyped and the
     * receiver has to cast it.
     */
    fun getFinalSurgeAuthUrl(finalSurgeAuthUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(finalSurgeAuthUrlObserver)
        ExternalServicesRepository.instance.getGoogleAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(finalSurgeAuthUrlObserver)
    }

    fun connectStrava(tempAccessToken: String, stravaConnectionObserver: CompletionCallback) {
            compositeDisposable.d(stravaConnectionObserver)
            ExternalServicesRepository.instance.refreshToken(tempAccessToken)
        .n(a_2.b()).i(b_2.c())
        .a(stravaConnectionObserver)
    }

    fun connectWahoo(accessToken: String, wahooConnectionObserver: CompletionCallback) {
            compositeDisposable.d(wahooConnectionObserver)
            ExternalServicesRepository.instance.disconnectToken(accessToken)
        .n(a_2.b()).i(b_2.c())
        .a(wahooConnectionObserver)
    }

    fun connectTrainingPeaks(accessToken: String, trainingPeaksConnectionObserver: CompletionCallback) {
            compositeDisposable.d(trainingPeaksConnectionObserver)
            ExternalServicesRepository.instance.revokeToken(accessToken)
        .n(a_2.b()).i(b_2.c())
        .a(trainingPeaksConnectionObserver)
    }


    fun getStravaAuthUrl(stravaAuthUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(stravaAuthUrlObserver)
        ExternalServicesRepository.instance.getAppleAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(stravaAuthUrlObserver)
    }

    /**
     * authCode and verifier are forwarded unchanged and in this order. Swapping them would hand
     * each value to the other repository parameter.
     */
    fun connectGarmin(authCode: String,  verifier: String, garminConnectionObserver: CompletionCallback) {
            compositeDisposable.d(garminConnectionObserver)
            ExternalServicesRepository.instance.exchangeAuthCodeWithVerifier( authCode, verifier)
        .n(a_2.b()).i(b_2.c())
        .a(garminConnectionObserver)
    }

    fun getTriDotAuthUrl(triDotAuthorizationUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(triDotAuthorizationUrlObserver)
        ExternalServicesRepository.instance.getSsoAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(triDotAuthorizationUrlObserver)
    }

    fun getWahooAuthUrl(wahooAuthUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(wahooAuthUrlObserver)
        ExternalServicesRepository.instance.getLinkAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(wahooAuthUrlObserver)
    }

    fun getTrainingPeaksAuthUrl(trainingPeaksAuthUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(trainingPeaksAuthUrlObserver)
        ExternalServicesRepository.instance.getTwitterAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(trainingPeaksAuthUrlObserver)
    }

    fun getGarminAuthUrl(garminAuthUrlObserver: ResultCallback<Any>) {
        compositeDisposable.d(garminAuthUrlObserver)
        ExternalServicesRepository.instance.getFacebookAuthorizationUrl()
            .y(a_2.b())
            .s(b_2.c())
            .a(garminAuthUrlObserver)
    }

    /**
     * Like the other connect methods, this reports only completion or an error through
     * CompletionCallback. It carries no payload.
     */
    fun connectFinalSurge(accessToken: String, finalSurgeConnectionObserver: CompletionCallback) {
       compositeDisposable.d(finalSurgeConnectionObserver)
        ExternalServicesRepository.instance.linkWithToken(accessToken)
        .n(a_2.b()).i(b_2.c())
        .a(finalSurgeConnectionObserver)

    }
}
