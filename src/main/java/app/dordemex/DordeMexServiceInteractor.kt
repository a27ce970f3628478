/*
 * Forwards linking requests from the presenter to ExternalServicesRepository and sends each
 * reactive result back to an observer the caller supplies. Every method takes the same three steps
 * in the same order: it adds the observer to the inherited compositeDisposable, builds the
 * repository call with its threading, then subscribes the observer. Methods that take a token, or
 * a code and verifier, use a DisposableCompletableObserver and report only completion or failure.
 * The auth-url getters take no input and use a DisposableSingleObserver<Any>. The class keeps no
 * state of its own.
 */
package app.dordemex

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository

/**
 * Extends BaseRefreshActivity and implements Interactor. compositeDisposable, which every method
 * below uses, is inherited rather than declared here.
 */
class DordeMexServiceInteractor : BaseRefreshActivity(), Interactor {

    /**
     * Passes accessToken unchanged to the repository's unlinkToken and reports the result to
     * triDotConnectionObserver. Nothing here checks the token first.
     */
    fun connectTriDot(accessToken: String, triDotConnectionObserver: DisposableCompletableObserver) {
            // The observer is added before subscribe, so it is tracked together with the class's
            // other subscriptions from the moment the subscription exists. Every method here
            // repeats this order.
            compositeDisposable.add(triDotConnectionObserver)
            // subscribeOn(Schedulers.io()) runs the repository work on RxJava's IO pool.
            // observeOn(AndroidSchedulers.mainThread()) delivers onComplete or onError on the
            // Android main thread, which lets the presenter's observers update views directly.
            ExternalServicesRepository.instance.unlinkToken(accessToken)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(triDotConnectionObserver)
    }

    /**
     * The auth-url getters take DisposableSingleObserver<Any>, so the result arrives untyped and the
     * receiver has to cast it.
     */
    fun getFinalSurgeAuthUrl(finalSurgeAuthUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(finalSurgeAuthUrlObserver)
        // The value comes from getGoogleAuthorizationUrl and is handed on without inspection. The
        // Single's one success or error is the observer's only signal.
        ExternalServicesRepository.instance.getGoogleAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(finalSurgeAuthUrlObserver)
    }

    fun connectStrava(tempAccessToken: String, stravaConnectionObserver: DisposableCompletableObserver) {
            compositeDisposable.add(stravaConnectionObserver)
            // tempAccessToken goes to the repository's refreshToken. As with every connect method,
            // the caller learns only whether the Completable finished or failed.
            ExternalServicesRepository.instance.refreshToken(tempAccessToken)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(stravaConnectionObserver)
    }

    fun connectWahoo(accessToken: String, wahooConnectionObserver: DisposableCompletableObserver) {
            compositeDisposable.add(wahooConnectionObserver)
            // accessToken goes to disconnectToken, with the same subscription setup as
            // connectTriDot.
            ExternalServicesRepository.instance.disconnectToken(accessToken)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(wahooConnectionObserver)
    }

    fun connectTrainingPeaks(accessToken: String, trainingPeaksConnectionObserver: DisposableCompletableObserver) {
            compositeDisposable.add(trainingPeaksConnectionObserver)
            // accessToken goes to revokeToken, with the same threading as the other connect
            // methods.
            ExternalServicesRepository.instance.revokeToken(accessToken)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(trainingPeaksConnectionObserver)
    }


    fun getStravaAuthUrl(stravaAuthUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(stravaAuthUrlObserver)
        // The source is getAppleAuthorizationUrl, and the emitted value is passed on untyped.
        ExternalServicesRepository.instance.getAppleAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stravaAuthUrlObserver)
    }

    /**
     * authCode and verifier go to exchangeAuthCodeWithVerifier in that order, so swapping them at
     * a call site would send each value in the other's place.
     */
    fun connectGarmin(authCode: String,  verifier: String, garminConnectionObserver: DisposableCompletableObserver) {
            compositeDisposable.add(garminConnectionObserver)
            ExternalServicesRepository.instance.exchangeAuthCodeWithVerifier( authCode, verifier)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(garminConnectionObserver)
    }

    fun getTriDotAuthUrl(triDotAuthorizationUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(triDotAuthorizationUrlObserver)
        // The source is getSsoAuthorizationUrl.
        ExternalServicesRepository.instance.getSsoAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(triDotAuthorizationUrlObserver)
    }

    fun getWahooAuthUrl(wahooAuthUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(wahooAuthUrlObserver)
        // The source is getLinkAuthorizationUrl.
        ExternalServicesRepository.instance.getLinkAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(wahooAuthUrlObserver)
    }

    fun getTrainingPeaksAuthUrl(trainingPeaksAuthUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(trainingPeaksAuthUrlObserver)
        // The source is getTwitterAuthorizationUrl.
        ExternalServicesRepository.instance.getTwitterAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trainingPeaksAuthUrlObserver)
    }

    fun getGarminAuthUrl(garminAuthUrlObserver: DisposableSingleObserver<Any>) {
        compositeDisposable.add(garminAuthUrlObserver)
        // The source is getFacebookAuthorizationUrl.
        ExternalServicesRepository.instance.getFacebookAuthorizationUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(garminAuthUrlObserver)
    }

    /**
     * Like the other connect methods, this reports only completion or an error through
     * DisposableCompletableObserver. It carries no payload.
     */
    fun connectFinalSurge(accessToken: String, finalSurgeConnectionObserver: DisposableCompletableObserver) {
       compositeDisposable.add(finalSurgeConnectionObserver)
        // accessToken goes to linkWithToken. The observer is registered on the line before.
        ExternalServicesRepository.instance.linkWithToken(accessToken)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(finalSurgeConnectionObserver)

    }
}
