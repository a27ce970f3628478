package app.externalservices

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.model.request.ExternalServicesSettings

/**
 * Helper class in charge of calling API requests via [ExternalServicesRepository]
 * and returning the result via observers injected as callback functions
 */
class ExternalServicesConnector : BaseRefreshActivity(), Interactor {
    /**
     * Calls [ExternalServicesRepository.revokeTokens] and returns the results
     * via callback
     *
     * @param triDotConnectionObserver Callback to return results
     */
    fun observeTriDotConnection(triDotConnectionObserver: DisposableCompletableObserver) {
        // The observer is registered before subscribing, so disposing compositeDisposable also
        // drops this request's callback. The observer must therefore be disposable.
        compositeDisposable.add(triDotConnectionObserver)
        // The request runs on the io scheduler and results arrive on the main thread, so observers
        // may update views directly. Every method below follows the same add-then-subscribe
        // pattern.
        ExternalServicesRepository.instance
            .revokeTokens()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(triDotConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.getExternalServicesSettings] and returns the results
     * via callback
     *
     * @param externalServicesObserver Callback to return results
     */
    fun observeExternalServices(externalServicesObserver: DisposableSingleObserver<ExternalServicesSettings>) {
        // Each call starts a new request. Calling again adds a second observer to
        // compositeDisposable rather than replacing the first.
        compositeDisposable.add(externalServicesObserver)
        ExternalServicesRepository.instance
            .getExternalServicesSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(externalServicesObserver)
    }

    /**
     * Calls [ExternalServicesRepository.disconnectService] and returns the results
     * via callback
     *
     * @param wahooConnectionObserver Callback to return results
     */
    fun observeWahooConnection(wahooConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(wahooConnectionObserver)
        ExternalServicesRepository.instance
            .disconnectService()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(wahooConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.resetPassword] and returns the results
     * via callback
     *
     * @param trainingPeaksConnectionObserver Callback to return results
     */
    fun observeTrainingPeaksConnection(trainingPeaksConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(trainingPeaksConnectionObserver)
        ExternalServicesRepository.instance
            .resetPassword()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trainingPeaksConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.cancelSubscription] and returns the results
     * via callback
     *
     * @param stravaConnectionObserver Callback to return results
     */
    fun observeStravaConnection(stravaConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(stravaConnectionObserver)
        ExternalServicesRepository.instance
            .cancelSubscription()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(stravaConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.unlinkDevice] and returns the results
     * via callback
     *
     * @param garminConnectionObserver Callback to return results
     */
    fun observeGarminConnection(garminConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(garminConnectionObserver)
        ExternalServicesRepository.instance
            .unlinkDevice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(garminConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.deleteAccount] and returns the results
     * via callback
     *
     * @param finalSurgeConnectionObserver Callback to return results
     */
    fun observeFinalSurgeConnection(finalSurgeConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(finalSurgeConnectionObserver)
        ExternalServicesRepository.instance
            .deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(finalSurgeConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.logout] and returns the results
     * via callback
     *
     * @param facebookConnectionObserver Callback to return results
     */
    fun observeFacebookConnection(facebookConnectionObserver: DisposableCompletableObserver) {
        compositeDisposable.add(facebookConnectionObserver)
        ExternalServicesRepository.instance
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(facebookConnectionObserver)
    }

    /**
     * Calls [ExternalServicesRepository.exchangeAuthCode] and returns the results via callback
     *
     * @param facebookConnectionObserver Callback to return results
     */
    fun observeAuthorizedConnection(authorizationCode: String, facebookConnectionObserver: DisposableCompletableObserver) {
        // This is the only request here that takes input; authorizationCode is passed to the
        // repository unchanged.
        compositeDisposable.add(facebookConnectionObserver)
        ExternalServicesRepository.instance
            .exchangeAuthCode(authorizationCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(facebookConnectionObserver)
    }
}
