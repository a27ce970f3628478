/*
 * Starts requests on ExternalServicesRepository for linking training services, reading service
 * settings and fetching authorization URLs, and delivers each result to an observer the caller
 * supplies. The connect methods pass a token and take a DisposableCompletableObserver; the others
 * take a DisposableSingleObserver. Every method follows the same three steps: register the
 * observer with disposables(), run the request on the io scheduler, and deliver the result on the
 * Android main thread. The methods share no state other than that container, so they can be called
 * in any order.
 */
package app.integration

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.request.ExternalServicesSettings

/**
 * disposables() comes from BaseRefreshActivity.
 */
class IntegrationRepository : BaseRefreshActivity() {

    fun connectFinalSurge(
        accessToken: String,
        finalSurgeConnectionObserver: DisposableCompletableObserver,
    ) {
        // The observer is itself a Disposable, so it can go into the container before subscribing;
        // disposing it later cancels the request that subscribe attaches to it.
        disposables().add(finalSurgeConnectionObserver)

        // The token is sent off the main thread, and onComplete or onError then comes back on the
        // main thread, so the observer can update views.
        ExternalServicesRepository.instance.linkWithToken(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(finalSurgeConnectionObserver)
    }

    fun connectStrava(
        tempAccessToken: String,
        stravaConnectionObserver: DisposableCompletableObserver,
    ) {
        disposables().add(stravaConnectionObserver)

        // The temporary token given here is passed straight to refreshToken.
        ExternalServicesRepository.instance.refreshToken(tempAccessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stravaConnectionObserver)
    }

    fun connectTrainingPeaks(
        accessToken: String,
        trainingPeaksConnectionObserver: DisposableCompletableObserver,
    ) {
        disposables().add(trainingPeaksConnectionObserver)

        // Same flow as connectFinalSurge, with the token handed to revokeToken.
        ExternalServicesRepository.instance.revokeToken(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trainingPeaksConnectionObserver)
    }

    fun connectTriDot(
        accessToken: String,
        triDotConnectionObserver: DisposableCompletableObserver,
    ) {
        disposables().add(triDotConnectionObserver)

        // Same flow, with the token handed to unlinkToken.
        ExternalServicesRepository.instance.unlinkToken(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(triDotConnectionObserver)
    }

    fun connectWahoo(
        accessToken: String,
        wahooConnectionObserver: DisposableCompletableObserver,
    ) {
        disposables().add(wahooConnectionObserver)

        // Same flow, with the token handed to disconnectToken.
        ExternalServicesRepository.instance.disconnectToken(accessToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(wahooConnectionObserver)
    }

    /**
     * This takes a DisposableSingleObserver observer, like the auth URL methods below, not the DisposableCompletableObserver observer taken by
     * the connect methods.
     */
    fun observeExternalServices(
        externalServicesObserver: DisposableSingleObserver<ExternalServicesSettings>
    ) {
        disposables().add(externalServicesObserver)

        // The settings arrive as a single success value or an error, delivered on the main thread.
        ExternalServicesRepository.instance.getExternalServicesSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalServicesObserver)
    }

    fun observeFinalSurgeAuthUrl(
        finalSurgeAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        disposables().add(finalSurgeAuthUrlObserver)

        // Each auth URL method calls one repository getter and hands the caller a single
        // AuthorizationUrl or an error.
        ExternalServicesRepository.instance.getGoogleAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(finalSurgeAuthUrlObserver)
    }

    fun observeStravaAuthUrl(
        stravaAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        disposables().add(stravaAuthUrlObserver)

        // This subscribes to getAppleAuthorizationUrl and follows the same registration and
        // threading as the other methods.
        ExternalServicesRepository.instance.getAppleAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stravaAuthUrlObserver)
    }

    fun observeTrainingPeaksAuthUrl(
        trainingPeaksAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        disposables().add(trainingPeaksAuthUrlObserver)

        // The result comes from getTwitterAuthorizationUrl.
        ExternalServicesRepository.instance.getTwitterAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trainingPeaksAuthUrlObserver)
    }

    fun observeTriDotAuthUrl(
        triDotAuthorizationUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        disposables().add(triDotAuthorizationUrlObserver)

        // The result comes from getSsoAuthorizationUrl.
        ExternalServicesRepository.instance.getSsoAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(triDotAuthorizationUrlObserver)
    }

    fun observeWahooAuthUrl(
        wahooAuthUrlObserver: DisposableSingleObserver<AuthorizationUrl>
    ) {
        disposables().add(wahooAuthUrlObserver)

        // The result comes from getLinkAuthorizationUrl and is delivered on the main thread like
        // the others.
        ExternalServicesRepository.instance.getLinkAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(wahooAuthUrlObserver)
    }
}
