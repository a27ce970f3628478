/*
 * Turns view requests for linking external services into interactor calls and maps each outcome
 * back onto DordeMexServiceView. Each request*AuthUrl method builds a fresh
 * DisposableSingleObserver<Any>. Its onSuccess casts the value to AuthorizationUrl and opens the
 * authorizationUrl in the view. Each connect* method first shows progress, then builds a
 * DisposableCompletableObserver that hides progress on either outcome. After that it calls a
 * success callback for that service or shows an error. All failures are logged under TAG and split
 * the same way: AuthErrorException shows its message, and anything else shows a generic error.
 * Callbacks run on the main thread because the interactor observes there.
 */
package app.dordemex

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

/**
 * Each presenter constructs its own DordeMexServiceInteractor and hands it to BasePresenter, so
 * two presenters never share an interactor instance.
 */
class DordeMexServicePresenter(dordeMexServiceView: DordeMexServiceView) : BasePresenter(DordeMexServiceInteractor()), DordeMexServiceContract {

    /**
     * Every observer built below captures this view. Results for a request therefore reach
     * whichever view the presenter was built with, even after the request method has returned.
     */
    private val view = dordeMexServiceView
    /**
     * The cast relies on getInteractor returning the DordeMexServiceInteractor passed to
     * BasePresenter above. Any other type throws ClassCastException here, while the presenter is
     * being constructed.
     */
    private val interactor: DordeMexServiceInteractor = super.getInteractor() as DordeMexServiceInteractor

    companion object {
        /**
         * simpleName gives DordeMexServicePresenter, and every log line in this class uses it as
         * the tag.
         */
        private val TAG = DordeMexServicePresenter::class.java.simpleName
    }

    /**
     * Returns as soon as the interactor subscribes. The view is updated later, from onSuccess or
     * onError, on the main thread.
     */
    override fun requestFinalSurgeAuthUrl() {
        val finalSurgeAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            // Only onSuccess calls this, after the cast, so the view receives just the
            // authorizationUrl field rather than the whole response.
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getFinalSurgeAuthUrl", error)
                // Only an AuthErrorException passes its own message to the view. Every other
                // Throwable ends in showGenericError. The auth-url flow shows no progress
                // indicator, so none is hidden here.
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                // The value is typed Any, so this cast is the only type check. A value of any
                // other type throws ClassCastException here.
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

        // The interactor registers and subscribes this observer. This method keeps no reference to
        // it after the call.
        interactor.getFinalSurgeAuthUrl(finalSurgeAuthUrlObserver)
    }

    /**
     * Same flow as requestFinalSurgeAuthUrl. Only the log label and the interactor getter differ.
     */
    override fun requestGarminAuthUrl() {
        val garminAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getGarminAuthUrl", error)
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

        interactor.getGarminAuthUrl(garminAuthUrlObserver)
    }

    /**
     * Same flow again, through getTriDotAuthUrl and its own log label.
     */
    override fun  requestTriDotAuthUrl() {
        val triDotAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getTriDotAuthUrl", error)
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

        interactor.getTriDotAuthUrl(triDotAuthUrlObserver)
    }

    /**
     * Same flow again, through getTrainingPeaksAuthUrl.
     */
    override fun requestTrainingPeaksAuthUrl() {
        val trainingPeaksAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getTrainingPeaksAuthUrl", error)
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

        interactor.getTrainingPeaksAuthUrl(trainingPeaksAuthUrlObserver)
    }

    /**
     * Same flow again, through getStravaAuthUrl.
     */
    override fun requestStravaAuthUrl() {
        val stravaAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getStravaAuthUrl", error)
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

        interactor.getStravaAuthUrl(stravaAuthUrlObserver)
    }

    /**
     * Same flow again, through getWahooAuthUrl.
     */
    override fun  requestWahooAuthUrl() {
        val wahooAuthUrlObserver = object : DisposableSingleObserver<Any>() {
            fun handleAuthorizationUrl(response: AuthorizationUrl) {
                view.openAuthorizationUrl(response.authorizationUrl)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: getWahooAuthUrl", error)
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }

            override fun onSuccess(t: Any) {
                handleAuthorizationUrl(t as AuthorizationUrl)
            }
        }

       interactor.getWahooAuthUrl(wahooAuthUrlObserver)
    }

    override fun connectFinalSurge(accessToken: String) {
        // Progress is shown before the interactor subscribes. Both onComplete and onError hide it
        // before doing anything else, so the indicator ends whichever way the Completable
        // terminates.
        view.showProgress()

        val finalSurgeConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting Final Surge token successful")
                view.hideProgress()
                // Runs only after hideProgress, so the view's connected callback finds the
                // progress indicator already dismissed.
                view.onFinalSurgeConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting Final Surge token unsuccessful", error)
                view.hideProgress()
                // Same split as in the auth-url observers: the view gets either the
                // AuthErrorException message or a generic error, never both.
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        // accessToken is forwarded unchanged, and the presenter does no checking of it.
        interactor.connectFinalSurge(accessToken, finalSurgeConnectionObserver)
    }

    /**
     * Unlike the other connect methods, this takes two values. They reach the interactor in the
     * same order, authCode then verifier.
     */
    override fun  connectGarmin(authCode: String, verifier: String) {
        view.showProgress()

        val garminConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting Garmin token successful")
                view.hideProgress()
                view.onGarminConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting Garmin token unsuccessful", error)
                view.hideProgress()
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        interactor.connectGarmin(authCode, verifier, garminConnectionObserver)
    }

    /**
     * tempAccessToken is forwarded as is. The flow matches connectFinalSurge apart from the log
     * text and onStravaConnected.
     */
    override fun connectStrava(tempAccessToken: String) {
        view.showProgress()

        val stravaConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting strava token successful")
                view.hideProgress()
                view.onStravaConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting strava token unsuccessful", error)
                view.hideProgress()
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        interactor.connectStrava(tempAccessToken, stravaConnectionObserver)
    }

    /**
     * Same connect flow, ending in onTrainingPeaksConnected on success.
     */
    override fun connectTrainingPeaks(accessToken: String) {
        view.showProgress()

        val trainingPeaksConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting TrainingPeaks token successful")
                view.hideProgress()
                view.onTrainingPeaksConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting TrainingPeaks token unsuccessful", error)
                view.hideProgress()
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        interactor.connectTrainingPeaks(accessToken, trainingPeaksConnectionObserver)
    }

    /**
     * Same connect flow, ending in onWahooConnected on success.
     */
    override fun connectWahoo(accessToken: String) {
        view.showProgress()

        val wahooConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting Wahoo token successful")
                view.hideProgress()
                view.onWahooConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting Wahoo token unsuccessful", error)
                view.hideProgress()
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        interactor.connectWahoo(accessToken, wahooConnectionObserver)
    }

    /**
     * Same connect flow, ending in onTriDotConnected on success.
     */
    override fun connectTriDot(accessToken: String) {
        view.showProgress()

        val triDotConnectionObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logVerbose(TAG, "onComplete: Posting TriDot token successful")
                view.hideProgress()
                view.onTriDotConnected()
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError: Posting TriDot token unsuccessful", error)
                view.hideProgress()
                if (error is AuthErrorException)
                    view.showAuthError(error.message)
                else
                    view.showGenericError()
            }
        }

        interactor.connectTriDot(accessToken, triDotConnectionObserver)
    }
}
